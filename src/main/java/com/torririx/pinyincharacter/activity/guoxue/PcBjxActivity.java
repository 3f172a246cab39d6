package com.torririx.pinyincharacter.activity.guoxue;

import adapter.PinyinSzjAdapter;

import app.database.SummaryDao;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import util.SoundPauser;

import strings.StringResolver;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import model.ItemInfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteException;

public class PcBjxActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = PcBjxActivity.class.getSimpleName();

    private SummaryDao database;
    private TextView desText, qidiText;
    private ImageButton playButton;
    private ProgressDialog loadingDialog;
    private RecyclerView recyclerView;
    PinyinSzjAdapter adapter;
    private int currentIndex;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the item's sound is prepared, so a play tap may start it
    private PinyinCharacterApp app;
    //资源文件声音
    private Map soundIds;
    private SoundPool soundPool;
    List items;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    adapter = new PinyinSzjAdapter(PcBjxActivity.this, items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            boolean vipMember = PrefsHelper.getInt(PcBjxActivity.this, StringResolver.resolve("", ""),
                                    0) > 0;
                            // 如果不是VIP会员且点击的位置大于10，显示购买对话框
                            if (!vipMember && position > 10) {
                                showVipDialog();
                                return;
                            }
                            currentIndex = position;
                            showCurrentItem();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    if (items.isEmpty()) {
                        break; // nothing was read: the screen stays empty
                    }

                    currentIndex = 0;
                    desText.setText(((ItemInfo) items.get(currentIndex)).getDescription().replace(StringResolver.resolve("", ""), "\n"));
                    loadAudio();
                    break;
                case -1:
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(PcBjxActivity.this);
                        loadingDialog.setCancelable(false);// 不能取消
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
            }
        }
    };

    private void loadAudio() {
        try {
            String name = getFilesDir().getAbsolutePath() +
                    File.separator +
                    ((ItemInfo) items.get(currentIndex)).getAudioName() +
                    StringResolver.resolve("", "");
            File file = new File(name);
            if (!file.exists()) {
                InstallUtils.copyAssetToFiles(this,
                        StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", ""),
                        ((ItemInfo) items.get(currentIndex)).getAudioName() + StringResolver.resolve("", ""));
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(name);
            mediaPlayer.prepare();//准备播放
            audioLoaded = true;
        } catch (IOException e) {

            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void showCurrentItem() {
        adapter.setSelectedPosition(currentIndex);
        adapter.notifyDataSetChanged();
        String color = ((ItemInfo) items.get(currentIndex)).getDescription();
        color = color.replaceFirst(StringResolver.resolve("", ""), "");
        desText.setText(color.replace(StringResolver.resolve("", ""), "\n"));
        loadAudio();
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 创建自定义布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);
        // 标题
        TextView title = new TextView(this);
        title.setText(StringResolver.resolve("", ""));
        title.setTextSize(32);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        // VIP提示文字
        TextView vipTip = new TextView(this);
        vipTip.setText(R.string.purchase_vip_tip);
        vipTip.setTextSize(20);
        vipTip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        vipTip.setGravity(Gravity.CENTER);
        vipTip.setTypeface(null, Typeface.BOLD);
        vipTip.setPadding(0, 24, 0, 32);
        layout.addView(vipTip);
        // Interest
        TextView ourInterests = new TextView(this);
        ourInterests.setText(R.string.vip_interest_tip);
        ourInterests.setTextSize(16);
        ourInterests.setTextColor(Color.BLACK);
        ourInterests.setGravity(Gravity.LEFT);
        ourInterests.setPadding(0, 8, 0, 8);
        layout.addView(ourInterests);
        // 权益卡片布局
        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBg.setCornerRadius(30f);
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        cardLayout.setBackground(cardBg);
        cardLayout.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(0, 32, 0, 32);
        cardLayout.setLayoutParams(cardParams);
        String[][] interests = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };
        for (String[] interest : interests) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(0, 15, 0, 15);
            TextView labelText = new TextView(this);
            labelText.setText(interest[0]);
            labelText.setTextSize(20);
            labelText.setPadding(0, 0, 20, 0);
            rowLayout.addView(labelText);
            TextView valueText = new TextView(this);
            valueText.setText(interest[1]);
            valueText.setTextSize(20);
            valueText.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            rowLayout.addView(valueText);
            cardLayout.addView(rowLayout);
        }
        layout.addView(cardLayout);
        // 按钮行
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 创建按钮
        // think button
        Button thinkButton = new Button(this);
        thinkButton.setText(R.string.think_again);
        thinkButton.setTextSize(15);
        thinkButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkBg = new GradientDrawable();
        thinkBg.setColor(Color.WHITE);
        thinkBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkBg.setCornerRadius(40f);
        thinkButton.setBackground(thinkBg);
        LinearLayout.LayoutParams thinkParams = new LinearLayout.LayoutParams(
                0,
                120,  // 固定高度，单位px
                1);   // 权重（自动分配）
        thinkParams.setMargins(10, 0, 20, 0);
        thinkButton.setLayoutParams(thinkParams);
        buttonLayout.addView(thinkButton);

        // 购买按钮
        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);
        GradientDrawable purchaseBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                });
        purchaseBg.setCornerRadius(40f);
        purchaseButton.setBackground(purchaseBg);
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0,
                120,  // 固定高度，单位px
                1);   // 权重（自动分配）
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseButton);
        // 添加按钮布局
        layout.addView(buttonLayout);
        // 设置对话框布局
        builder.setView(layout);
        // 允许点击对话框外部关闭
        builder.setCancelable(true);
        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();
        // 设置对话框圆角背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        thinkButton.setOnClickListener(v -> dialog.dismiss());
        purchaseButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(PcBjxActivity.this, SetActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                switch (v.getId()) {
                    case R.id.ib_play:
                        if (mediaPlayer != null && audioLoaded) {//播放和暂停
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                playButton.setImageResource(R.drawable.play);
                            } else {
                                mediaPlayer.start();
                                playButton.setImageResource(R.drawable.pause);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_szj);

        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        desText = (TextView) findViewById(R.id.tv_des);
        qidiText = (TextView) findViewById(R.id.tv_qidi);
        ((LinearLayout) findViewById(R.id.ll_qidi)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_des_title)).setText(R.string.you_lai);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.baijiaxing);

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (int) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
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

        database = SummaryDao.getInstance(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        new Thread(new LoadRunnable()).start();

        //播放按钮
        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //准备好了
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause);
            }
        });
        //完成事件
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);
                boolean vipMember = PrefsHelper.getInt(PcBjxActivity.this, StringResolver.resolve("", ""), 0) > 0;

                // 如果不是VIP会员且当前位置大于10，显示购买对话框
                if (!vipMember && currentIndex > 10) {
                    showVipDialog();
                    return;
                }

                currentIndex++;
                if (currentIndex == items.size()) {
                    currentIndex = 0;
                }
                showCurrentItem();
                recyclerView.scrollToPosition(currentIndex);
            }
        });
    }

    private final class LoadRunnable implements Runnable {

        @Override
        public void run() {
            Handler startHandler = handler; // null once the screen is destroyed
            if (startHandler != null) {
                startHandler.sendEmptyMessage(-1);
            }
            if (!PrefsHelper.getBoolean(PcBjxActivity.this, StringResolver.resolve("", ""))) {
                boolean copied = InstallUtils.copyAssetToPackageDir(PcBjxActivity.this, StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""));
                if (copied) {
                    PrefsHelper.putBoolean(PcBjxActivity.this, StringResolver.resolve("", ""), true);//保存判重
                }
            }
            if (items == null) {
                items = new ArrayList<ItemInfo>();
            }
            try {
                items.addAll(database.getAll());
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            // 界面可能已在加载期间销毁
            Handler loadHandler = handler;
            if (loadHandler != null) {
                loadHandler.sendEmptyMessage(0);
            }

        }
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
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
