package com.torririx.pinyincharacter.activity.guoxue;

import adapter.WordCardAdapter;

import app.database.HistoryDao;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import model.ItemInfo;

import strings.StringResolver;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import util.SoundPauser;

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

public class PcDzgActivity extends AppCompatActivity implements View.OnClickListener {
    private final String tag = PcDzgActivity.class.getSimpleName();
    private ImageButton playButton;
    WordCardAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressDialog loadingDialog;
    private MediaPlayer player;
    private boolean audioLoaded; // the item's sound is prepared, so a play tap may start it

    List items;
    private TextView descText;
    private TextView qidiText;

    private int currentIndex;
    private HistoryDao dbHelper;

    private SoundPool soundPool;
    private Map soundIds;
    private PinyinCharacterApp app;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(PcDzgActivity.this);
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
                    adapter = new WordCardAdapter(PcDzgActivity.this, items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (PrefsHelper.getInt(PcDzgActivity.this, StringResolver.resolve("", ""), 0) <= 0 && position > 5) {
                                showVipDialog();
                                return;
                            }
                            currentIndex = position;
                            refreshCurrent();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    if (items.isEmpty()) {
                        break; // nothing was read: the page stays empty
                    }
                    currentIndex = 0;
                    descText.setText(((ItemInfo) items.get(currentIndex)).getDescription());
                    prepareAudio();
                    break;
            }
        }
    };

    private final class DataLoader implements Runnable {
        @Override
        public void run() {
            Handler startHandler = handler; // null once the page is destroyed
            if (startHandler != null) {
                startHandler.sendEmptyMessage(-1);
            }
            if(!PrefsHelper.contains(PcDzgActivity.this, StringResolver.resolve("", ""))){
                boolean copied = InstallUtils.copyAssetToPackageDir(PcDzgActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                if (copied) {
                    PrefsHelper.putBoolean(PcDzgActivity.this, StringResolver.resolve("", ""), true);
                }
            }
            if (items == null)
                items = new ArrayList();
            try {
                items.addAll(dbHelper.getAll());
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            // 页面可能已在加载期间销毁
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessage(0);
            }
        }
    }

    private void prepareAudio() {
        try {
            String path = getFilesDir().getAbsolutePath() + File.separator + ((ItemInfo) items.get(currentIndex)).getAudioName() + StringResolver.resolve("", "");
            File file = new File(path);
            if (!file.exists()) {
                InstallUtils.copyAssetToFiles(this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", ""), ((ItemInfo) items.get(currentIndex)).getAudioName() + StringResolver.resolve("", ""));
            }
            player.reset();
            player.setDataSource(path);
            player.prepare();
            audioLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void refreshCurrent() {
        adapter.setSelectedPosition(currentIndex);
        adapter.notifyDataSetChanged();
        descText.setText(((ItemInfo) items.get(currentIndex)).getDescription());
        prepareAudio();
    }

    @Override
    public void onClick(final View v) {
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                if (v.getId() == R.id.ib_play && player != null && audioLoaded) {
                    if (player.isPlaying()) {
                        player.pause();
                        playButton.setImageResource(R.drawable.play);
                    } else {
                        player.start();
                        playButton.setImageResource(R.drawable.pause);
                    }
                }
            }
        });
    }

    /*购买VIP广告推广弹窗*/
    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        TextView premiumTv = new TextView(this);
        premiumTv.setText(StringResolver.resolve("", ""));
        premiumTv.setTextSize(32);
        premiumTv.setGravity(Gravity.CENTER);
        mainLayout.addView(premiumTv);

        TextView title = new TextView(this);
        title.setText(R.string.purchase_vip_tip);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(null, Typeface.BOLD);
        title.setPadding(0, 24, 0, 32);
        mainLayout.addView(title);

        TextView selectTitleTv = new TextView(this);
        selectTitleTv.setText(R.string.vip_interest_tip);
        selectTitleTv.setTextSize(16);
        selectTitleTv.setTextColor(Color.BLACK);
        selectTitleTv.setGravity(Gravity.LEFT);
        selectTitleTv.setPadding(0, 8, 0, 8);
        mainLayout.addView(selectTitleTv);

        LinearLayout collapseLayout = new LinearLayout(this);
        collapseLayout.setOrientation(LinearLayout.VERTICAL);
        // 设置背景色、圆角和边框
        GradientDrawable collapseBg = new GradientDrawable();
        collapseBg.setColor(getResources().getColor(R.color.card_bg_color, null)); // 背景色
        collapseBg.setCornerRadius(30); // 圆角（像素）
        collapseBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null)); // 边框
        collapseLayout.setBackground(collapseBg);
        collapseLayout.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams collapseParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        collapseParams.setMargins(0, 32, 0, 32);
        collapseLayout.setLayoutParams(collapseParams);

        // 权益数据
        String[][] interests = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] interest : interests) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);

            TextView symbol = new TextView(this);
            symbol.setText(interest[0]);
            symbol.setTextSize(20);
            symbol.setPadding(0, 0, 20, 0);
            itemLayout.addView(symbol);

            TextView desc = new TextView(this);
            desc.setText(interest[1]);
            desc.setTextSize(20);
            desc.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(desc);

            collapseLayout.addView(itemLayout);
        }

        mainLayout.addView(collapseLayout);

        // 按钮容器
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonLayout.setLayoutParams(buttonLayoutParams);

        // “再想想”按钮
        Button thinkAgainButton = new Button(this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkAgainBg = new GradientDrawable();
        thinkAgainBg.setColor(Color.WHITE); // 背景色
        thinkAgainBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null)); // 边框
        thinkAgainBg.setCornerRadius(40); // 圆角
        thinkAgainButton.setBackground(thinkAgainBg);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);

        // “立即购买”按钮
        Button buyButton = new Button(this);
        buyButton.setText(R.string.purchase_vip_now);
        buyButton.setTextSize(15);
        buyButton.setTextColor(Color.WHITE);
        buyButton.setTypeface(null, Typeface.BOLD);
        GradientDrawable buyButtonBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        buyButtonBg.setCornerRadius(40); // 圆角
        buyButton.setBackground(buyButtonBg);
        LinearLayout.LayoutParams buyButtonParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f
        );
        buyButtonParams.setMargins(20, 0, 10, 0);
        buyButton.setLayoutParams(buyButtonParams);
        buttonLayout.addView(buyButton);

        mainLayout.addView(buttonLayout);

        // 绑定到对话框
        builder.setView(mainLayout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 应用自定义背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 按钮点击事件
        thinkAgainButton.setOnClickListener(v -> dialog.dismiss());
        buyButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(PcDzgActivity.this, SetActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> player));
        setContentView(R.layout.activity_pc_szj);
        // 替换背景图
        final LinearLayout root = (LinearLayout) findViewById(R.id.ll_root);
        root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        descText = (TextView) this.findViewById(R.id.tv_des);
        qidiText = (TextView) findViewById(R.id.tv_qidi);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_qidi);
        ll.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.dizigui);
        app = (PinyinCharacterApp) getApplication();
        // 准备音频
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""), soundPool.load(this, R.raw.click, 1));
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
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
        dbHelper = HistoryDao.getInstance(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new Thread(new DataLoader()).start();
        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
                playButton.setImageResource(R.drawable.pause);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);
                if (PrefsHelper.getInt(PcDzgActivity.this , StringResolver.resolve("", ""), 0) <= 0 && currentIndex > 5){
                    showVipDialog();
                    return;
                }
                currentIndex++;
                if (currentIndex == items.size()) {
                    currentIndex = 0;
                }
                refreshCurrent();
                recyclerView.scrollToPosition(currentIndex);
            }
        });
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
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
