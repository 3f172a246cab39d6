package com.torririx.pinyincharacter.activity.guoxue;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.InstallUtils;
import util.ViewAnimationHelper;
import util.SoundPauser;
import app.callback.ClickCallback;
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
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PcTingyinBiandiaoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView pageTitleView;
    private TextView titleView;
    private ProgressBar progressBar;

    private ImageView playButton;
    private TextView playHint;
    private TextView tipText;

    private FrameLayout[] answerButtons;
    private ImageView[] answerImages;

    private TextView correctCountView;
    private TextView accuracyView;

    private int questionIndex = 0;
    private int correctCount = 0;
    private int correctAnswer = 0;
    private boolean answerLocked = false;

    private int currentNumber = 1;

    private Random random;
    private Handler handler;

    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the question's sound is prepared, so a play tap may start it
    private boolean playing = false;

    private List<Integer> allNumbers;
    private List<Integer> usedNumbers;

    private int pickUnusedNumber() {
        List<Integer> available = new ArrayList<>();
        for (int n : allNumbers) {
            if (!usedNumbers.contains(n)) {
                available.add(n);
            }
        }
        if (available.isEmpty()) {
            usedNumbers.clear();
            available = new ArrayList<>(allNumbers);
        }
        Collections.shuffle(available, random);
        return available.get(0);
    }

    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map<String, Integer> soundIds;
    private int lastChoice = 0;

    private void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause);
                playHint.setText(StringResolver.decode("", ""));
                playing = true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);
                playHint.setText(StringResolver.decode("", ""));
                playing = false;
            }
        });
    }

    private void initViews() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.playSound(StringResolver.decode("", ""));
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            }
        });

        pageTitleView = (TextView) findViewById(R.id.tv_page_title);
        pageTitleView.setText(StringResolver.decode("", ""));

        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        playButton = (ImageView) findViewById(R.id.iv_play);
        playHint = (TextView) findViewById(R.id.tv_play_hint);
        tipText = (TextView) findViewById(R.id.tv_tip);

        answerButtons = new FrameLayout[4];
        answerButtons[0] = (FrameLayout) findViewById(R.id.btn1);
        answerButtons[1] = (FrameLayout) findViewById(R.id.btn2);
        answerButtons[2] = (FrameLayout) findViewById(R.id.btn3);
        answerButtons[3] = (FrameLayout) findViewById(R.id.btn4);

        answerImages = new ImageView[4];
        answerImages[0] = (ImageView) findViewById(R.id.iv_content1);
        answerImages[1] = (ImageView) findViewById(R.id.iv_content2);
        answerImages[2] = (ImageView) findViewById(R.id.iv_content3);
        answerImages[3] = (ImageView) findViewById(R.id.iv_content4);

        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setOnClickListener(this);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.playSound(StringResolver.decode("", ""));
                if (mediaPlayer == null || !audioLoaded) return;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.play);
                    playHint.setText(StringResolver.decode("", ""));
                    playing = false;
                } else {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.pause);
                    playHint.setText(StringResolver.decode("", ""));
                    playing = true;
                }
            }
        });

        correctCountView = (TextView) findViewById(R.id.tv_num1);
        accuracyView = (TextView) findViewById(R.id.tv_num2);
    }

    private void prepareAudio(int number, int tone) {
        try {
            String audioName = StringResolver.decode("", "") + number + StringResolver.decode("", "") + tone
                    + StringResolver.decode("", "");
            String filePath = getFilesDir().getAbsolutePath() + File.separator + audioName
                    + StringResolver.decode("", "");
            File file = new File(filePath);

            if (!file.exists()) {
                String assetPath = StringResolver.decode("", "") + audioName + StringResolver.decode("", "");
                InstallUtils.copyAssetToFiles(this, assetPath, audioName + StringResolver.decode("", ""));
            }

            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            audioLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void resetGame() {
        questionIndex = 0;
        correctCount = 0;
        usedNumbers = new ArrayList<>();
        updateScore();
        nextQuestion();
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setGravity(Gravity.CENTER);
        dialogLayout.setPadding(80, 48, 80, 50);

        TextView ivVip = new TextView(this);
        ivVip.setText(StringResolver.decode("", ""));
        ivVip.setTextSize(32);
        ivVip.setGravity(Gravity.CENTER);
        dialogLayout.addView(ivVip);

        TextView tvVipTitle = new TextView(this);
        tvVipTitle.setText(R.string.purchase_vip_tip);
        tvVipTitle.setTextSize(20);
        tvVipTitle.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tvVipTitle.setGravity(Gravity.CENTER);
        tvVipTitle.setTypeface(null, Typeface.BOLD);
        tvVipTitle.setPadding(0, 24, 0, 32);
        dialogLayout.addView(tvVipTitle);

        TextView tvBenefit = new TextView(this);
        tvBenefit.setText(R.string.vip_interest_tip);
        tvBenefit.setTextSize(16);
        tvBenefit.setTextColor(Color.BLACK);
        tvBenefit.setGravity(Gravity.LEFT);
        tvBenefit.setPadding(0, 8, 0, 8);
        dialogLayout.addView(tvBenefit);

        LinearLayout benefitCard = new LinearLayout(this);
        benefitCard.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBg.setCornerRadius(30);
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        benefitCard.setBackground(cardBg);
        benefitCard.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(0, 32, 0, 32);
        benefitCard.setLayoutParams(cardParams);

        String[][] benefits = {
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] benefit : benefits) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView iconText = new TextView(this);
            iconText.setText(benefit[0]);
            iconText.setTextSize(20);
            iconText.setPadding(0, 0, 20, 0);
            itemLayout.addView(iconText);

            TextView itemText = new TextView(this);
            itemText.setText(benefit[1]);
            itemText.setTextSize(20);
            itemText.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(itemText);

            benefitCard.addView(itemLayout);
        }
        dialogLayout.addView(benefitCard);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnThinkAgain = new Button(this);
        btnThinkAgain.setText(R.string.think_again);
        btnThinkAgain.setTextSize(15);
        btnThinkAgain.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable thinkAgainBg = new GradientDrawable();
        thinkAgainBg.setColor(Color.WHITE);
        thinkAgainBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkAgainBg.setCornerRadius(40);
        btnThinkAgain.setBackground(thinkAgainBg);

        btnThinkAgain.setLayoutParams(new LinearLayout.LayoutParams(
                0, 120, 1));
        ((LinearLayout.LayoutParams) btnThinkAgain.getLayoutParams()).setMargins(10, 0, 20, 0);
        buttonLayout.addView(btnThinkAgain);

        Button btnPurchaseNow = new Button(this);
        btnPurchaseNow.setText(R.string.purchase_vip_now);
        btnPurchaseNow.setTextSize(15);
        btnPurchaseNow.setTextColor(Color.WHITE);
        btnPurchaseNow.setTypeface(null, Typeface.BOLD);

        GradientDrawable purchaseBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)});
        purchaseBg.setCornerRadius(40);
        btnPurchaseNow.setBackground(purchaseBg);

        btnPurchaseNow.setLayoutParams(new LinearLayout.LayoutParams(
                0, 120, 1));
        ((LinearLayout.LayoutParams) btnPurchaseNow.getLayoutParams()).setMargins(20, 0, 10, 0);
        buttonLayout.addView(btnPurchaseNow);

        dialogLayout.addView(buttonLayout);

        builder.setView(dialogLayout);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        btnThinkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnPurchaseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent setIntent = new Intent(PcTingyinBiandiaoActivity.this, SetActivity.class);
                startActivity(setIntent);
            }
        });
    }

    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(view);
        builder.setCancelable(false);

        TextView tvCount = (TextView) view.findViewById(R.id.tv_result_count);
        TextView tvAccuracyValue = (TextView) view.findViewById(R.id.tv_result_accuracy_value);
        TextView tvComment = (TextView) view.findViewById(R.id.tv_result_comment);
        View btnExit = view.findViewById(R.id.btn_exit);
        View btnRestart = view.findViewById(R.id.btn_restart);

        int accuracy = (correctCount * 100) / 10;

        tvCount.setText(String.valueOf(correctCount));
        tvAccuracyValue.setText(accuracy + StringResolver.decode("", ""));

        String comment;
        int commentColor;

        if (accuracy == 100) {
            comment = StringResolver.decode("", "");
            commentColor = Color.parseColor(StringResolver.decode("", ""));
        } else if (accuracy >= 70) {
            comment = StringResolver.decode("", "");
            commentColor = Color.parseColor(StringResolver.decode("", ""));
        } else if (accuracy >= 50) {
            comment = StringResolver.decode("", "");
            commentColor = Color.parseColor(StringResolver.decode("", ""));
        } else {
            comment = StringResolver.decode("", "");
            commentColor = Color.parseColor(StringResolver.decode("", ""));
        }

        tvComment.setText(comment);
        tvComment.setTextColor(commentColor);

        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            dialog.getWindow().setAttributes(params);
        }

        dialog.show();

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                app.playSound(StringResolver.decode("", ""));
                resetGame();
            }
        });
    }

    private void nextQuestion() {
        if (questionIndex >= 10) {
            showResultDialog();
            return;
        }

        answerLocked = false;
        questionIndex++;
        updateProgress();

        currentNumber = pickUnusedNumber();
        usedNumbers.add(currentNumber);

        int tone = random.nextInt(4);
        lastChoice = tone;
        correctAnswer = tone;
        prepareAudio(currentNumber, tone + 1);

        playButton.setImageResource(R.drawable.play);
        playHint.setText(StringResolver.decode("", ""));
        playing = false;

        for (int i = 0; i < 4; i++) {
            Bitmap icon = AssetBitmapLoader.loadBitmapFromAssets(this,
                    StringResolver.decode("", "") + currentNumber + StringResolver.decode("", "") + (i + 1)
                            + StringResolver.decode("", ""));
            answerImages[i].setImageBitmap(icon);
            answerButtons[i].setEnabled(true);
            answerButtons[i].setBackgroundColor(Color.WHITE);
        }

        tipText.setText(StringResolver.decode("", ""));
    }

    private void updateProgress() {
        titleView.setText(StringResolver.decode("", "") + questionIndex + StringResolver.decode("", "") + 10
                + StringResolver.decode("", ""));
        progressBar.setProgress(questionIndex);
    }

    private void updateScore() {
        correctCountView.setText(String.valueOf(correctCount));
        int accuracy = questionIndex > 0 ? (correctCount * 100) / questionIndex : 0;
        accuracyView.setText(accuracy + StringResolver.decode("", ""));
    }

    @Override
    public void onClick(View v) {
        if (answerLocked) return;
        answerLocked = true;

        int selected;
        app.playSound(StringResolver.decode("", ""));

        int viewId = v.getId();
        if (viewId == R.id.btn1) {
            selected = 0;
        } else if (viewId == R.id.btn2) {
            selected = 1;
        } else if (viewId == R.id.btn3) {
            selected = 2;
        } else if (viewId == R.id.btn4) {
            selected = 3;
        } else {
            return;
        }

        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                // Without a positive stored value only the first five questions may be answered
                int dayTimes = PrefsHelper.getInt(PcTingyinBiandiaoActivity.this, StringResolver.decode("", ""), 0);
                boolean vip = dayTimes > 0;
                if (!vip && questionIndex >= 5) {
                    answerLocked = false;
                    showVipDialog();
                    return;
                }

                if (selected == correctAnswer) {
                    app.playSound(StringResolver.decode("", ""));
                    correctCount++;
                    answerButtons[selected].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.decode("", ""));
                } else {
                    app.playSound(StringResolver.decode("", ""));
                    answerButtons[selected].setBackgroundResource(R.drawable.rectangle_red_bg);
                    answerButtons[correctAnswer].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.decode("", "") + (correctAnswer + 1)
                            + StringResolver.decode("", ""));
                }
                updateScore();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextQuestion();
                    }
                }, 800);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_tingyin_xuan_tu);

        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_root);
        Drawable pageBg = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", ""));
        llRoot.setBackgroundDrawable(pageBg);

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();

        if (!soundIds.containsKey(StringResolver.decode("", ""))
                || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.click, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", ""))
                || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.clear, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", ""))
                || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.daduile, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", ""))
                || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.sound_wrong, 1));
        }

        random = new Random();
        handler = new Handler(Looper.getMainLooper());

        allNumbers = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            allNumbers.add(i);
        }

        initViews();
        setupMediaPlayer();
        resetGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
