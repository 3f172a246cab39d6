package com.torririx.pinyincharacter.activity.guoxue;

import model.OrderInfo;

import app.database.ChapterDao;

import util.PrefsHelper;
import util.ScreenMetrics;
import util.InstallUtils;
import util.ViewAnimationHelper;
import util.AssetBitmapLoader;
import util.SoundPauser;

import app.callback.ClickCallback;

import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

public class PcCharacterActivity extends AppCompatActivity implements OnClickListener {
    private int count;
    private int index;
    private ImageView ivDescription, ivCharacter;
    private ImageButton btnPlay;
    private TextView tvRadical;
    private TextView tvStrokes;
    private TextView tvWords;
    private TextView tvPinyin;
    private TextView tvTitle;
    private ChapterDao repository;
    private OrderInfo character;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the character's sound is prepared, so a play tap may start it
    private int itemWidth;
    private final String tag = PcCharacterActivity.class.getSimpleName();
    LinearLayout.LayoutParams itemParams;
    private SoundPool soundPool;
    private PinyinCharacterApp app;
    private Map soundIds;
    AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        this.setContentView(R.layout.activity_pc_hanzi_detail);
        RelativeLayout rootView = (RelativeLayout) this.findViewById(R.id.rl_root);
        rootView.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", "")));
        //音频
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.decode("", "")) || (int) soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.click, 1));
        }
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                app.playSound(StringResolver.decode("", ""));
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        setResult(17);
                        PcCharacterActivity.this.finish();
                    }
                });
            }
        });
        repository = ChapterDao.getInstance(this);
        index = getIntent().getIntExtra(StringResolver.decode("", ""), 0);
        count = getIntent().getIntExtra(StringResolver.decode("", ""), 0);

        int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        itemWidth = (int) ((ScreenMetrics.getScreenWidth(this) - padding * 3) * 3 / 5f / 10f);
        itemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


        ivDescription = (ImageView) this.findViewById(R.id.iv_des);
        ivCharacter = (ImageView) this.findViewById(R.id.iv_character);
        ((ImageView) this.findViewById(R.id.iv_left)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.iv_right)).setOnClickListener(this);
        btnPlay = (ImageButton) this.findViewById(R.id.ib_play);
        btnPlay.setOnClickListener(this);
        tvPinyin = (TextView) this.findViewById(R.id.tv_py);
        tvRadical = (TextView) this.findViewById(R.id.tv_bushou);
        tvStrokes = (TextView) this.findViewById(R.id.tv_bihua);
        tvWords = (TextView) this.findViewById(R.id.tv_zuci);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                PcCharacterActivity.this.mediaPlayer.start();
                btnPlay.setImageResource(R.drawable.pause);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                btnPlay.setImageResource(R.drawable.play);
            }
        });
        showCharacter();
    }

    private void showCharacter() {
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }
        character = (OrderInfo) repository.findByArg("" + (index + 1)).get(0);
        this.tvTitle.setText(StringResolver.decode("", "") + (index + 1) + StringResolver.decode("", "") + count + StringResolver.decode("", ""));
        ivDescription.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.decode("", "") + (index + 1) + StringResolver.decode("", "")));
        tvPinyin.setText(character.getPinyin());
        int frameCount = character.getCount();
        frameAnimation = new AnimationDrawable();
        frameAnimation.setOneShot(false);
        for (int i = 1; i <= frameCount; ++i) {
            Drawable drawable = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", "") + (index + 1) + StringResolver.decode("", "") + (i) + StringResolver.decode("", ""));
            frameAnimation.addFrame(drawable, 500);
        }
        ivCharacter.setImageDrawable(frameAnimation);
        frameAnimation.start();
        tvRadical.setText(StringResolver.decode("", "") + this.character.getRadical());
        tvStrokes.setText(StringResolver.decode("", "") + this.character.getStrokeCount());
        tvWords.setText(StringResolver.decode("", "") + this.character.getWords());
        prepareAudio();
    }

    private void prepareAudio() {
        try {
            String name = character.getDetail();
            String pathname = getFilesDir().getAbsolutePath() + File.separator + name + StringResolver.decode("", "");
            if (!new File(pathname).exists()) {
                InstallUtils.copyAssetToFiles(this, StringResolver.decode("", "") + (index + 1) + StringResolver.decode("", ""), name + StringResolver.decode("", ""));
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(pathname);
            mediaPlayer.prepare();
            audioLoaded = true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            audioLoaded = false;
        }
    }

    @Override
    public void onClick(View view) {
        int ishasDownloadAll = PrefsHelper.getInt(this, StringResolver.decode("", ""), 0);//是否已购买
        app.playSound(StringResolver.decode("", ""));
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                switch (view.getId()) {
                    case R.id.iv_left:
                        //非会员，想再翻前一个字？
                        if (ishasDownloadAll <= 0 && (index == (count - 5))) {
                            showVipDialog();
                            return;
                        }
                        --index;
                        if (index < 0) {
                            index = count - 1;
                        }
                        showCharacter();
                        break;
                    case R.id.iv_right:
                        //非会员，想再向后翻？
                        if (ishasDownloadAll <= 0 && index > 5) {
                            showVipDialog();
                            return;
                        }
                        ++index;
                        if (index >= count) {
                            index = 0;
                        }
                        showCharacter();
                        break;
                    case R.id.ib_play:
                        if (mediaPlayer != null && audioLoaded) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                btnPlay.setImageResource(R.drawable.play);
                            } else {
                                mediaPlayer.start();
                                btnPlay.setImageResource(R.drawable.pause);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        TextView celebrationText = new TextView(this);
        celebrationText.setText(StringResolver.decode("", ""));
        celebrationText.setTextSize(32);
        celebrationText.setGravity(Gravity.CENTER);
        mainLayout.addView(celebrationText);

        TextView vipTitle = new TextView(this);
        vipTitle.setText(R.string.purchase_vip_tip);
        vipTitle.setTextSize(20);
        vipTitle.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        vipTitle.setGravity(Gravity.CENTER);
        vipTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        vipTitle.setPadding(0, 24, 0, 32);
        mainLayout.addView(vipTitle);

        TextView vipBenefits = new TextView(this);
        vipBenefits.setText(R.string.vip_interest_tip);
        vipBenefits.setTextSize(16);
        vipBenefits.setTextColor(Color.BLACK);
        vipBenefits.setGravity(Gravity.LEFT);
        vipBenefits.setPadding(0, 8, 0, 8);
        mainLayout.addView(vipBenefits);

        LinearLayout benefitsContainer = new LinearLayout(this);
        benefitsContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable containerBg = new GradientDrawable();
        containerBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        containerBg.setCornerRadius(30);
        containerBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        benefitsContainer.setBackground(containerBg);
        benefitsContainer.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 32, 0, 32);
        benefitsContainer.setLayoutParams(containerParams);

        String[][] benefits = {{StringResolver.decode("", ""), getResources().getString(R.string.interest_1)}, {StringResolver.decode("", ""), getResources().getString(R.string.interest_2)}, {StringResolver.decode("", ""), getResources().getString(R.string.interest_3)}};

        for (int i = 0; i < 3; i++) {
            String[] benefit = benefits[i];

            LinearLayout benefitItem = new LinearLayout(this);
            benefitItem.setOrientation(LinearLayout.HORIZONTAL);
            benefitItem.setGravity(Gravity.CENTER_VERTICAL);
            benefitItem.setPadding(0, 15, 0, 15);

            TextView iconText = new TextView(this);
            iconText.setText(benefit[0]);
            iconText.setTextSize(20);
            iconText.setPadding(0, 0, 20, 0);
            benefitItem.addView(iconText);

            TextView descText = new TextView(this);
            descText.setText(benefit[1]);
            descText.setTextSize(20);
            descText.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            benefitItem.addView(descText);

            benefitsContainer.addView(benefitItem);
        }

        mainLayout.addView(benefitsContainer);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button cancelBtn = new Button(this);
        cancelBtn.setText(R.string.think_again);
        cancelBtn.setTextSize(15);
        cancelBtn.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setColor(Color.WHITE);
        cancelBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBg.setCornerRadius(40);
        cancelBtn.setBackground(cancelBg);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, 120, 1);
        cancelParams.setMargins(10, 0, 20, 0);
        cancelBtn.setLayoutParams(cancelParams);
        buttonLayout.addView(cancelBtn);

        Button purchaseBtn = new Button(this);
        purchaseBtn.setText(R.string.purchase_vip_now);
        purchaseBtn.setTextSize(15);
        purchaseBtn.setTextColor(Color.WHITE);
        purchaseBtn.setTypeface(null, android.graphics.Typeface.BOLD);

        GradientDrawable purchaseBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)});

        purchaseBg.setCornerRadius(40);
        purchaseBtn.setBackground(purchaseBg);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(0, 120, 1);
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseBtn.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseBtn);

        mainLayout.addView(buttonLayout);


        builder.setView(mainLayout);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }


        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });

        purchaseBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                startActivity(new Intent(PcCharacterActivity.this, SetActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(17);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
