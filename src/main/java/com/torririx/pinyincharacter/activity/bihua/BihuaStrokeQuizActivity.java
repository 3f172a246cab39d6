package com.torririx.pinyincharacter.activity.bihua;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;

import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ClickCallback;
import app.database.ItemDao;
import model.ItemRecord;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 笔画测验
 * 显示完整汉字，要求从几个子图中选择
 */
public class BihuaStrokeQuizActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView charImage;
    private TextView questionText;
    private TextView correctCountView;
    private TextView accuracyView;
    private ProgressBar progressBar;
    private FrameLayout[] optionButtons;
    private ImageView[] optionImages;

    private List characterList;
    private List questionOrder;
    private ItemRecord currentItem;

    private int askedCount;
    private int correctCount;
    private int correctIndex;
    private boolean answered = true; // no question is open until the characters load

    private ItemDao repository;
    private SoundPool soundPool;
    private Map soundIds;
    private PinyinCharacterApp app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setGravity(Gravity.CENTER);
        dialogLayout.setPadding(80, 48, 80, 50);

        // 标题
        TextView titleText = new TextView(this);
        titleText.setText(StringResolver.decode("", ""));
        titleText.setTextSize(32);
        titleText.setGravity(Gravity.CENTER);
        dialogLayout.addView(titleText);

        // 提示文本
        TextView tipText = new TextView(this);
        tipText.setText(R.string.purchase_vip_tip);
        tipText.setTextSize(20);
        tipText.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tipText.setGravity(Gravity.CENTER);
        tipText.setTypeface(null, Typeface.BOLD);
        tipText.setPadding(0, 24, 0, 32);
        dialogLayout.addView(tipText);

        // 兴趣标签部分
        TextView lingxing_title = new TextView(this);
        lingxing_title.setText(R.string.vip_interest_tip);
        lingxing_title.setTextSize(16);
        lingxing_title.setTextColor(Color.BLACK);
        lingxing_title.setGravity(Gravity.LEFT);
        lingxing_title.setPadding(0, 8, 0, 8);
        dialogLayout.addView(lingxing_title);

        LinearLayout interestLayout = new LinearLayout(this);
        interestLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable interestBackground = new GradientDrawable();
        interestBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        interestBackground.setCornerRadius(30);
        interestBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        interestLayout.setBackground(interestBackground);
        interestLayout.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams interestParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        interestParams.setMargins(0, 32, 0, 32);
        interestLayout.setLayoutParams(interestParams);

        String[][] interests = {
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.decode("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] interest : interests) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView symbolText = new TextView(this);
            symbolText.setText(interest[0]);
            symbolText.setTextSize(20);
            symbolText.setPadding(0, 0, 20, 0);
            itemLayout.addView(symbolText);

            TextView interestText = new TextView(this);
            interestText.setText(interest[1]);
            interestText.setTextSize(20);
            interestText.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(interestText);

            interestLayout.addView(itemLayout);
        }
        dialogLayout.addView(interestLayout);

        // 按钮区域
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 再想想按钮
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.think_again);
        cancelButton.setTextSize(15);
        cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setColor(Color.WHITE);
        cancelBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBackground.setCornerRadius(40);
        cancelButton.setBackground(cancelBackground);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, 120, 1);
        cancelParams.setMargins(10, 0, 20, 0);
        cancelButton.setLayoutParams(cancelParams);
        buttonLayout.addView(cancelButton);

        // 立即购买按钮
        Button confirmButton = new Button(this);
        confirmButton.setText(R.string.purchase_vip_now);
        confirmButton.setTextSize(15);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTypeface(null, Typeface.BOLD);

        GradientDrawable confirmBackground = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)}
        );
        confirmBackground.setCornerRadius(40);
        confirmButton.setBackground(confirmBackground);

        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                0, 120, 1);
        confirmParams.setMargins(20, 0, 10, 0);
        confirmButton.setLayoutParams(confirmParams);
        buttonLayout.addView(confirmButton);

        dialogLayout.addView(buttonLayout);

        builder.setView(dialogLayout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BihuaStrokeQuizActivity.this, SetActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua_stroke_quiz);

        ((LinearLayout) findViewById(R.id.ll_root))
                .setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", "")));

        titleView = findViewById(R.id.tv_title);
        charImage = findViewById(R.id.iv_des);
        questionText = findViewById(R.id.tv_question);
        correctCountView = findViewById(R.id.tv_num1);
        accuracyView = findViewById(R.id.tv_num2);
        progressBar = findViewById(R.id.progressBar);
        ((ImageButton) findViewById(R.id.iv_back)).setOnClickListener(this);

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.decode("", "")) || (Integer) soundIds.get(StringResolver.decode("", "")) == 0)
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.click, 1));
        if (!soundIds.containsKey(StringResolver.decode("", "")) || (Integer) soundIds.get(StringResolver.decode("", "")) == 0)
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.clear, 1));
        if (!soundIds.containsKey(StringResolver.decode("", "")) || (Integer) soundIds.get(StringResolver.decode("", "")) == 0)
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.daduile, 1));
        if (!soundIds.containsKey(StringResolver.decode("", "")) || (Integer) soundIds.get(StringResolver.decode("", "")) == 0)
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.sound_wrong, 1));

        optionButtons = new FrameLayout[]{
                (FrameLayout) findViewById(R.id.btn1),
                (FrameLayout) findViewById(R.id.btn2),
                (FrameLayout) findViewById(R.id.btn3),
                (FrameLayout) findViewById(R.id.btn4)
        };
        optionImages = new ImageView[]{
                (ImageView) findViewById(R.id.iv_content1),
                (ImageView) findViewById(R.id.iv_content2),
                (ImageView) findViewById(R.id.iv_content3),
                (ImageView) findViewById(R.id.iv_content4)
        };
        for (FrameLayout button : optionButtons) {
            button.setOnClickListener(this);
        }

        repository = ItemDao.getInstance(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dbFile = getDatabasePath(StringResolver.decode("", ""));
                boolean dataInstalled = PrefsHelper.getBoolean(BihuaStrokeQuizActivity.this, StringResolver.decode("", ""))
                        && dbFile.exists();
                if (!dataInstalled) {
                    boolean installed = InstallUtils.copyAsset(
                            BihuaStrokeQuizActivity.this,
                            StringResolver.decode("", ""),
                            StringResolver.decode("", "")
                    );
                    if (installed) {
                        PrefsHelper.putBoolean(BihuaStrokeQuizActivity.this, StringResolver.decode("", ""), true);
                    }
                }
                final List items = repository.getAll();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        characterList = items == null ? new ArrayList() : items;
                        if (characterList.size() > 100) {
                            characterList = new ArrayList(characterList.subList(0, 100));
                        }
                        startNewRound();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            app.playSound(StringResolver.decode("", ""));
            finish();
            return;
        }
        if (answered) return;
        int clickedIndex = -1;
        for (int i = 0; i < optionButtons.length; i++) {
            if (v == optionButtons[i]) {
                clickedIndex = i;
                break;
            }
        }
        if (clickedIndex < 0) return;
        int latest = PrefsHelper.getInt(this, StringResolver.decode("", ""), 0);
        if (latest <= 0 && askedCount >= 5) {
            showVipDialog();
            return;
        }
        answered = true;
        final int position = clickedIndex;
        app.playSound(StringResolver.decode("", ""));
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                if (position == correctIndex) {
                    app.playSound(StringResolver.decode("", ""));
                    correctCount++;
                    optionButtons[position].setBackgroundResource(R.drawable.rectangle_green_bg);
                    questionText.setText(StringResolver.decode("", ""));
                } else {
                    app.playSound(StringResolver.decode("", ""));
                    optionButtons[position].setBackgroundResource(R.drawable.rectangle_red_bg);
                    optionButtons[correctIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                    questionText.setText(StringResolver.decode("", "") + (correctIndex + 1) + StringResolver.decode("", ""));
                }
                updateStats();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNextQuestion();
                    }
                }, 800);
            }
        });
    }

    private void showNextQuestion() {
        if (characterList.isEmpty()) {
            questionText.setText(StringResolver.decode("", ""));
            return;
        }
        if (askedCount >= 10) {
            showResultDialog();
            return;
        }
        currentItem = (ItemRecord) characterList.get((Integer) questionOrder.get(askedCount % questionOrder.size()));
        askedCount++;
        answered = false;
        int totalStroke = Math.max(1, currentItem.getStrokeCount());
        int optionCount = Math.min(4, totalStroke);
        int correctStroke = 1 + random.nextInt(optionCount);
        List indices = new ArrayList();
        indices.add(correctStroke);
        for (int i = 1; i <= currentItem.getStrokeCount() && indices.size() < optionCount; i++) {
            if (i != correctStroke) indices.add(i);
        }
        Collections.shuffle(indices, random);
        correctIndex = indices.indexOf(correctStroke);
        titleView.setText(askedCount + StringResolver.decode("", "") + 10);
        progressBar.setProgress(askedCount);
        charImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this,
                StringResolver.decode("", "") + currentItem.getLevel() + StringResolver.decode("", "") + currentItem.getCode() + StringResolver.decode("", "")));
        questionText.setText(StringResolver.decode("", "") + currentItem.getName() + StringResolver.decode("", "") + correctStroke + StringResolver.decode("", ""));
        for (int i = 0; i < 4; i++) {
            if (i < indices.size()) {
                int stroke = (Integer) indices.get(i);
                optionButtons[i].setVisibility(View.VISIBLE);
                optionButtons[i].setEnabled(true);
                optionButtons[i].setBackgroundColor(Color.WHITE);
                optionImages[i].setImageDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,
                        StringResolver.decode("", "") + currentItem.getLevel() + StringResolver.decode("", "") + currentItem.getCode() + StringResolver.decode("", "") + stroke + StringResolver.decode("", "")));
            } else {
                optionButtons[i].setVisibility(View.GONE);
            }
        }
    }

    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView countText = (TextView) dialogView.findViewById(R.id.tv_result_count);
        TextView accuracyText = (TextView) dialogView.findViewById(R.id.tv_result_accuracy_value);
        TextView commentText = (TextView) dialogView.findViewById(R.id.tv_result_comment);
        View exitButton = dialogView.findViewById(R.id.btn_exit);
        View restartButton = dialogView.findViewById(R.id.btn_restart);
        int accuracy = correctCount * 100 / 10;
        countText.setText(String.valueOf(correctCount));
        accuracyText.setText(accuracy + StringResolver.decode("", ""));
        if (accuracy == 100) {
            commentText.setText(StringResolver.decode("", ""));
            commentText.setTextColor(Color.parseColor(StringResolver.decode("", "")));
        } else if (accuracy >= 70) {
            commentText.setText(StringResolver.decode("", ""));
            commentText.setTextColor(Color.parseColor(StringResolver.decode("", "")));
        } else if (accuracy >= 50) {
            commentText.setText(StringResolver.decode("", ""));
            commentText.setTextColor(Color.parseColor(StringResolver.decode("", "")));
        } else {
            commentText.setText(StringResolver.decode("", ""));
            commentText.setTextColor(Color.parseColor(StringResolver.decode("", "")));
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            dialog.getWindow().setAttributes(params);
        }
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                app.playSound(StringResolver.decode("", ""));
                startNewRound();
            }
        });
    }

    private void startNewRound() {
        questionOrder = new ArrayList();
        for (int i = 0; i < characterList.size(); i++) {
            questionOrder.add(i);
        }
        Collections.shuffle(questionOrder, random);
        askedCount = 0;
        correctCount = 0;
        updateStats();
        showNextQuestion();
    }

    private void updateStats() {
        correctCountView.setText(String.valueOf(correctCount));
        int accuracy = askedCount > 0 ? correctCount * 100 / askedCount : 0;
        accuracyView.setText(accuracy + StringResolver.decode("", ""));
    }
}
