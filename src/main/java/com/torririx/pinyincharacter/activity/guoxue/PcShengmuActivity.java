package com.torririx.pinyincharacter.activity.guoxue;

import strings.StringResolver;
import app.callback.ClickCallback;
import app.constants.StringConstants;
import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import util.SoundPauser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

public class PcShengmuActivity extends AppCompatActivity implements View.OnClickListener {

    private final String tag = PcShengmuActivity.class.getSimpleName();
    
    private ImageView desImage,characterImage,descImage;
    private int pageIndex;
    private ImageButton playButton;
    private TextView titleView;

    private int partIndex; // 当前语音部分
    private MediaPlayer mediaPlayer; // 用于播放音频
    private String[] audioNames; // 音频文件名数组
    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;
    private int pageCount;
    private boolean audioLoaded; // the page's sound is prepared, so a play tap may start it

    private void refreshPage() {
        titleView.setText(StringResolver.resolve("","")+(pageIndex+1)+StringResolver.resolve("","")+ pageCount+ StringResolver.resolve("",""));
        desImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(PcShengmuActivity.this, StringResolver.resolve("","")+ (pageIndex + 1) +StringResolver.resolve("","")));
        characterImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(PcShengmuActivity.this, StringResolver.resolve("","")+ (pageIndex + 1) +StringResolver.resolve("","")));
        descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(PcShengmuActivity.this, StringResolver.resolve("","")+ (pageIndex + 1)+StringResolver.resolve("","")));

        prepareAudio();
    }

    private void prepareAudio() {
        try {

            highlightCurrentPart();

            String audioName = StringResolver.resolve("","")+ (pageIndex + 1) + StringResolver.resolve("","") + audioNames[partIndex];
            final String audioFilePath = this.getFilesDir().getAbsolutePath() + File.separator +audioName+ StringResolver.resolve("","");
            if(!new File(audioFilePath).exists()){
                InstallUtils.copyAssetToFiles(this,StringResolver.resolve("","")+audioName+ StringResolver.resolve("",""),audioName+ StringResolver.resolve("",""));
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            audioLoaded = true;

        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void highlightCurrentPart() {
        switch (partIndex) {
            case 0:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 1:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 2:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                break;
        }
    }

    private void showVipDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);


        TextView titleText = new TextView(this);
        titleText.setText(StringResolver.resolve("", ""));
        titleText.setTextSize(32);
        titleText.setGravity(Gravity.CENTER);
        mainLayout.addView(titleText);


        TextView promptText = new TextView(this);
        promptText.setText(R.string.purchase_vip_tip);
        promptText.setTextSize(20);
        promptText.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        promptText.setGravity(Gravity.CENTER);
        promptText.setTypeface(null, android.graphics.Typeface.BOLD);
        promptText.setPadding(0, 24, 0, 32);
        mainLayout.addView(promptText);


        TextView interestTitle = new TextView(this);
        interestTitle.setText(R.string.vip_interest_tip);
        interestTitle.setTextSize(16);
        interestTitle.setTextColor(Color.BLACK);
        interestTitle.setGravity(Gravity.LEFT);
        interestTitle.setPadding(0, 8, 0, 8);
        mainLayout.addView(interestTitle);


        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null)); 
        cardBg.setCornerRadius(30); 
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null)); 
        cardLayout.setBackground(cardBg);
        cardLayout.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        cardLayout.setLayoutParams(cardParams);

        String[][] interestItems = {
                {StringResolver.resolve("",""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("",""), getResources().getString(R.string.interest_2)}
                , {StringResolver.resolve("",""), getResources().getString(R.string.interest_3)}
        };

        for (String[] item : interestItems) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView icon = new TextView(this);
            icon.setText(item[0]);
            icon.setTextSize(20);
            icon.setPadding(0, 0, 20, 0);
            itemLayout.addView(icon);


            TextView text = new TextView(this);
            text.setText(item[1]);
            text.setTextSize(20);
            text.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(text);

            cardLayout.addView(itemLayout);
        }
        mainLayout.addView(cardLayout);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));


        Button thinkAgainButton = new Button(this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkAgainBg = new GradientDrawable();
        thinkAgainBg.setColor(Color.WHITE);
        thinkAgainBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null)); 
        thinkAgainBg.setCornerRadius(40); 
        thinkAgainButton.setBackground(thinkAgainBg);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);

        // 开通会员按钮（渐变背景）
        Button buyVipButton = new Button(this);
        buyVipButton.setText(R.string.purchase_vip_now);
        buyVipButton.setTextSize(15);
        buyVipButton.setTextColor(Color.WHITE);
        buyVipButton.setTypeface(null, android.graphics.Typeface.BOLD);
        GradientDrawable buyVipBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        buyVipBg.setCornerRadius(40); 
        buyVipButton.setBackground(buyVipBg);
        LinearLayout.LayoutParams buyVipParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f
        );
        buyVipParams.setMargins(20, 0, 10, 0);
        buyVipButton.setLayoutParams(buyVipParams);
        buttonLayout.addView(buyVipButton);

        mainLayout.addView(buttonLayout);
        builder.setView(mainLayout);

        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        thinkAgainButton.setOnClickListener(v -> dialog.dismiss());
        buyVipButton.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(PcShengmuActivity.this, SetActivity.class));
        });
    }

    @Override
    public void onClick(View view) {
        int isBuy = PrefsHelper.getInt(PcShengmuActivity.this, StringResolver.resolve("",""), 0);

        this.app.playSound(StringResolver.resolve("",""));
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                switch (view.getId()) {
                    case R.id.iv_left:
                        if(isBuy > 0 || pageIndex != (pageCount - 5)) {
                            pageIndex--;
                            if (pageIndex < 0) pageIndex = pageCount - 1;
                            partIndex = 0; // 重置为第一部分
                            refreshPage();
                        }else{
                        showVipDialog();
                        }
                        break;

                    case R.id.iv_right:
                        if(isBuy > 0 || pageIndex <= 5) {
                            pageIndex++;
                            if (pageIndex >= pageCount) pageIndex = 0;
                            partIndex = 0; // 重置为第一部分
                            refreshPage();
                        }else{
                            showVipDialog();
                        }
                        break;

                    case R.id.ib_play:
                        if (mediaPlayer != null && audioLoaded) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                playButton.setImageResource(R.drawable.play);
                            } else {
                                mediaPlayer.start();
                                playButton.setImageResource(R.drawable.pause);
                            }
                        }
                        break;
                }
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_shengmu_detail);
        
        // 设置背景图片
        RelativeLayout rootLayout = findViewById(R.id.rl_root);
        Drawable bgDrawable = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("",""));
        rootLayout.setBackgroundDrawable(bgDrawable);

        this.app = (PinyinCharacterApp) this.getApplication();
        this.soundPool = this.app.getSoundPool();
        this.soundIds = this.app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("",""))|| ((int)soundIds.get(StringResolver.resolve("","")))==0) {
            int soundId = soundPool.load(this, R.raw.click, 1);
            soundIds.put(StringResolver.resolve("",""),soundId);
        }


        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                app.playSound(StringResolver.resolve("",""));
                
                ViewAnimationHelper.playClickAnimation(view,  new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });


        pageIndex = getIntent().getIntExtra(StringResolver.resolve("",""), 0);
        pageCount = getIntent().getIntExtra(StringResolver.resolve("",""), 0);


        desImage = findViewById(R.id.iv_des);
        characterImage = findViewById(R.id.iv_character);
        descImage = findViewById(R.id.iv_desc);


        ImageView leftArrow = findViewById(R.id.iv_left);
        leftArrow.setOnClickListener(this);

        ImageView rightArrow = findViewById(R.id.iv_right);
        rightArrow.setOnClickListener(this);

        playButton = findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);

        // 初始化音频播放相关
        audioNames = new String[]{StringConstants.AUDIO_PART_FIRST, StringConstants.AUDIO_PART_SECOND, StringConstants.AUDIO_PART_THIRD};
        partIndex = 0;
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
                partIndex++;
                if (partIndex == audioNames.length) {
                    int isBuy = PrefsHelper.getInt(PcShengmuActivity.this, StringResolver.resolve("",""), 0);
                    if(isBuy > 0 || pageIndex <= 5) {
                        // 完成一轮播放，切换到下一张图
                        pageIndex++;
                        if (pageIndex >= pageCount) pageIndex = 0;
                        partIndex = 0;
                        refreshPage();
                    }else{
                        showVipDialog();
                    }
                } else {
                    prepareAudio();
                }
            }

        });

        refreshPage();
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
}
