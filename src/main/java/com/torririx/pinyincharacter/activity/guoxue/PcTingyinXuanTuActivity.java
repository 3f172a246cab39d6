package com.torririx.pinyincharacter.activity.guoxue;

import strings.StringResolver;
import app.constants.StringConstants;
import app.callback.ClickCallback;
import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import util.SoundPauser;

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
import android.view.LayoutInflater;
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

public class PcTingyinXuanTuActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView, playHintView, tipView, correctCountView, accuracyView;
    private ProgressBar progressBar;
    private ImageView playImage;
    private FrameLayout[] optionButtons = new FrameLayout[4];
    private ImageView[] optionImages = new ImageView[4];
    private SoundPool soundPool;
    private Handler handler;
    private Random random;
    private MediaPlayer mediaPlayer;
    private int category;
    private int maxNumber;
    private String assetDir;
    private String imagePrefix;
    private String audioPrefix;

    private Map soundIds;
    private PinyinCharacterApp app;

    private List<Integer> numbers, usedNumbers;
    private int questionIndex = 0, correctIndex = 0, correctCount = 0;
    private boolean answered = false, playing = false;
    private boolean audioLoaded; // the question's sound is prepared, so a play tap may start it

    private List<Integer> pickRandomNumbers(int count) {
        List<Integer> selected = new ArrayList<>();
        List<Integer> available = new ArrayList<>();

        // 筛选未使用的图片
        for (int num : numbers) {
            if (!usedNumbers.contains(num)) {
                available.add(num);
            }
        }

        // 如果未使用的图片不足，重置
        if (available.size() < count) {
            usedNumbers.clear();
            available = new ArrayList<>(numbers);
        }

        // 随机选择
        Collections.shuffle(available, random);
        for (int i = 0; i < count && i < available.size(); i++) {
            selected.add(available.get(i));
        }

        return selected;
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playImage.setImageResource(R.drawable.pause);
                playHintView.setText(StringResolver.resolve("", ""));
                playing = true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playImage.setImageResource(R.drawable.play);
                playHintView.setText(StringResolver.resolve("", ""));
                playing = false;
            }
        });
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            }
        });
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progressBar);
        playImage = findViewById(R.id.iv_play);
        playHintView = findViewById(R.id.tv_play_hint);
        tipView = findViewById(R.id.tv_tip);
        optionButtons[0] = findViewById(R.id.btn1);
        optionButtons[1] = findViewById(R.id.btn2);
        optionButtons[2] = findViewById(R.id.btn3);
        optionButtons[3] = findViewById(R.id.btn4);
        optionImages[0] = findViewById(R.id.iv_content1);
        optionImages[1] = findViewById(R.id.iv_content2);
        optionImages[2] = findViewById(R.id.iv_content3);
        optionImages[3] = findViewById(R.id.iv_content4);
        for (int i = 0; i < 4; i++) optionButtons[i].setOnClickListener(this);
        playImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                app.playSound(StringResolver.resolve("", ""));
                if (mediaPlayer != null && audioLoaded) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playImage.setImageResource(R.drawable.play);
                        playHintView.setText(StringResolver.resolve("", ""));
                        playing = false;
                    } else {
                        mediaPlayer.start();
                        playImage.setImageResource(R.drawable.pause);
                        playHintView.setText(StringResolver.resolve("", ""));
                        playing = true;
                    }
                }
            }
        });
        correctCountView = findViewById(R.id.tv_num1);
        accuracyView = findViewById(R.id.tv_num2);
    }

    private void loadAudio(int number) {
        try {
            String fileName;

            fileName = audioPrefix + (number + 1) + StringResolver.resolve("", "") + StringConstants.FILE_NAME_SUFFIX;

            String filePath = getFilesDir().getAbsolutePath() + File.separator + fileName + StringResolver.resolve("", "");
            File file = new File(filePath);
            if (!file.exists()) {
                InstallUtils.copyAssetToFiles(
                        PcTingyinXuanTuActivity.this,
                        assetDir + StringResolver.resolve("", "") + fileName + StringResolver.resolve("", ""),
                        fileName + StringResolver.resolve("", ""));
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
        updateStats();
        nextQuestion();
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 主容器
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        // 标题
        TextView dialogTitleView = new TextView(this);
        dialogTitleView.setText(StringResolver.resolve("", ""));
        dialogTitleView.setTextSize(32);
        dialogTitleView.setGravity(Gravity.CENTER);
        mainLayout.addView(dialogTitleView);

        TextView messageView = new TextView(this);
        messageView.setText(R.string.purchase_vip_tip);
        messageView.setTextSize(20f);
        messageView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(null, Typeface.BOLD);
        messageView.setPadding(0, 24, 0, 32);
        mainLayout.addView(messageView);

        TextView interestTitle = new TextView(this);
        interestTitle.setText(R.string.vip_interest_tip);
        interestTitle.setTextSize(16);
        interestTitle.setTextColor(Color.BLACK);
        interestTitle.setGravity(Gravity.LEFT);
        interestTitle.setPadding(0, 8, 0, 8);
        mainLayout.addView(interestTitle);

        // 内容容器
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // 设置圆角背景
        GradientDrawable contentBackground = new GradientDrawable();
        contentBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        contentBackground.setCornerRadius(30);
        contentBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        contentLayout.setBackground(contentBackground);
        contentLayout.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentParams.setMargins(0, 32, 0, 32);
        contentLayout.setLayoutParams(contentParams);

        // 添加内容项
        String[][] items = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] item : items) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView leadingView = new TextView(this);
            leadingView.setText(item[0]);
            leadingView.setTextSize(20);
            leadingView.setPadding(0, 0, 20, 0);
            itemLayout.addView(leadingView);

            // 内容
            TextView itemView = new TextView(this);
            itemView.setText(item[1]);
            itemView.setTextSize(20);
            itemView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(itemView);

            contentLayout.addView(itemLayout);
        }

        mainLayout.addView(contentLayout);

        // 按钮容器
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonLayout.setLayoutParams(buttonContainerParams);

        // 重新考虑按钮
        android.widget.Button btnReconsider = new android.widget.Button(this);
        btnReconsider.setText(R.string.think_again);
        btnReconsider.setTextSize(15f);
        btnReconsider.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        // 创建边框背景
        GradientDrawable reconsiderBg = new GradientDrawable();
        reconsiderBg.setColor(Color.WHITE);
        reconsiderBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        reconsiderBg.setCornerRadius(40);
        btnReconsider.setBackground(reconsiderBg);

        LinearLayout.LayoutParams btn1Params = new LinearLayout.LayoutParams(
                0,
                120,
                1f
        );
        btn1Params.setMargins(10, 0, 20, 0);
        btnReconsider.setLayoutParams(btn1Params);
        buttonLayout.addView(btnReconsider);

        // 立即开通按钮
        android.widget.Button btnActivateNow = new android.widget.Button(this);
        btnActivateNow.setText(R.string.purchase_vip_now);
        btnActivateNow.setTextSize(15f);
        btnActivateNow.setTextColor(Color.WHITE);
        btnActivateNow.setTypeface(null, Typeface.BOLD);

        // 创建渐变背景
        GradientDrawable activateBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        activateBg.setCornerRadius(40);
        btnActivateNow.setBackground(activateBg);

        LinearLayout.LayoutParams btn2Params = new LinearLayout.LayoutParams(
                0,
                120,
                1f
        );
        btn2Params.setMargins(20, 0, 10, 0);
        btnActivateNow.setLayoutParams(btn2Params);
        buttonLayout.addView(btnActivateNow);

        mainLayout.addView(buttonLayout);

        builder.setView(mainLayout);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // 设置对话框圆角背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        btnReconsider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnActivateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(PcTingyinXuanTuActivity.this, SetActivity.class));
            }
        });
    }

    private void showResultDialog() {
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(PcTingyinXuanTuActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图组件
        TextView tvResultCount = dialogView.findViewById(R.id.tv_result_count);
        TextView tvResultAccuracy = dialogView.findViewById(R.id.tv_result_accuracy_value);
        TextView tvResultComment = dialogView.findViewById(R.id.tv_result_comment);
        View btnExit = dialogView.findViewById(R.id.btn_exit);
        View btnRestart = dialogView.findViewById(R.id.btn_restart);

        // 计算正确率
        final int totalQuestions = 10;
        final int correct = correctCount;
        int accuracy = (totalQuestions > 0) ? (correct * 100 / totalQuestions) : 0;

        // 设置成绩和正确率
        tvResultCount.setText(String.valueOf(correct));
        tvResultAccuracy.setText(accuracy + StringResolver.resolve("", ""));

        // 根据正确率设置评语和颜色
        String comment;
        int commentColor;

        if (accuracy == 100) {
            comment = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else if (accuracy >= 70) {
            comment = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else if (accuracy >= 50) {
            comment = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else {
            comment = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        }

        tvResultComment.setText(comment);
        tvResultComment.setTextColor(commentColor);

        // 创建对话框
        AlertDialog dialog = builder.create();

        // 设置对话框圆角背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);

            // 设置对话框宽度
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            dialog.getWindow().setAttributes(params);
        }

        dialog.show();

        // 退出按钮点击事件
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        // 再来一次按钮点击事件
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                app.playSound(StringResolver.resolve("", ""));
                resetGame();
            }
        });
    }

    private void nextQuestion() {
        if (questionIndex >= 10) {
            showResultDialog();
            return;
        }
        answered = false;
        questionIndex++;
        updateProgress();

        List<Integer> selected = pickRandomNumbers(4); // 选择4个图片
        correctIndex = random.nextInt(4);
        int correctNumber = selected.get(correctIndex);
        usedNumbers.add(correctNumber);
        loadAudio(correctNumber - 1);
        playImage.setImageResource(R.drawable.play);
        playHintView.setText(StringResolver.resolve("", ""));
        playing = false;

        for (int i = 0; i < 4; i++) {
            int number = selected.get(i);
            Bitmap bm = AssetBitmapLoader.loadBitmapFromAssets(
                    PcTingyinXuanTuActivity.this,
                    assetDir + StringResolver.resolve("", "") + imagePrefix + number + StringResolver.resolve("", "")
            );
            optionImages[i].setImageBitmap(bm);
            optionButtons[i].setEnabled(true);
            optionButtons[i].setBackgroundColor(Color.WHITE);
        }

        tipView.setText(StringResolver.resolve("", ""));
    }

    private void updateProgress() {
        titleView.setText(StringResolver.resolve("", "")+questionIndex+StringResolver.resolve("", "")+"10"+StringResolver.resolve("", ""));
        progressBar.setProgress(questionIndex);
    }

    private void updateStats() {
        correctCountView.setText(String.valueOf(correctCount));
        int accuracy = questionIndex > 0 ? (correctCount * 100) / (questionIndex) : 0;
        accuracyView.setText(accuracy + StringResolver.resolve("", ""));
    }

    public void onClick(View v) {
        if (answered) return;
        answered = true;
        app.playSound(StringResolver.resolve("", ""));
        int answer = -1;
        int id = v.getId();
        if (id == R.id.btn1) answer = 0;
        else if (id == R.id.btn2) answer = 1;
        else if (id == R.id.btn3) answer = 2;
        else if (id == R.id.btn4) answer = 3;
        else return;
        final int finalAnswer = answer;

        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                // 获取剩余机会
                int remainingFreeChances = PrefsHelper.getInt(PcTingyinXuanTuActivity.this, StringResolver.resolve("", ""), 0);

                // 从第5题开始作答且没有剩余机会时，显示VIP弹窗
                if (remainingFreeChances <= 0 && questionIndex >= 5) {
                    // 显示VIP购买弹窗
                    answered = false;
                    showVipDialog();
                    return; // 直接返回，不进行后续操作
                }

                // 如果机会充足，或者还在前4题，则正常执行
                boolean isCorrect = (finalAnswer == correctIndex);
                if (isCorrect) {
                    app.playSound(StringResolver.resolve("", ""));
                    correctCount++;
                    optionButtons[finalAnswer].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipView.setText(StringResolver.resolve("", ""));
                } else {
                    app.playSound(StringResolver.resolve("", ""));
                    optionButtons[finalAnswer].setBackgroundResource(R.drawable.rectangle_red_bg);
                    optionButtons[correctIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipView.setText(StringResolver.resolve("", "")+(correctIndex+1)+StringResolver.resolve("", ""));
                }
                updateStats();
                handler.postDelayed(new Runnable() {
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
        LinearLayout rootLayout = findViewById(R.id.ll_root);
        Drawable backgroundDrawable = AssetBitmapLoader.loadDrawableFromAssets(this,
                StringResolver.resolve("", ""));
        rootLayout.setBackgroundDrawable(backgroundDrawable);
        // 获取Intent参数
        Intent intent = getIntent();
        category = intent.getIntExtra(StringConstants.tabTypeKey, 0);
        // 根据category设置maxNumber
        switch (category) {
            case 0:
                maxNumber = 24;
                assetDir = StringResolver.resolve("", "");
                imagePrefix = StringResolver.resolve("", "");
                audioPrefix = StringResolver.resolve("", "");
                break;
            case 1:
                maxNumber = 23;
                assetDir = StringResolver.resolve("", "");
                imagePrefix = StringResolver.resolve("", "");
                audioPrefix = StringResolver.resolve("", "");
                break;
            case 2:
                maxNumber = 16;
                assetDir = StringResolver.resolve("", "");
                imagePrefix = StringResolver.resolve("", "");
                audioPrefix = StringResolver.resolve("", "");
                break;
        }

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();

        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.clear, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.daduile, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.sound_wrong, 1));
        }

        random = new Random();
        handler = new Handler(Looper.getMainLooper());

        // 初始化数字列表
        numbers = new ArrayList<>();
        for (int i = 1; i <= maxNumber; i++) numbers.add(i);

        initViews();
        initMediaPlayer();
        resetGame();
    }


    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 处理物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // 结束当前Activity
            return true; // 表示已处理，不再向下传递事件
        }
        return super.onKeyDown(keyCode, event);
    }


}
