package com.torririx.pinyincharacter.activity.guoxue;

import model.OrderInfo;

import app.database.ChapterDao;

import util.ScreenMetrics;
import util.InstallUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import app.callback.ClickCallback;
import util.ViewAnimationHelper;
import util.AssetBitmapLoader;
import util.PrefsHelper;
import strings.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 拼音选汉字游戏页面
 */
public class PcPinyinXuanHanziActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = PcPinyinXuanHanziActivity.class.getSimpleName();
    private ChapterDao wordRepository; // 单词数据仓库

    private int questionIndex = 0; // 当前题目序号
    private int correctCount = 0; // 正确题目数量
    private List words; // 单词列表
    private Random random; // 随机数生成器

    // 控件定义
    private TextView tvTitle;          // 标题
    private ProgressBar progressBar;   // 进度条
    private TextView tvPinyin;         // 显示的拼音
    private TextView tvTip;            // 提示文本
    private FrameLayout[] btnLayouts;  // 4个选项按钮布局
    private ImageView[] ivContents;    // 4个选项中的汉字图片

    private TextView tvNum1;          // 数字1（正确题目数）
    private TextView tvNum2;          // 数字2（正确率百分比）

    private Handler mainHandler;       // 主线程Handler，用于延迟操作
    private int answerIndex = 0;       // 正确答案的索引（0-3）
    private boolean answered = false;  // 是否已点击选项标记
    private ProgressDialog progressDialog; // 进度对话框

    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;



    /**
     * 安全关闭进度对话框
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 从单词列表中随机选择指定数量的单词
     */
    private List pickRandomWords(int count) {
        List picked = new ArrayList();
        List pool = new ArrayList(words);
        Collections.shuffle(pool, random);
        for (int i = 0; i < count && i < pool.size(); i++) {
            picked.add(pool.get(i));
        }
        return picked;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 关闭按钮
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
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
        tvTitle = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvPinyin = (TextView) findViewById(R.id.tv_pinyin);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        // 四个选项按钮布局
        btnLayouts = new FrameLayout[4];
        btnLayouts[0] = (FrameLayout) findViewById(R.id.btn1);
        btnLayouts[1] = (FrameLayout) findViewById(R.id.btn2);
        btnLayouts[2] = (FrameLayout) findViewById(R.id.btn3);
        btnLayouts[3] = (FrameLayout) findViewById(R.id.btn4);

        // 动态计算按钮尺寸
        int margin = getResources().getDimensionPixelOffset(R.dimen.btn_margin_right);
        int screenWidth = ScreenMetrics.getScreenWidth(this);
        int paddingH = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int available = screenWidth - paddingH * 2 - margin * 3;
        int btnSize = available / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btnSize, btnSize);
        lp.rightMargin = margin;
        btnLayouts[0].setLayoutParams(lp);
        btnLayouts[1].setLayoutParams(lp);
        btnLayouts[2].setLayoutParams(lp);
        // 第四个按钮没有右边距
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(btnSize, btnSize);
        btnLayouts[3].setLayoutParams(lp4);

        // 选项图片控件
        ivContents = new ImageView[4];
        ivContents[0] = (ImageView) findViewById(R.id.iv_content1);
        ivContents[1] = (ImageView) findViewById(R.id.iv_content2);
        ivContents[2] = (ImageView) findViewById(R.id.iv_content3);
        ivContents[3] = (ImageView) findViewById(R.id.iv_content4);

        // 设置点击监听
        for (int i = 0; i < 4; i++) {
            btnLayouts[i].setOnClickListener(this);
        }

        // 统计数字
        tvNum1 = (TextView) findViewById(R.id.tv_num1);
        tvNum2 = (TextView) findViewById(R.id.tv_num2);
    }

    /**
     * 开始新游戏，重置状态并显示第一题
     */
    private void startNewGame() {
        questionIndex = 0;
        correctCount = 0;
        updateStats();
        showNextQuestion();
    }

    private void showVipDialog() {
        // 创建 AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 创建自定义布局的 LinearLayout 作为 Dialog 内容
        android.widget.LinearLayout dialogLayout = new android.widget.LinearLayout(this);
        dialogLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        dialogLayout.setGravity(android.view.Gravity.CENTER);
        dialogLayout.setPadding(80, 48, 80, 50); // 内边距

        // 标题
        TextView tvTitle = new TextView(this);
        tvTitle.setText(StringResolver.resolve("", ""));
        tvTitle.setTextSize(32);
        tvTitle.setGravity(Gravity.CENTER);
        dialogLayout.addView(tvTitle);

        // 购买提示文字 - 横向居中，特殊颜色
        TextView tvTip = new TextView(this);
        tvTip.setText(R.string.purchase_vip_tip);
        tvTip.setTextSize(20);
        tvTip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTip.setPadding(0, 24, 0, 32);
        dialogLayout.addView(tvTip);

        // 会员权益提示 - 左对齐
        TextView tvBenefitTitle = new TextView(this);
        tvBenefitTitle.setText(R.string.vip_interest_tip);
        tvBenefitTitle.setTextSize(16);
        tvBenefitTitle.setTextColor(0xFF000000);
        tvBenefitTitle.setGravity(android.view.Gravity.LEFT);
        tvBenefitTitle.setPadding(0, 8, 0, 8);
        dialogLayout.addView(tvBenefitTitle);

        // 卡片容器
        LinearLayout cardContainer = new LinearLayout(this);
        cardContainer.setOrientation(LinearLayout.VERTICAL);

        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(getResources().getColor(R.color.card_bg_color, null));
        shape.setCornerRadius(30);
        shape.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        cardContainer.setBackground(shape);
        cardContainer.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        cardContainer.setLayoutParams(cardParams);

        String[][] benefits = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (int i = 0; i < benefits.length; i++) {
            String[] benefit = benefits[i];

            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView tvName = new TextView(this);
            tvName.setText(benefit[0]);
            tvName.setTextSize(20);
            tvName.setPadding(0, 0, 20, 0);
            itemLayout.addView(tvName);

            TextView tvDesc = new TextView(this);
            tvDesc.setText(benefit[1]);
            tvDesc.setTextSize(20);
            tvDesc.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(tvDesc);

            cardContainer.addView(itemLayout);
        }

        dialogLayout.addView(cardContainer);

        // 底部按钮行
        LinearLayout btnLayout = new LinearLayout(this);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setPadding(0, 20, 0, 0);

        LinearLayout.LayoutParams btnRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        btnLayout.setLayoutParams(btnRowParams);

        Button btnThinkAgain = new Button(this);
        btnThinkAgain.setText(R.string.think_again);
        btnThinkAgain.setTextSize(15);
        btnThinkAgain.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        android.graphics.drawable.GradientDrawable cancelShape = new android.graphics.drawable.GradientDrawable();
        cancelShape.setColor(0xFFFFFFFF);
        cancelShape.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelShape.setCornerRadius(40);
        btnThinkAgain.setBackground(cancelShape);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        cancelParams.setMargins(10, 0, 20, 0);
        btnThinkAgain.setLayoutParams(cancelParams);
        btnLayout.addView(btnThinkAgain);

        Button btnBuyNow = new Button(this);
        btnBuyNow.setText(R.string.purchase_vip_now);
        btnBuyNow.setTextSize(15);
        btnBuyNow.setTextColor(0xFFFFFFFF);
        btnBuyNow.setTypeface(null, android.graphics.Typeface.BOLD);

        android.graphics.drawable.GradientDrawable buyShape = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        buyShape.setCornerRadius(40);
        btnBuyNow.setBackground(buyShape);

        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        buyParams.setMargins(20, 0, 10, 0);
        btnBuyNow.setLayoutParams(buyParams);
        btnLayout.addView(btnBuyNow);

        dialogLayout.addView(btnLayout);

        // 设置对话框内容、可取消、创建对话框
        builder.setView(dialogLayout);
        builder.setCancelable(true); // 点击外部可关闭
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // 设置圆角背景
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 设置按钮监听
        btnThinkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent in = new Intent(PcPinyinXuanHanziActivity.this, SetActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.load_data));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 游戏结束后显示结果弹窗：统计数字、评语，提供"退出"和"再来一次"按钮
     */
    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
        builder.setView(dialogView);
        builder.setCancelable(false); // 不可点击外部关闭

        TextView tvResultCount = (TextView) dialogView.findViewById(R.id.tv_result_count);
        TextView tvResultAccuracy = (TextView) dialogView.findViewById(R.id.tv_result_accuracy_value);
        TextView tvComment = (TextView) dialogView.findViewById(R.id.tv_result_comment);
        View btnExit = dialogView.findViewById(R.id.btn_exit);
        View btnRestart = dialogView.findViewById(R.id.btn_restart);

        int correct = correctCount;
        int total = 10;
        int accuracy = correct * 100 / total;

        // 设置统计数字
        tvResultCount.setText(String.valueOf(correct));
        tvResultAccuracy.setText(accuracy + StringResolver.resolve("", ""));

        // 设置评语文字和颜色
        String commentText;
        int commentColor;
        if (accuracy == 100) {
            commentText = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else if (accuracy >= 70) {
            commentText = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else if (accuracy >= 50) {
            commentText = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        } else {
            commentText = StringResolver.resolve("", "");
            commentColor = Color.parseColor(StringResolver.resolve("", ""));
        }
        tvComment.setText(commentText);
        tvComment.setTextColor(commentColor);

        // 创建Dialog
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            dialog.getWindow().setAttributes(lp);
        }
        dialog.show();

        // 退出按钮：关闭弹窗和页面
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PcPinyinXuanHanziActivity.this.finish();
            }
        });

        // 再来一次按钮：关闭弹窗，重新开始游戏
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
     * 显示下一题：随机生成4个候选字，更新拼音，重置按钮状态
     */
    private void showNextQuestion() {
        if (questionIndex >= 10) {
            showResultDialog();
            return;
        }
        answered = false;
        questionIndex++;
        updateProgress(); // 更新进度显示

        // 随机选择4个单词：1个正确答案 + 3个干扰项
        List options = pickRandomWords(4);
        int answerPos = random.nextInt(4); // 随机选择正确答案的位置
        this.answerIndex = answerPos;

        // 取指定位置的单词作为正确答案
        OrderInfo correctWord = (OrderInfo) options.get(answerPos);
        tvPinyin.setText(correctWord.getPinyin()); // 显示拼音

        // 填充4个选项图片并重置按钮样式
        for (int i = 0; i < 4; i++) {
            OrderInfo word = (OrderInfo) options.get(i);
            ivContents[i].setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + word.getRank() + StringResolver.resolve("", "")));
            btnLayouts[i].setEnabled(true);
            btnLayouts[i].setBackgroundResource(R.drawable.bg_tianzige);
        }
        tvTip.setText(StringResolver.resolve("", ""));
    }

    /**
     * 更新进度条和标题
     */
    private void updateProgress() {
        tvTitle.setText(StringResolver.resolve("", "") + questionIndex + StringResolver.resolve("", "") + 10 + StringResolver.resolve("", ""));
        progressBar.setProgress(questionIndex);
    }

    /**
     * 更新底部统计数字：正确题目数和正确率百分比
     */
    private void updateStats() {
        tvNum1.setText(String.valueOf(correctCount));
        int answeredCount = questionIndex;
        int accuracy = answeredCount > 0 ? correctCount * 100 / answeredCount : 0;
        tvNum2.setText(accuracy + StringResolver.resolve("", ""));
    }

    /**
     * 选项点击事件处理
     */
    @Override
    public void onClick(View v) {
        if (answered) return;
        answered = true;

        app.playSound(StringResolver.resolve("", ""));

        // 确定点击的按钮索引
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
        final int selIdx = selected;

        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {

                        int rem = PrefsHelper.getInt(PcPinyinXuanHanziActivity.this, StringResolver.resolve("", ""), 0);
                        boolean isVip = rem > 0;
                        if (!isVip && questionIndex >= 5) {
                            answered = false;
                            showVipDialog();
                            return;
                        }

                        // 处理结果
                        if (selIdx == answerIndex) {
                            app.playSound(StringResolver.resolve("", ""));
                            correctCount++;
                            btnLayouts[selIdx].setBackgroundResource(R.drawable.rectangle_green_bg);
                            tvTip.setText(StringResolver.resolve("", ""));
                        } else {
                            app.playSound(StringResolver.resolve("", ""));
                            btnLayouts[selIdx].setBackgroundResource(R.drawable.rectangle_red_bg);
                            btnLayouts[answerIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
                            tvTip.setText(StringResolver.resolve("", "") + (answerIndex + 1) + StringResolver.resolve("", ""));
                        }
                        updateStats();
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNextQuestion();
                            }
                        }, 800);

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_pinyin_xuan_hanzi);
        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();

        if(!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0){
            int clickSound = soundPool.load(PcPinyinXuanHanziActivity.this, R.raw.click, 1);
            soundIds.put(StringResolver.resolve("", ""), clickSound);
        }

        if(!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0){
            int clearSound = soundPool.load(PcPinyinXuanHanziActivity.this, R.raw.clear, 1);
            soundIds.put(StringResolver.resolve("", ""), clearSound);
        }

        if(!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0){
            int dadulieSound = soundPool.load(PcPinyinXuanHanziActivity.this, R.raw.daduile, 1);
            soundIds.put(StringResolver.resolve("", ""), dadulieSound);
        }

        if(!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0){
            int wrongSound = soundPool.load(PcPinyinXuanHanziActivity.this, R.raw.sound_wrong, 1);
            soundIds.put(StringResolver.resolve("", ""), wrongSound);
        }

        random = new Random();
        mainHandler = new Handler(Looper.getMainLooper());

        initViews();

        // 启动子线程进行数据复制和加载
        new Thread(new DataLoader()).start();
    }

    /**
     * Activity销毁时清理Handler回调并关闭进度对话框
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
    }

    /**
     * 数据加载子线程内部类
     * 负责准备数据并加载单词列表
     */
    private final class DataLoader implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                }
            });

            // 仅当尚未复制时执行复制，成功后记录标记
            boolean dbExists = PrefsHelper.getBoolean(PcPinyinXuanHanziActivity.this, StringResolver.resolve("", ""));
            if (!dbExists) {
                boolean success = InstallUtils.copyAssetToPackageDir(
                        PcPinyinXuanHanziActivity.this,
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""));
                if (success) {
                    PrefsHelper.putBoolean(PcPinyinXuanHanziActivity.this, StringResolver.resolve("", ""), true);
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    wordRepository = ChapterDao.getInstance(PcPinyinXuanHanziActivity.this);
                    words = wordRepository.getAll();
                    if (words != null && words.size() >= 4) {
                        startNewGame();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
