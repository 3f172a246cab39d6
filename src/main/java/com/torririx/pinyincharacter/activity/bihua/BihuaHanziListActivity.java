package com.torririx.pinyincharacter.activity.bihua;

import util.PrefsHelper;
import util.InstallUtils;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;
import strings.StringResolver;
import app.callback.OnItemClickListener;
import app.callback.ClickCallback;
import app.database.ItemDao;
import model.ItemRecord;
import adapter.HanziAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.util.List;
import java.util.Map;

public class BihuaHanziListActivity extends AppCompatActivity {
    private final String tag = BihuaHanziListActivity.class.getSimpleName();
    private ItemDao repository;
    private RecyclerView recyclerView;
    private ProgressDialog loadingDialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(BihuaHanziListActivity.this);
                        loadingDialog.setCancelable(false);
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
                case 0:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    final List<ItemRecord> items = (List<ItemRecord>) msg.obj;
                    final HanziAdapter adapter = new HanziAdapter(BihuaHanziListActivity.this, items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(final int code) {
                            if (PrefsHelper.getInt(BihuaHanziListActivity.this, StringResolver.resolve("", ""), 0) <= 0) {
                                if (code > 5) {
                                    showVipDialog();
                                    return;
                                }
                            }
                            final Intent intent = new Intent(BihuaHanziListActivity.this, BihuaHanziActivity.class);
                            intent.putExtra(StringResolver.resolve("", ""), code);
                            final int[] codes = new int[items.size()];
                            for (int i = 0; i < items.size(); i++) {
                                codes[i] = items.get(i).getCode();
                            }
                            intent.putExtra(StringResolver.resolve("", ""), items.get(code).getCode());
                            intent.putExtra(StringResolver.resolve("", ""), codes);
                            intent.putExtra(StringResolver.resolve("", ""), items.size());
                            startActivity(intent);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };
    
    private SoundPool soundPool;
    private Map soundIds;
    private PinyinCharacterApp app;
    
    private void showVipDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BihuaHanziListActivity.this);
        
        // 创建自定义布局
        LinearLayout mainLayout = new LinearLayout(BihuaHanziListActivity.this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(android.view.Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);
        
        // 标题
        TextView titleTextView = new TextView(BihuaHanziListActivity.this);
        titleTextView.setText(StringResolver.resolve("", ""));
        titleTextView.setTextSize(32);
        titleTextView.setGravity(android.view.Gravity.CENTER);
        mainLayout.addView(titleTextView);
        
        // 提示文本
        TextView tipTextView = new TextView(BihuaHanziListActivity.this);
        tipTextView.setText(R.string.purchase_vip_tip);
        tipTextView.setTextSize(20);
        tipTextView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tipTextView.setGravity(android.view.Gravity.CENTER);
        tipTextView.setTypeface(null, android.graphics.Typeface.BOLD);
        tipTextView.setPadding(0, 24, 0, 32);
        mainLayout.addView(tipTextView);
        
        // 介绍文本
        TextView introTextView = new TextView(BihuaHanziListActivity.this);
        introTextView.setText(R.string.vip_interest_tip);
        introTextView.setTextSize(16);
        introTextView.setTextColor(Color.BLACK);
        introTextView.setGravity(android.view.Gravity.LEFT);
        introTextView.setPadding(0, 8, 0, 8);
        mainLayout.addView(introTextView);
        
        // 收益卡片
        LinearLayout benefitCard = new LinearLayout(BihuaHanziListActivity.this);
        benefitCard.setOrientation(LinearLayout.VERTICAL);
        
        // 创建卡片背景
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBackground.setCornerRadius(30);
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        benefitCard.setBackground(cardBackground);
        
        benefitCard.setPadding(40, 30, 40, 30);
        
        // 设置卡片布局参数
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardLayoutParams.setMargins(0, 32, 0, 32);
        benefitCard.setLayoutParams(cardLayoutParams);
        
        // 添加收益项目
        String[][] interestItems = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };
        
        for (String[] item : interestItems) {
            LinearLayout itemLayout = new LinearLayout(BihuaHanziListActivity.this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);
            
            TextView prefixTextView = new TextView(BihuaHanziListActivity.this);
            prefixTextView.setText(item[0]);
            prefixTextView.setTextSize(20);
            prefixTextView.setPadding(0, 0, 20, 0);
            itemLayout.addView(prefixTextView);
            
            // 描述文本
            TextView descTextView = new TextView(BihuaHanziListActivity.this);
            descTextView.setText(item[1]);
            descTextView.setTextSize(20);
            descTextView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(descTextView);
            
            benefitCard.addView(itemLayout);
        }
        
        mainLayout.addView(benefitCard);
        
        // 按钮布局
        LinearLayout buttonLayout = new LinearLayout(BihuaHanziListActivity.this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(android.view.Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        
        // 再想想按钮
        Button thinkAgainButton = new Button(BihuaHanziListActivity.this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        
        // 创建按钮背景
        GradientDrawable thinkAgainBackground = new GradientDrawable();
        thinkAgainBackground.setColor(Color.WHITE);
        thinkAgainBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkAgainBackground.setCornerRadius(40);
        thinkAgainButton.setBackground(thinkAgainBackground);
        
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0,
                120,
                1
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);
        
        // 立即购买按钮
        Button purchaseButton = new Button(BihuaHanziListActivity.this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, android.graphics.Typeface.BOLD);
        
        // 创建渐变背景
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        gradientDrawable.setCornerRadius(40);
        purchaseButton.setBackground(gradientDrawable);
        
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0,
                120,
                1
        );
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseButton);
        
        mainLayout.addView(buttonLayout);
        
        builder.setView(mainLayout);
        builder.setCancelable(true);
        
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        
        // 设置圆角背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        
        // 设置按钮点击事件
        thinkAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 跳转到设置页
                final Intent intent = new Intent(BihuaHanziListActivity.this, SetActivity.class);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua_hanzi_list);
        final LinearLayout rootLayout = findViewById(R.id.ll_root);
        rootLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(BihuaHanziListActivity.this, StringResolver.resolve("", "")));
        // 全局音频池
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (int) soundIds.get(StringResolver.resolve("", "")) == 0) {
            int clickSound = soundPool.load(BihuaHanziListActivity.this, R.raw.click, 1);
            soundIds.put(StringResolver.resolve("", ""), clickSound);
        }
        final TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.bihua_item_1);
        final ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });
        repository = ItemDao.getInstance(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final Thread thread = new Thread(new DataLoadTask());
        thread.start();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    
    private final class DataLoadTask implements Runnable {
        @Override
        public void run() {
            final Handler startHandler = handler; // null once the screen is destroyed
            if (startHandler != null) {
                startHandler.sendEmptyMessage(-1);
            }
            if (!PrefsHelper.hasFlag(BihuaHanziListActivity.this, StringResolver.resolve("", ""))) {
                boolean success = InstallUtils.copyAssetToPackageDir(BihuaHanziListActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                if (success) {
                    PrefsHelper.putFlag(BihuaHanziListActivity.this, StringResolver.resolve("", ""), true);
                }
            }
            final List<ItemRecord> items = repository.getAll();
            // 页面可能已在加载期间销毁
            final Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.sendMessage(currentHandler.obtainMessage(0, items));
            }
        }
    }
}
