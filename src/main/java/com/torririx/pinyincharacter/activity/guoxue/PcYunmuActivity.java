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
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * @description 韵母详情
 */
public class PcYunmuActivity extends AppCompatActivity implements View.OnClickListener {

    private final String tag = PcYunmuActivity.class.getSimpleName();

    private int totalCount;
    private int currentIndex = 0;

    private ImageView yunmuImage1, yunmuImage2, yunmuImage3, yunmuImage4, desImage, characterImage, descImage;
    private TextView titleText;
    private ImageButton playButton;

    private int trackIndex = 0;
    private String[] audioFiles;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the page's sound is prepared, so a play tap may start it
    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;

    private void refreshPage() {

        titleText.setText(StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "") + totalCount + StringResolver.resolve("", ""));
        desImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        yunmuImage1.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        yunmuImage2.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        yunmuImage3.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        yunmuImage4.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        characterImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));
        descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "")));

        prepareAudio();
    }

    private void prepareAudio() {
        try {
            highlightSelected();
            String assetFileName = StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", "") + audioFiles[trackIndex];
            String filePath = getFilesDir().getAbsolutePath() + File.separator + assetFileName + StringResolver.resolve("", "");
            File file = new File(filePath);
            if (!file.exists()) {
                InstallUtils.copyAssetToFiles(this, StringResolver.resolve("", "") + assetFileName + StringResolver.resolve("", ""), assetFileName + StringResolver.resolve("", ""));
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath); // 加载音频文件路径
            mediaPlayer.prepare(); // 准备播放
            audioLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }


    private void highlightSelected() {
        switch (trackIndex) {
            case 0:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 1:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 2:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 3:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 4:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 5:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 6:
                desImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage1.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage2.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage3.setBackgroundColor(getResources().getColor(android.R.color.white));
                yunmuImage4.setBackgroundColor(getResources().getColor(android.R.color.white));
                characterImage.setBackgroundColor(getResources().getColor(android.R.color.white));
                descImage.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                break;
            default:
                break;
        }
    }


    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        TextView icon = new TextView(this);
        icon.setText(StringResolver.resolve("", ""));
        icon.setTextSize(32);
        icon.setGravity(Gravity.CENTER);
        mainLayout.addView(icon);

        TextView title = new TextView(this);
        title.setText(R.string.purchase_vip_tip);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(null, Typeface.BOLD);
        title.setPadding(0, 24, 0, 32);
        mainLayout.addView(title);

        TextView welcome = new TextView(this);
        welcome.setText(R.string.vip_interest_tip);
        welcome.setTextSize(16);
        welcome.setTextColor(Color.BLACK);
        welcome.setGravity(Gravity.LEFT);
        welcome.setPadding(0, 8, 0, 8);
        mainLayout.addView(welcome);

        LinearLayout privilegeCard = new LinearLayout(this);
        privilegeCard.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBackground.setCornerRadius(30f);
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));

        privilegeCard.setBackground(cardBackground);
        privilegeCard.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        privilegeCard.setLayoutParams(cardParams);

        String[][] privileges = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] privilege : privileges) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView checkbox = new TextView(this);
            checkbox.setText(privilege[0]);
            checkbox.setTextSize(20);
            checkbox.setPadding(0, 0, 20, 0);
            itemLayout.addView(checkbox);

            TextView text = new TextView(this);
            text.setText(privilege[1]);
            text.setTextSize(20);
            text.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(text);

            privilegeCard.addView(itemLayout);
        }

        mainLayout.addView(privilegeCard);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.think_again);
        cancelButton.setTextSize(15);
        cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setColor(Color.WHITE);
        cancelBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBg.setCornerRadius(40f);
        cancelButton.setBackground(cancelBg);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        cancelParams.setMargins(10, 0, 20, 0);
        cancelButton.setLayoutParams(cancelParams);
        buttonLayout.addView(cancelButton);

        Button openVipButton = new Button(this);
        openVipButton.setText(R.string.purchase_vip_now);
        openVipButton.setTextSize(15);
        openVipButton.setTextColor(Color.WHITE);
        openVipButton.setTypeface(null, Typeface.BOLD);

        GradientDrawable vipBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        vipBg.setCornerRadius(40f);
        openVipButton.setBackground(vipBg);

        LinearLayout.LayoutParams vipParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        vipParams.setMargins(20, 0, 10, 0);
        openVipButton.setLayoutParams(vipParams);
        buttonLayout.addView(openVipButton);

        mainLayout.addView(buttonLayout);

        builder.setView(mainLayout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        openVipButton.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, SetActivity.class));

        });
    }

    @Override
    public void onClick(View view) {
        final int credits = PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0);
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                int id = view.getId();
                if (id == R.id.iv_left) {
                    if (credits <= 0 && currentIndex == (totalCount - 5)) {
                        showVipDialog();
                        return;
                    }
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = totalCount - 1;
                    }
                    trackIndex = 0;
                    refreshPage();
                } else if (id == R.id.iv_right) {
                    if (credits <= 0 && currentIndex > 5) {
                        showVipDialog();
                        return;
                    }
                    currentIndex++;
                    if (currentIndex >= totalCount) {
                        currentIndex = 0;
                    }
                    trackIndex = 0;
                    refreshPage();
                } else if (id == R.id.ib_play) {
                    // 播放/暂停逻辑
                    if (mediaPlayer != null && audioLoaded) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_yunmu_detail);
        RelativeLayout rl = findViewById(R.id.rl_root);
        rl.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }

        ImageView backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        PcYunmuActivity.this.onBackPressed();
                    }
                });
            }
        });

        currentIndex = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        totalCount = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);

        yunmuImage1 = findViewById(R.id.iv_yunmu_1);
        yunmuImage2 = findViewById(R.id.iv_yunmu_2);
        yunmuImage3 = findViewById(R.id.iv_yunmu_3);
        yunmuImage4 = findViewById(R.id.iv_yunmu_4);
        desImage = findViewById(R.id.iv_des);
        characterImage = findViewById(R.id.iv_character);
        descImage = findViewById(R.id.iv_desc);

        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        playButton = findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);

        titleText = findViewById(R.id.tv_title);

        audioFiles = new String[]{StringConstants.decodedString99, StringConstants.decodedString99, StringConstants.decodedString100,
                StringConstants.decodedString101, StringConstants.decodedString102, StringConstants.decodedString103, StringConstants.decodedString104
        };
        trackIndex = 0;

        // 初始化MediaPlayer并设置监听器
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
                trackIndex++;
                if (trackIndex == audioFiles.length) {
                    int credits = PrefsHelper.getInt(PcYunmuActivity.this, StringResolver.resolve("", ""), 0);
                    if (credits <= 0 && currentIndex > 5) {
                        showVipDialog();
                        return;
                    }
                    currentIndex++;
                    if (currentIndex >= totalCount) {
                        currentIndex = 0;
                    }
                    trackIndex = 0;
                    refreshPage();
                } else {
                    prepareAudio();
                }
            }
        });
        refreshPage();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(17);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
