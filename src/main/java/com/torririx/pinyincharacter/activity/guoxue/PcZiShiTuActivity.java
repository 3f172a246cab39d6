package com.torririx.pinyincharacter.activity.guoxue;

import strings.StringResolver;
import app.callback.ClickCallback;
import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.ViewAnimationHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 看图识字练习，每局 MAX_ROUNDS 道题，每题从4个选项中选出与题目图对应的一项
 */
public class PcZiShiTuActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int MAX_ROUNDS = 10;

    private SoundPool soundPool;
    private Map soundIds;
    private PinyinCharacterApp app;
    private Random random;
    private Handler mainHandler;

    // UI
    private TextView titleText, scoreText, accuracyText, tipText;
    private ProgressBar progressBar;
    private ImageView characterImage;    // 题目图
    private ImageView[] optionImages;    // 4个选项图
    private FrameLayout[] optionButtons;

    // 游戏状态
    private List allNumbers;
    private List usedNumbers;
    private int roundCount = 0;
    private int correctCount = 0;
    private int correctIndex = 0;        // 当前正确图片的下标（0-3）
    private boolean answerLocked = false;

    /**
     * 从数字池中随机抽出 count 个不重复数字
     * 若池中已用过太多，自动重置
     */
    private List pickNumbers(int count) {
        List result = new ArrayList<>();
        List available = new ArrayList<>();
        for (Integer n : (List<Integer>) allNumbers) {
            if (!usedNumbers.contains(n)) {
                available.add(n);
            }
        }
        if (available.size() < count) {
            usedNumbers.clear();
            available = new ArrayList<>(allNumbers);
        }
        Collections.shuffle(available, random);
        for (int i = 0; i < count && i < available.size(); i++) {
            result.add(available.get(i));
        }
        return result;
    }

    private void bindViews() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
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

        titleText = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        characterImage = (ImageView) findViewById(R.id.iv_des);
        tipText = (TextView) findViewById(R.id.tv_tip);

        optionButtons = new FrameLayout[4];
        optionButtons[0] = (FrameLayout) findViewById(R.id.btn1);
        optionButtons[1] = (FrameLayout) findViewById(R.id.btn2);
        optionButtons[2] = (FrameLayout) findViewById(R.id.btn3);
        optionButtons[3] = (FrameLayout) findViewById(R.id.btn4);

        optionImages = new ImageView[4];
        optionImages[0] = (ImageView) findViewById(R.id.iv_content1);
        optionImages[1] = (ImageView) findViewById(R.id.iv_content2);
        optionImages[2] = (ImageView) findViewById(R.id.iv_content3);
        optionImages[3] = (ImageView) findViewById(R.id.iv_content4);

        for (int i = 0; i < 4; i++) {
            optionButtons[i].setOnClickListener(this);
        }

        scoreText = (TextView) findViewById(R.id.tv_num1);
        accuracyText = (TextView) findViewById(R.id.tv_num2);
    }

    private void startNewGame() {
        roundCount = 0;
        correctCount = 0;
        usedNumbers = new ArrayList<>();
        updateStats();
        nextQuestion();
    }

    private void showVipDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);

        TextView headerText = new TextView(this);
        headerText.setText(StringResolver.resolve("", ""));
        headerText.setTextSize(32);
        headerText.setGravity(Gravity.CENTER);
        layout.addView(headerText);

        TextView tipVip = new TextView(this);
        tipVip.setText(R.string.purchase_vip_tip);
        tipVip.setTextSize(20);
        tipVip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tipVip.setGravity(Gravity.CENTER);
        tipVip.setTypeface(null, android.graphics.Typeface.BOLD);
        tipVip.setPadding(0, 24, 0, 32);
        layout.addView(tipVip);

        TextView interestTitle = new TextView(this);
        interestTitle.setText(R.string.vip_interest_tip);
        interestTitle.setTextSize(16);
        interestTitle.setTextColor(android.graphics.Color.BLACK);
        interestTitle.setGravity(Gravity.LEFT);
        interestTitle.setPadding(0, 8, 0, 8);
        layout.addView(interestTitle);

        LinearLayout card1 = new LinearLayout(this);
        card1.setOrientation(LinearLayout.VERTICAL);
        android.graphics.drawable.GradientDrawable cardBg = new android.graphics.drawable.GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBg.setCornerRadius(30);
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        card1.setBackground(cardBg);
        card1.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams card1Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        card1Params.setMargins(0, 32, 0, 32);
        card1.setLayoutParams(card1Params);

        String[][] interests = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}};
        for (String[] item : interests) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 15, 0, 15);
            TextView marker = new TextView(this);
            marker.setText(item[0]);
            marker.setTextSize(20);
            marker.setPadding(0, 0, 20, 0);
            row.addView(marker);
            TextView content = new TextView(this);
            content.setText(item[1]);
            content.setTextSize(20);
            content.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            row.addView(content);
            card1.addView(row);
        }
        layout.addView(card1);

        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setPadding(0, 20, 0, 0);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button restBtn = new Button(this);
        restBtn.setText(R.string.think_again);
        restBtn.setTextSize(15);
        restBtn.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        android.graphics.drawable.GradientDrawable restBg = new android.graphics.drawable.GradientDrawable();
        restBg.setColor(android.graphics.Color.WHITE);
        restBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        restBg.setCornerRadius(40);
        restBtn.setBackground(restBg);
        LinearLayout.LayoutParams restParams = new LinearLayout.LayoutParams(
                0, 120, 1);
        restParams.setMargins(10, 0, 20, 0);
        restBtn.setLayoutParams(restParams);
        buttonRow.addView(restBtn);

        Button buyBtn = new Button(this);
        buyBtn.setText(R.string.purchase_vip_now);
        buyBtn.setTextSize(15);
        buyBtn.setTextColor(android.graphics.Color.WHITE);
        buyBtn.setTypeface(null, android.graphics.Typeface.BOLD);
        android.graphics.drawable.GradientDrawable buyBg = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)});
        buyBg.setCornerRadius(40);
        buyBtn.setBackground(buyBg);
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(
                0, 120, 1);
        buyParams.setMargins(20, 0, 10, 0);
        buyBtn.setLayoutParams(buyParams);
        buttonRow.addView(buyBtn);

        layout.addView(buttonRow);

        builder.setView(layout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        restBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(PcZiShiTuActivity.this, SetActivity.class));
            }
        });
    }

    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View resultView = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(resultView);
        builder.setCancelable(false);

        TextView tvCount = (TextView) resultView.findViewById(R.id.tv_result_count);
        TextView tvAccuracy = (TextView) resultView.findViewById(R.id.tv_result_accuracy_value);
        TextView tvComment = (TextView) resultView.findViewById(R.id.tv_result_comment);
        View btnExit = resultView.findViewById(R.id.btn_exit);
        View btnRestart = resultView.findViewById(R.id.btn_restart);

        int total = MAX_ROUNDS;
        int right = correctCount;
        int accuracy = (right * 100) / total;

        tvCount.setText(String.valueOf(right));
        tvAccuracy.setText(accuracy + StringResolver.resolve("", ""));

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
        tvComment.setText(comment);
        tvComment.setTextColor(commentColor);

        final AlertDialog dialog = builder.create();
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
                app.playSound(StringResolver.resolve("", ""));
                startNewGame();
            }
        });
    }

    /**
     * 加载下一道题：
     * - 随机抽4个不重复数字
     * - 随机选一个作为正确答案，显示题目图
     * - 4个选项显示各自对应的图片
     */
    private void nextQuestion() {
        if (roundCount >= MAX_ROUNDS) {
            showResultDialog();
            return;
        }

        answerLocked = false;
        roundCount++;
        updateProgress();

        // 抽4个不重复数字
        List picked = pickNumbers(4);

        // 随机选正确答案
        correctIndex = random.nextInt(4);
        int correctNum = (Integer) picked.get(correctIndex);
        usedNumbers.add(correctNum);

        // 题目图
        characterImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this,
                StringResolver.resolve("", "") + correctNum + StringResolver.resolve("", "")));

        // 4个图片选项
        for (int i = 0; i < 4; i++) {
            int num = (Integer) picked.get(i);
            optionImages[i].setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this,
                    StringResolver.resolve("", "") + num + StringResolver.resolve("", "")));
            optionButtons[i].setEnabled(true);
            optionButtons[i].setBackgroundColor(Color.WHITE);
        }

        tipText.setText(StringResolver.resolve("", ""));
    }

    private void updateProgress() {
        titleText.setText(StringResolver.resolve("", "") + roundCount + StringResolver.resolve("", "") + MAX_ROUNDS + StringResolver.resolve("", ""));
        progressBar.setProgress(roundCount);
    }

    private void updateStats() {
        scoreText.setText(String.valueOf(correctCount));
        int accuracy = roundCount > 0 ? (correctCount * 100) / roundCount : 0;
        accuracyText.setText(accuracy + StringResolver.resolve("", ""));
    }

    @Override
    public void onClick(View v) {
        if (answerLocked) {
            return;
        }
        answerLocked = true;
        app.playSound(StringResolver.resolve("", ""));

        int selected;
        int id = v.getId();
        if (id == R.id.btn1) {
            selected = 0;
        } else if (id == R.id.btn2) {
            selected = 1;
        } else if (id == R.id.btn3) {
            selected = 2;
        } else if (id == R.id.btn4) {
            selected = 3;
        } else {
            return;
        }

        final int chosenIndex = selected;
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                boolean isVip = PrefsHelper.getInt(PcZiShiTuActivity.this, StringResolver.resolve("", ""), 0) > 0;
                if (!isVip && roundCount >= 5) {
                    answerLocked = false;
                    showVipDialog();
                    return;
                }

                if (chosenIndex == correctIndex) {
                    app.playSound(StringResolver.resolve("", ""));
                    correctCount++;
                    optionButtons[chosenIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.resolve("", ""));
                } else {
                    app.playSound(StringResolver.resolve("", ""));
                    optionButtons[chosenIndex].setBackgroundResource(R.drawable.rectangle_red_bg);
                    optionButtons[correctIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.resolve("", "") + (correctIndex + 1) + StringResolver.resolve("", ""));
                }
                updateStats();
                mainHandler.postDelayed(new Runnable() {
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
        setContentView(R.layout.activity_pc_zi_shi_tu);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.ll_root);
        rootView.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();

        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.clear, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.daduile, 1));
        }
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.sound_wrong, 1));
        }

        random = new Random();
        mainHandler = new Handler(Looper.getMainLooper());
        allNumbers = new ArrayList<>();
        for (int i = 1; i <= 98; i++) {
            allNumbers.add(i);
        }

        bindViews();
        startNewGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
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
