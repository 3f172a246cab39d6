package com.torririx.pinyincharacter.activity.guoxue;

import adapter.PoetryAdapter;

import util.PrefsHelper;
import util.InstallUtils;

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
import app.callback.OnItemClickListener;
import app.callback.ClickCallback;
import app.database.DetailRecordReader;
import strings.StringResolver;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;

import java.util.List;
import java.util.Map;

public class PcPeotryListActivity extends AppCompatActivity {
    // 诗词列表
    private RecyclerView recyclerView;

    private Map soundIds;

    // 声音池对象
    private SoundPool soundPool;
    private PinyinCharacterApp app;
    private final String tag = PcPeotryListActivity.class.getSimpleName();
    // 诗词数据读取对象
    private DetailRecordReader poemRepository;
    //加载提示对话框
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_peotry_tang_list);
        // 加载背景
        LinearLayout ll_root = findViewById(R.id.ll_root);
        ll_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,
                StringResolver.resolve("", "")));

        // 获取应用唯一一个app对象
        this.app = ((PinyinCharacterApp) getApplication());
        // 获取应用的唯一声音池对象
        this.soundPool = this.app.getSoundPool();
        // 获取声音ID表，点击声音未加载时在这里加载
        this.soundIds = this.app.getSoundIds();

        if (!this.soundIds.containsKey(StringResolver.resolve("", ""))
                || (int) this.soundIds.get(StringResolver.resolve("", "")) == 0) {
            this.soundIds.put(StringResolver.resolve("", ""),
                    this.soundPool.load(this, R.raw.click, 1));
        }

        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.yousheng_peotry);

        ImageView backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 播放声音
                PcPeotryListActivity.this.app
                        .playSound(StringResolver.resolve("", ""));
                // 播放点击动画，结束后返回
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        PcPeotryListActivity.this.onBackPressed();
                    }
                });
            }
        });
        // 加载诗词
        this.poemRepository = DetailRecordReader.getInstance(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        new Thread(new DataLoader()).start();
    }

    // 读取数据的任务类
    private final class DataLoader implements Runnable {
        @Override
        public void run() {
            // 页面销毁后 handler 为空，不再发送消息
            Handler handler = PcPeotryListActivity.this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
            // 首次运行时复制数据文件，成功后记录标记
            if (!PrefsHelper.getBoolean(PcPeotryListActivity.this, StringResolver.resolve("", "")) &&
                    InstallUtils.copyAssetToPackageDir(PcPeotryListActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""))) {
                PrefsHelper.putBoolean(PcPeotryListActivity.this, StringResolver.resolve("", ""), true);
            }
            handler = PcPeotryListActivity.this.handler;
            if (handler != null) {
                handler.sendMessage(handler
                        .obtainMessage(0, PcPeotryListActivity.this.poemRepository.readAll()));
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1: {
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(PcPeotryListActivity.this);
                        loadingDialog.setCancelable(false);
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
                }
                case 0: {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    List details = (List) msg.obj;

                    PoetryAdapter adapter = new PoetryAdapter(PcPeotryListActivity.this, details, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {

                            if (PrefsHelper.getInt(PcPeotryListActivity.this, StringResolver.resolve("", ""), 0) <= 0 && index > 5) {
                                showVipDialog();
                                return;
                            }
                            Intent intent = new Intent(PcPeotryListActivity.this, PcPeotryActivity.class);
                            intent.putExtra(StringResolver.resolve("", ""), index);
                            intent.putExtra(StringResolver.resolve("", ""), details.size());
                            startActivity(intent);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    private void showVipDialog() {
        // 创建 Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 自定义根布局，设置内边距、居中
        LinearLayout dialogRoot = new LinearLayout(this);
        dialogRoot.setOrientation(LinearLayout.VERTICAL);
        dialogRoot.setGravity(Gravity.CENTER); // 内容居中
        dialogRoot.setPadding(80, 48, 80, 50); // 适当的内边距，避免字体相邻
        // 标题
        TextView title = new TextView(this);
        title.setText(StringResolver.resolve("", ""));
        title.setTextSize(32);
        title.setGravity(Gravity.CENTER);
        dialogRoot.addView(title);

        TextView tip = new TextView(this);
        tip.setText(R.string.purchase_vip_tip);
        tip.setTextSize(20);
        tip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tip.setGravity(Gravity.CENTER);
        // 设置加粗
        tip.setTypeface(null, Typeface.BOLD);
        tip.setPadding(0, 24, 0, 32);
        dialogRoot.addView(tip);

        TextView tip2 = new TextView(this);
        tip2.setText(R.string.vip_interest_tip);
        tip2.setTextSize(16);
        tip2.setTextColor(Color.BLACK);
        tip2.setGravity(Gravity.LEFT);
        tip2.setPadding(0, 8, 0, 8);
        dialogRoot.addView(tip2);


        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        // 卡片背景
        GradientDrawable bg_card = new GradientDrawable();
        bg_card.setColor(getResources().getColor(R.color.card_bg_color, null));
        bg_card.setCornerRadius(30);
        bg_card.setStroke(2, getResources().getColor(R.color.card_stroke_color, null)); // 添加边框
        card.setBackground(bg_card);
        card.setPadding(40, 30, 40, 30); // 增加内边距
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        card.setLayoutParams(cardParams);

        String[][] items = new String[][]{
                {StringResolver.resolve("", ""),  getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2) },
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3) }
        };

        for (String[] item : items) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, 15, 0, 15); // 增加行内边距

            TextView left = new TextView(this);
            left.setText(item[0]);
            left.setTextSize(20);
            left.setPadding(0,0,20,0);
            row.addView(left);

            TextView right = new TextView(this);
            right.setText(item[1]);
            right.setTextSize(20);
            right.setTextColor(getResources().getColor(R.color.interest_text_color, null));

            row.addView(right);

            card.addView(row);
        }
        dialogRoot.addView(card);


        // 按钮（水平排列）
        LinearLayout buttonContainer = new LinearLayout(this);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER);
        buttonContainer.setPadding(0, 20, 0, 0);
        buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 考虑再想想按钮 (白色背景)
        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.think_again);
        btnCancel.setTextSize(15);
        btnCancel.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        // 设置白色背景和边框
        GradientDrawable bg_think_again = new GradientDrawable();
        bg_think_again.setColor(Color.WHITE);
        bg_think_again.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        bg_think_again.setCornerRadius(40);
        btnCancel.setBackground(bg_think_again);
        // 设置按钮参数
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f
        );
        cancelParams.setMargins(10, 0, 20, 0);
        btnCancel.setLayoutParams(cancelParams);
        buttonContainer.addView(btnCancel);

        // 立即开通按钮 (渐变背景，白色加粗字体)
        Button btnSure = new Button(this);
        btnSure.setText(R.string.purchase_vip_now); // 自定义按钮文字
        btnSure.setTextSize(15);
        btnSure.setTextColor(Color.WHITE);
        btnSure.setTypeface(null, Typeface.BOLD);

        GradientDrawable gradient_purchase = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );

        gradient_purchase.setCornerRadius(40);
        btnSure.setBackground(gradient_purchase);
        // 设置按钮参数
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0, // 使用权重
                120, // 固定高度
                1.0f
        );
        btnParams.setMargins(20, 0, 10, 0);
        btnSure.setLayoutParams(btnParams);
        buttonContainer.addView(btnSure);
        dialogRoot.addView(buttonContainer);

        builder.setView(dialogRoot);
        builder.setCancelable(true); // 设置可取消

        final AlertDialog dialog = builder.create();
        dialog.show();
        // 设置 Dialog 窗口属性
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 考虑再想想按钮点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 自定义按钮点击事件
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 跳转到设置页
                Intent intent = new Intent(PcPeotryListActivity.this, com.torririx.pinyincharacter.activity.SetActivity.class);
                startActivity(intent);
            }
        });
    }
}
