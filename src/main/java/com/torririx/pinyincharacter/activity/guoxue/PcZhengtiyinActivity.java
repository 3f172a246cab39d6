package com.torririx.pinyincharacter.activity.guoxue;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import util.SoundPauser;
import app.callback.ClickCallback;
import app.constants.StringConstants;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PcZhengtiyinActivity extends AppCompatActivity implements OnClickListener{

    private final String tag = PcZhengtiyinActivity.class.getSimpleName();
    private int index;
    private ImageView desImage;
    private int pageCount;
    private String[] audioFiles;
    private TextView titleView;
    private ImageButton playButton;
    private MediaPlayer mediaPlayer;
    private int trackIndex;
    private boolean trackLoaded; // the page's sound is prepared, so a play tap may start it
    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;

    private void refresh() {
        titleView.setText(StringResolver.resolve("", "") + (index+1) + StringResolver.resolve("", "") + pageCount + StringResolver.resolve("",""));
        Bitmap bitmap = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","") + (index+1) + StringResolver.resolve("", ""));
        desImage.setImageBitmap(bitmap);

        loadTrack();
    }

    private void loadTrack() {
        try {
            prepareFiles();
            String audioName = StringResolver.resolve("","") + (index+1) + StringResolver.resolve("", "") + audioFiles[trackIndex];
            String filePath = getFilesDir().getAbsolutePath() + File.separator + audioName + StringResolver.resolve("", "");
            File file = new File(filePath);
            if (!file.exists()) {
                InstallUtils.copyAsset(this, StringResolver.resolve("","") + audioName + StringResolver.resolve("", ""), audioName + StringResolver.resolve("", ""));
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            trackLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            trackLoaded = false;
        }
    }

    private void prepareFiles() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_zhengtiyin_detail);
        Drawable drawable = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", ""));
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        rlRoot.setBackgroundDrawable(drawable);

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || ((Integer) soundIds.get(StringResolver.resolve("", ""))) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }

        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });
        index = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        pageCount =  getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        desImage = (ImageView) findViewById(R.id.iv_des);

        ImageView leftImage = (ImageView) findViewById(R.id.iv_left);
        ImageView rightImage = (ImageView) findViewById(R.id.iv_right);

        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);

        audioFiles = new String[]{StringConstants.zhengtiyinAudioName};
        trackIndex = 0;

        // 初始化MediaPlayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);

                // 计数不大于0且已超过限制页时提示购买VIP，否则播放下一页
                int freeTimes = PrefsHelper.getInt(PcZhengtiyinActivity.this, StringResolver.resolve("", ""), 0);
                if (freeTimes > 0 || index <= 5) {
                    index++;
                    if (index >= pageCount) {
                        index = 0;
                    }
                    trackIndex = 0;
                    refresh();
                } else {
                    // 弹窗提示购买VIP
                    showVipDialog();
                }
            }
        });
        refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(17);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        final int freeTimes = PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0);
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    // 计数不大于0且到达限制页时提示购买VIP
                    if (freeTimes <= 0 && index == pageCount - 5) {
                        showVipDialog();
                    } else {
                        index--;
                        if (index < 0) {
                            index = pageCount - 1;
                        }
                        trackIndex = 0;
                        refresh();
                    }
                } else if (id == R.id.iv_right) {
                    // 计数不大于0且到达限制页时提示购买VIP
                    if (freeTimes <= 0 && index > 5) {
                        showVipDialog();
                    } else {
                        index++;
                        if (index >= pageCount) {
                            index = 0;
                        }
                        trackIndex = 0;
                        refresh();
                    }
                } else if (id == R.id.ib_play) {
                    if (mediaPlayer != null && trackLoaded) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playButton.setImageResource(R.drawable.play);
                        } else {
                            mediaPlayer.start();
                            playButton.setImageResource(R.drawable.pause);
                        }
                    }
                }
            }
        });
    }

    // 显示VIP购买提示弹窗
    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        // 创建自定义布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);
        
        // 创建标题
        TextView titleView = new TextView(this);
        titleView.setText(StringResolver.resolve("", ""));
        titleView.setTextSize(32);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        
        // 创建提示文本
        TextView messageView = new TextView(this);
        messageView.setText(R.string.purchase_vip_tip);
        messageView.setTextSize(20);
        messageView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(null, Typeface.BOLD);
        messageView.setPadding(0, 24, 0, 32);
        layout.addView(messageView);

        // 添加会员权益说明
        TextView benefitTitle = new TextView(this);
        benefitTitle.setText(R.string.vip_interest_tip);
        benefitTitle.setTextSize(16);
        benefitTitle.setTextColor(Color.BLACK);
        benefitTitle.setGravity(Gravity.LEFT);
        benefitTitle.setPadding(0, 8, 0, 8);
        layout.addView(benefitTitle);

        LinearLayout benefitsCard = new LinearLayout(this);
        benefitsCard.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardDrawable = new GradientDrawable();
        cardDrawable.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardDrawable.setCornerRadius(30);
        cardDrawable.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        benefitsCard.setBackground(cardDrawable);
        benefitsCard.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        benefitsCard.setLayoutParams(cardParams);

        String[][] benefits = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] benefit : benefits) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 15, 0, 15);

            TextView nameView = new TextView(this);
            nameView.setText(benefit[0]);
            nameView.setTextSize(20);
            nameView.setPadding(0, 0, 20, 0);
            row.addView(nameView);

            TextView descView = new TextView(this);
            descView.setText(benefit[1]);
            descView.setTextSize(20);
            descView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            row.addView(descView);

            benefitsCard.addView(row);
        }

        layout.addView(benefitsCard);
        
        // 创建按钮布局
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonLayout.setLayoutParams(buttonLayoutParams);

        // 创建取消按钮
        Button thinkAgainButton = new Button(this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkAgainDrawable = new GradientDrawable();
        thinkAgainDrawable.setColor(Color.WHITE);
        thinkAgainDrawable.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkAgainDrawable.setCornerRadius(40);
        thinkAgainButton.setBackground(thinkAgainDrawable);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0,
                120,
                1f
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);

        // 创建立即购买按钮（渐变背景）
        Button buyVipButton = new Button(this);
        buyVipButton.setText(R.string.purchase_vip_now);
        buyVipButton.setTextSize(15);
        buyVipButton.setTextColor(Color.WHITE);
        buyVipButton.setTypeface(null, Typeface.BOLD);
        GradientDrawable buyVipDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        buyVipDrawable.setCornerRadius(40);
        buyVipButton.setBackground(buyVipDrawable);
        LinearLayout.LayoutParams buyVipParams = new LinearLayout.LayoutParams(
                0,
                120,
                1f
        );
        buyVipParams.setMargins(20, 0, 10, 0);
        buyVipButton.setLayoutParams(buyVipParams);
        buttonLayout.addView(buyVipButton);
        layout.addView(buttonLayout);
        
        builder.setView(layout);
        builder.setCancelable(true);
        
        final AlertDialog dialog = builder.create();
        dialog.show();
        
        // 设置对话框背景为圆角矩形
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        
        // 设置按钮监听器
        thinkAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        buyVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 跳转到设置页面
                Intent intent = new Intent(PcZhengtiyinActivity.this, SetActivity.class);
                startActivity(intent);
            }
        });
    }
}
