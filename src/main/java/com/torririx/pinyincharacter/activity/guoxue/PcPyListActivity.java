package com.torririx.pinyincharacter.activity.guoxue;

import adapter.PinyinImageAdapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import app.constants.StringConstants;
import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import strings.StringResolver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import java.util.Map;

public class PcPyListActivity extends AppCompatActivity {
    private final String tag = PcPyListActivity.class.getSimpleName();
    private int listType;
    private RecyclerView recyclerView;

    private ProgressDialog progressDialog;
    private PinyinCharacterApp app;
    private Map soundIds;
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_peotry_tang_list);
        Intent intent = getIntent();
        listType = intent.getIntExtra(StringConstants.tabTypeKey, 0);
        LinearLayout linearLayout = findViewById(R.id.ll_root);
        linearLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        app = ((PinyinCharacterApp) getApplication());
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (int) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }
        TextView textView = findViewById(R.id.tv);
        switch (listType) {
            case 0:
                textView.setText(R.string.chinese_yunmu);
                break;
            case 1:
                textView.setText(R.string.chinese_shengmu);
                break;
            case 2:
                textView.setText(R.string.chinese_zhengtiyin);
                break;
        }
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PinyinImageAdapter adapter = new PinyinImageAdapter(this, listType, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int tagPrice = PrefsHelper.getInt(PcPyListActivity.this, StringResolver.resolve("", ""), 0);
                // Items beyond the first six require VIP
                if (tagPrice <= 0 && position > 5) {
                    showPurchaseVipDialog();
                    return;
                }
                switch (listType) {
                    case 0: {
                        Intent intent = new Intent(PcPyListActivity.this, PcYunmuActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), position);
                        int pageCount = 24;
                        intent.putExtra(StringResolver.resolve("", ""), pageCount);
                        startActivity(intent);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(PcPyListActivity.this, PcShengmuActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), position);
                        int pageCount = 23;
                        intent.putExtra(StringResolver.resolve("", ""), pageCount);
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(PcPyListActivity.this, PcZhengtiyinActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), position);
                        int pageCount = 16;
                        intent.putExtra(StringResolver.resolve("", ""), pageCount);
                        startActivity(intent);
                        break;
                    }
                }


            }

        });
        recyclerView.setAdapter(adapter);

    }

    private void showPurchaseVipDialog() {
        // 创建自定义布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);

        // 添加图标
        TextView tvIcon = new TextView(this);
        tvIcon.setText(StringResolver.resolve("", ""));
        tvIcon.setTextSize(32);
        tvIcon.setGravity(Gravity.CENTER);
        layout.addView(tvIcon);

        // 添加提示文本
        TextView tvTip = new TextView(this);
        tvTip.setText(R.string.purchase_vip_tip);
        tvTip.setTextSize(20);
        tvTip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTypeface(null, Typeface.BOLD);
        tvTip.setPadding(0, 24, 0, 32);
        layout.addView(tvTip);

        // 添加权益标题
        TextView tvInterest = new TextView(this);
        tvInterest.setText(R.string.vip_interest_tip);
        tvInterest.setTextSize(16);
        tvInterest.setTextColor(Color.BLACK);
        tvInterest.setGravity(Gravity.LEFT);
        tvInterest.setPadding(0, 8, 0, 8);
        layout.addView(tvInterest);

        // 创建权益卡片
        LinearLayout interestLayout = new LinearLayout(this);
        interestLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable interestDrawable = new GradientDrawable();
        interestDrawable.setColor(getResources().getColor(R.color.card_bg_color, null));
        interestDrawable.setCornerRadius(30);
        interestDrawable.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        interestLayout.setBackground(interestDrawable);
        interestLayout.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams interestParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        interestParams.setMargins(0, 32, 0, 32);
        interestLayout.setLayoutParams(interestParams);

        // 权益项目数组 - 每个item包含图标和描述
        String[][] benefits = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}

        };

        for (String[] benefit : benefits) {
            LinearLayout benefitItem = new LinearLayout(this);
            benefitItem.setOrientation(LinearLayout.HORIZONTAL);
            benefitItem.setGravity(Gravity.CENTER_VERTICAL);
            benefitItem.setPadding(0, 15, 0, 15);

            // 图标
            TextView icon = new TextView(this);
            icon.setText(benefit[0]);
            icon.setTextSize(20);
            icon.setPadding(0, 0, 20, 0);
            benefitItem.addView(icon);

            // 文本
            TextView text = new TextView(this);
            text.setText(benefit[1]);
            text.setTextSize(20);
            text.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            benefitItem.addView(text);

            interestLayout.addView(benefitItem);
        }

        layout.addView(interestLayout);

        // 添加按钮布局
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(buttonParams);

        // 再想想按钮
        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.think_again);
        btnCancel.setTextSize(15);
        btnCancel.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable cancelDrawable = new GradientDrawable();
        cancelDrawable.setColor(Color.WHITE);
        cancelDrawable.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelDrawable.setCornerRadius(40);
        btnCancel.setBackground(cancelDrawable);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f);
        cancelParams.setMargins(10, 0, 20, 0);
        btnCancel.setLayoutParams(cancelParams);
        buttonLayout.addView(btnCancel);

        // 立即购买VIP按钮
        Button btnPurchase = new Button(this);
        btnPurchase.setText(R.string.purchase_vip_now);
        btnPurchase.setTextSize(15);
        btnPurchase.setTextColor(Color.WHITE);
        btnPurchase.setTypeface(null, Typeface.BOLD);

        // 渐变背景
        GradientDrawable purchaseDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)}
        );
        purchaseDrawable.setCornerRadius(40);
        btnPurchase.setBackground(purchaseDrawable);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f);
        purchaseParams.setMargins(20, 0, 10, 0);
        btnPurchase.setLayoutParams(purchaseParams);
        buttonLayout.addView(btnPurchase);

        layout.addView(buttonLayout);

        builder.setView(layout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();

        // 设置对话框背景圆角
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 按钮点击事件
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnPurchase.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(PcPyListActivity.this, SetActivity.class));
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }


}
