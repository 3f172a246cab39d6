package com.torririx.pinyincharacter.activity.guoxue;

import adapter.PinyinCharacterAdapter;

import util.PrefsHelper;
import util.InstallUtils;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;

import app.callback.OnItemClickListener;
import app.callback.ClickCallback;
import app.database.ChapterDao;

import strings.StringResolver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.util.List;
import java.util.Map;

public class PcCharacterListActivity extends AppCompatActivity {
    private final String TAG = PcCharacterListActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private ChapterDao repository;
    private ProgressDialog progressDialog ;
    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    if ( progressDialog != null ) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    List list = (List) msg.obj;

                    PinyinCharacterAdapter adapter = new PinyinCharacterAdapter(PcCharacterListActivity.this, list, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int item) {

                            int vipflag = PrefsHelper.getInt(PcCharacterListActivity.this, StringResolver.resolve("", ""), 0);

                            if ( vipflag > 0 ) {
                                Intent intent = new Intent(PcCharacterListActivity.this, PcCharacterActivity.class);
                                intent.putExtra(StringResolver.resolve("", ""), item);
                                intent.putExtra(StringResolver.resolve("", ""), list.size());
                                startActivity(intent);
                            } else {
                                if ( item <= 5 ) {
                                    Intent intent = new Intent(PcCharacterListActivity.this, PcCharacterActivity.class);
                                    intent.putExtra(StringResolver.resolve("", ""), item);
                                    intent.putExtra(StringResolver.resolve("", ""), list.size());
                                    startActivity(intent);
                                } else {
                                    showVipDialog();
                                }
                            }

                        }
                    });
                    recyclerView.setAdapter(adapter);
                    break;

                case -1:
                    if ( null == progressDialog ) {
                        progressDialog = new ProgressDialog(PcCharacterListActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if ( !progressDialog.isShowing() ) {
                        progressDialog.show();
                    }

                    break;
            }
        }
    };

    private final class DataLoadRunnable implements Runnable{
        @Override
        public void run() {
            // the screen may be closed, its handler nulled, before or while this runs
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(-1);
            }

            if ( !PrefsHelper.getBoolean(PcCharacterListActivity.this,StringResolver.resolve("", "")) ) {
                if ( InstallUtils.copyAssetToPackageDir(PcCharacterListActivity.this,StringResolver.resolve("", ""), StringResolver.resolve("", ""))) {
                    PrefsHelper.putBoolean(PcCharacterListActivity.this,StringResolver.resolve("", ""), true);
                }
            }

            h = handler;
            if (h != null) {
                h.sendMessage(h.obtainMessage(0,repository.getAll()));
            }
        }
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PcCharacterListActivity.this);

        // 根布局容器
        LinearLayout mainLayout = new LinearLayout(PcCharacterListActivity.this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50); // 上下左右增加内边距

        // 标题区域
        TextView titleTextView = new TextView(PcCharacterListActivity.this);
        titleTextView.setText(StringResolver.resolve("", ""));
        titleTextView.setTextSize(32); // 更大的标题
        titleTextView.setGravity(Gravity.CENTER);
        mainLayout.addView(titleTextView);

        TextView messageTextView = new TextView(PcCharacterListActivity.this);
        messageTextView.setText(R.string.purchase_vip_tip);
        messageTextView.setTextSize(20);
        messageTextView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setTypeface(null, Typeface.BOLD);
        messageTextView.setPadding(0, 24, 0, 32); // 增加文字间距
        mainLayout.addView(messageTextView);

        TextView messageInterestTextView = new TextView(PcCharacterListActivity.this);
        messageInterestTextView.setText(R.string.vip_interest_tip);
        messageInterestTextView.setTextSize(16);
        messageInterestTextView.setTextColor(Color.BLACK);
        messageInterestTextView.setGravity(Gravity.LEFT);
        messageInterestTextView.setPadding(0, 8, 0, 8);
        mainLayout.addView(messageInterestTextView);

        // 卡片区域 (用于展示权益)
        LinearLayout featureCard = new LinearLayout(PcCharacterListActivity.this);
        featureCard.setOrientation(LinearLayout.VERTICAL);

        // 卡片背景与边框 (圆角 + 边框)
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBg.setCornerRadius(30);
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        featureCard.setBackground(cardBg);
        featureCard.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        featureCard.setLayoutParams(cardParams);

        // 权益数据列表
        String[][] features = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        // 循环添加权益行
        for (String[] feature : features) {
            LinearLayout row = new LinearLayout(PcCharacterListActivity.this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 15, 0, 15);

            TextView tvLabel = new TextView(PcCharacterListActivity.this);
            tvLabel.setText(feature[0]);
            tvLabel.setTextSize(20);
            tvLabel.setPadding(0, 0, 20, 0);
            row.addView(tvLabel);

            // 内容
            TextView tvDesc = new TextView(PcCharacterListActivity.this);
            tvDesc.setText(feature[1]);
            tvDesc.setTextSize(20);
            tvDesc.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            row.addView(tvDesc);

            featureCard.addView(row);
        }
        mainLayout.addView(featureCard);

        // 按钮区域
        LinearLayout buttonLayout = new LinearLayout(PcCharacterListActivity.this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 左侧按钮
        Button thinkAgainButton = new Button(PcCharacterListActivity.this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable leftBtnBg = new GradientDrawable();
        leftBtnBg.setColor(Color.WHITE);
        leftBtnBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        leftBtnBg.setCornerRadius(40);
        thinkAgainButton.setBackground(leftBtnBg);

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, 120, 1);
        leftParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(leftParams);
        buttonLayout.addView(thinkAgainButton);

        // 右侧按钮 (立即购买 - 渐变)
        Button buyNowButton = new Button(PcCharacterListActivity.this);
        buyNowButton.setText(R.string.purchase_vip_now);
        buyNowButton.setTextSize(15);
        buyNowButton.setTextColor(Color.WHITE);
        buyNowButton.setTypeface(null, Typeface.BOLD);

        // 渐变背景
        GradientDrawable rightBtnBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)}
        );
        rightBtnBg.setCornerRadius(40);
        buyNowButton.setBackground(rightBtnBg);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, 120, 1);
        rightParams.setMargins(20, 0, 10, 0);
        buyNowButton.setLayoutParams(rightParams);
        buttonLayout.addView(buyNowButton);

        mainLayout.addView(buttonLayout);

        // 构建并显示 Dialog
        builder.setView(mainLayout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 设置 Window 圆角背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 设置按钮点击事件
        thinkAgainButton.setOnClickListener(v -> dialog.dismiss());

        buyNowButton.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(PcCharacterListActivity.this, SetActivity.class));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_peotry_tang_list);

        LinearLayout ll = findViewById(R.id.ll_root);
        ll.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,StringResolver.resolve("", "")));

        app = (PinyinCharacterApp)getApplication();

        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if ( !soundIds.containsKey(StringResolver.resolve("", "")) || (int) soundIds.get(StringResolver.resolve("", "")) == 0 )
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));

        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.xuerenzi);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        PcCharacterListActivity.this.onBackPressed();
                    }
                });
            }
        });
        repository = ChapterDao.getInstance(this);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        new Thread(new DataLoadRunnable()).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
