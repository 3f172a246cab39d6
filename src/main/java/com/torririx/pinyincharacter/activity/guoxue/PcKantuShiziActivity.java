package com.torririx.pinyincharacter.activity.guoxue;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;
import app.callback.ClickCallback;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public class PcKantuShiziActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int TOTAL_QUESTIONS = 10;
    private static final int CHARS_PER_ROUND = 4;
    
    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map<String, Integer> soundIds;
    
    private TextView titleText;
    private ProgressBar progressBar;
    private ImageView questionImage;
    private TextView tipText;
    private FrameLayout[] optionLayouts;
    private ImageView[] optionImages;
    private TextView correctCountText;
    private TextView accuracyText;
    
    private Random random;
    private Handler handler;
    
    private int round = 0;
    private int correctCount = 0;
    private int correctIndex = 0;
    private boolean answerLocked = false;
    
    
    private List<Integer> allIds;
    private List<Integer> usedIds;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_kantu_shizi);
        
        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", "")));
        
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        
        if (!soundIds.containsKey(StringResolver.decode("", "")) || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.click, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", "")) || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.clear, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", "")) || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.daduile, 1));
        }
        if (!soundIds.containsKey(StringResolver.decode("", "")) || soundIds.get(StringResolver.decode("", "")) == 0) {
            soundIds.put(StringResolver.decode("", ""), soundPool.load(this, R.raw.sound_wrong, 1));
        }
        

        random = new Random();
        handler = new Handler(Looper.getMainLooper());
        
        // 生成所有ID (1-98)
        allIds = new ArrayList<>();
        for (int i = 1; i <= 98; i++) {
            allIds.add(i);
        }
        

        initViews();
        startGame();
    }
    
    private void initViews() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.playSound(StringResolver.decode("", ""));
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick(){
                        finish();
                    }
                });
            }
        });
        
        titleText = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        questionImage = (ImageView) findViewById(R.id.iv_des);
        tipText = (TextView) findViewById(R.id.tv_tip);
        
        optionLayouts = new FrameLayout[4];
        optionLayouts[0] = (FrameLayout) findViewById(R.id.btn1);
        optionLayouts[1] = (FrameLayout) findViewById(R.id.btn2);
        optionLayouts[2] = (FrameLayout) findViewById(R.id.btn3);
        optionLayouts[3] = (FrameLayout) findViewById(R.id.btn4);
        
        int margin = getResources().getDimensionPixelOffset(R.dimen.btn_margin_right);
        int availableWidth = ScreenMetrics.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) - 3 * margin;
        int btnSize = availableWidth / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnSize, btnSize);
        params.rightMargin = margin;
        optionLayouts[0].setLayoutParams(params);
        optionLayouts[1].setLayoutParams(params);
        optionLayouts[2].setLayoutParams(params);
        optionLayouts[3].setLayoutParams(new LinearLayout.LayoutParams(btnSize, btnSize));
        
        optionImages = new ImageView[4];
        optionImages[0] = (ImageView) findViewById(R.id.iv_content1);
        optionImages[1] = (ImageView) findViewById(R.id.iv_content2);
        optionImages[2] = (ImageView) findViewById(R.id.iv_content3);
        optionImages[3] = (ImageView) findViewById(R.id.iv_content4);
        
        for (int i = 0; i < 4; i++) {
            optionLayouts[i].setOnClickListener(this);
        }
        
        correctCountText = (TextView) findViewById(R.id.tv_num1);
        accuracyText = (TextView) findViewById(R.id.tv_num2);
    }
    
    private void startGame() {
        round = 0;
        correctCount = 0;
        usedIds = new ArrayList<>();
        updateStats();
        nextRound();
    }
    
    private void nextRound() {
        if (round >= TOTAL_QUESTIONS) {
            showResultDialog();
            return;
        }
        
        answerLocked = false;
        round++;
        updateProgress();
        
        // 获取4个随机ID
        List<Integer> ids = pickIds(CHARS_PER_ROUND);
        correctIndex = random.nextInt(CHARS_PER_ROUND);
        int correctId = ids.get(correctIndex);
        usedIds.add(correctId);
        
        // 显示题目
        Bitmap qBitmap = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.decode("", "") + correctId + StringResolver.decode("", ""));
        questionImage.setImageBitmap(qBitmap);
        
        // 显示选项
        for (int i = 0; i < CHARS_PER_ROUND; i++) {
            int id = ids.get(i);
            Bitmap bitmap = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.decode("", "") + id + StringResolver.decode("", ""));
            optionImages[i].setImageBitmap(bitmap);
            optionLayouts[i].setEnabled(true);
            optionLayouts[i].setBackgroundColor(Color.WHITE);
        }
        
        tipText.setText(StringResolver.decode("", ""));
    }
    
    private List<Integer> pickIds(int count) {
        List<Integer> result = new ArrayList<>();
        List<Integer> available = new ArrayList<>();
        for (int id : allIds) {
            if (!usedIds.contains(id)) {
                available.add(id);
            }
        }
        if (available.size() < count) {
            usedIds.clear();
            available = new ArrayList<>(allIds);
        }
        Collections.shuffle(available, random);
        for (int i = 0; i < count && i < available.size(); i++) {
            result.add(available.get(i));
        }
        return result;
    }
    
    private void updateProgress() {
        titleText.setText(StringResolver.decode("", "") + round + StringResolver.decode("", "") + TOTAL_QUESTIONS + StringResolver.decode("", ""));
        progressBar.setProgress(round);
    }
    
    private void updateStats() {
        correctCountText.setText(String.valueOf(correctCount));
        int accuracy = round > 0 ? (correctCount * 100 / round) : 0;
        accuracyText.setText(accuracy + StringResolver.decode("", ""));
    }
    
    @Override
    public void onClick(View v) {
        if (answerLocked) {
            return;
        }
        answerLocked = true;
        
        app.playSound(StringResolver.decode("", ""));
        
        final int index;
        if (v.getId() == R.id.btn1) {
            index = 0;
        } else if (v.getId() == R.id.btn2) {
            index = 1;
        } else if (v.getId() == R.id.btn3) {
            index = 2;
        } else if (v.getId() == R.id.btn4) {
            index = 3;
        } else {
            return;
        }
        
        // 添加点击动画效果
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick(){
                // 计数不大于0且已到第5题时，弹出购买对话框
                int storedCount = PrefsHelper.getInt(PcKantuShiziActivity.this, StringResolver.decode("", ""), 0);
                if (storedCount <= 0 && round >= 5) {
                    answerLocked = false;
                    showPurchaseDialog();
                    return;
                }
                
                if (index == correctIndex) {
                    app.playSound(StringResolver.decode("", ""));
                    correctCount++;
                    optionLayouts[index].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.decode("", ""));
                } else {
                    app.playSound(StringResolver.decode("", ""));
                    optionLayouts[index].setBackgroundResource(R.drawable.rectangle_red_bg);
                    optionLayouts[correctIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                    tipText.setText(StringResolver.decode("", "") + (correctIndex + 1) + StringResolver.decode("", ""));
                }
                
                updateStats();
                
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextRound();
                    }
                }, 800);
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * 展示结果对话框
     */
    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        
        // 初始化对话框控件
        TextView tvResultCount = (TextView) dialogView.findViewById(R.id.tv_result_count);
        TextView tvResultAccuracyValue = (TextView) dialogView.findViewById(R.id.tv_result_accuracy_value);
        TextView tvResultComment = (TextView) dialogView.findViewById(R.id.tv_result_comment);
        View btnExit = dialogView.findViewById(R.id.btn_exit);
        View btnRestart = dialogView.findViewById(R.id.btn_restart);
        
        // 计算正确率
        int accuracy = (correctCount * 100 / TOTAL_QUESTIONS);
        
        // 设置结果数据
        tvResultCount.setText(String.valueOf(correctCount));
        tvResultAccuracyValue.setText(accuracy + StringResolver.decode("", ""));
        
        // 根据正确率设置评语和颜色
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
        
        tvResultComment.setText(comment);
        tvResultComment.setTextColor(commentColor);
        
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);
            // 设置宽度为屏幕宽度的85%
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
                app.playSound(StringResolver.decode("", ""));
                startGame();
            }
        });
    }
    
    /**
     * 显示VIP购买对话框
     */
    private void showPurchaseDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);
        
        TextView title = new TextView(this);
        title.setText(StringResolver.decode("", ""));
        title.setTextSize(32);
        title.setGravity(android.view.Gravity.CENTER);
        layout.addView(title);
        
        TextView vipTip = new TextView(this);
        vipTip.setText(R.string.purchase_vip_tip);
        vipTip.setTextSize(20);
        vipTip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        vipTip.setGravity(android.view.Gravity.CENTER);
        vipTip.setTypeface(null, android.graphics.Typeface.BOLD);
        vipTip.setPadding(0, 24, 0, 32);
        layout.addView(vipTip);
        
        TextView interestTip = new TextView(this);
        interestTip.setText(R.string.vip_interest_tip);
        interestTip.setTextSize(16);
        interestTip.setTextColor(Color.BLACK);
        interestTip.setGravity(android.view.Gravity.LEFT);
        interestTip.setPadding(0, 8, 0, 8);
        layout.addView(interestTip);
        
        LinearLayout interestsContainer = new LinearLayout(this);
        interestsContainer.setOrientation(LinearLayout.VERTICAL);
        
        GradientDrawable interestsBg = new GradientDrawable();
        interestsBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        interestsBg.setCornerRadius(30);
        interestsBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        interestsContainer.setBackground(interestsBg);
        
        interestsContainer.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 32, 0, 32);
        interestsContainer.setLayoutParams(containerParams);
        
        String[][] interestItems = {
            {StringResolver.decode("", ""), getResources().getString(R.string.interest_1)},
            {StringResolver.decode("", ""), getResources().getString(R.string.interest_2)},
            {StringResolver.decode("", ""), getResources().getString(R.string.interest_3)}
        };
        
        for (String[] item : interestItems) {
            LinearLayout interestItem = new LinearLayout(this);
            interestItem.setOrientation(LinearLayout.HORIZONTAL);
            interestItem.setGravity(android.view.Gravity.CENTER_VERTICAL);
            interestItem.setPadding(0, 15, 0, 15);
            
            TextView interestItemLabel = new TextView(this);
            interestItemLabel.setText(item[0]);
            interestItemLabel.setTextSize(20);
            interestItemLabel.setPadding(0,0,20,0);
            interestItem.addView(interestItemLabel);
            
            TextView interestItemDesc = new TextView(this);
            interestItemDesc.setText(item[1]);
            interestItemDesc.setTextSize(20);
            interestItemDesc.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            interestItem.addView(interestItemDesc);
            
            interestsContainer.addView(interestItem);
        }
        
        layout.addView(interestsContainer);
        
        LinearLayout buttonsLayout = new LinearLayout(this);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(android.view.Gravity.CENTER);
        buttonsLayout.setPadding(0, 20, 0, 0);
        buttonsLayout.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        final Button cancelBtn = new Button(this);
        cancelBtn.setText(R.string.think_again);
        cancelBtn.setTextSize(15);
        cancelBtn.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setColor(Color.WHITE);
        cancelBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBg.setCornerRadius(40);
        cancelBtn.setBackground(cancelBg);
        
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
            0, 120, 1);
        cancelParams.setMargins(10, 0, 20, 0);
        cancelBtn.setLayoutParams(cancelParams);
        
        buttonsLayout.addView(cancelBtn);
        
        final Button purchaseBtn = new Button(this);
        purchaseBtn.setText(R.string.purchase_vip_now);
        purchaseBtn.setTextSize(15);
        purchaseBtn.setTextColor(Color.WHITE);
        purchaseBtn.setTypeface(null, android.graphics.Typeface.BOLD);
        
        GradientDrawable purchaseBg = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[] {getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)});
        purchaseBg.setCornerRadius(40);
        purchaseBtn.setBackground(purchaseBg);
        
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
            0, 120, 1);
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseBtn.setLayoutParams(purchaseParams);
        
        buttonsLayout.addView(purchaseBtn);
        
        layout.addView(buttonsLayout);
        
        builder.setView(layout);
        builder.setCancelable(true);
        
        final AlertDialog dialog = builder.create();
        dialog.show();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PcKantuShiziActivity.this, SetActivity.class);
                startActivity(intent);
            }
        });
    }
}
