package com.torririx.pinyincharacter.activity.guoxue;

import adapter.QzwCharacterAdapter;

import model.SummaryRecord;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.InstallUtils;
import util.ViewAnimationHelper;
import util.SoundPauser;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import app.database.SummaryRecordReader;

import strings.StringResolver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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

public class PcQzwActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = PcQzwActivity.class.getSimpleName();
    private TextView descText, qidiText;
    List<SummaryRecord> items;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the item's sound is prepared, so a play tap may start it
    QzwCharacterAdapter adapter;
    private SoundPool soundPool;
    private Map soundIds;
    private RecyclerView recyclerView;
    private int currentIndex;
    private ImageButton playButton;
    private PinyinCharacterApp app;
    private SummaryRecordReader dbHelper;
    private ProgressDialog progressDialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(PcQzwActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                case 0:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    adapter = new QzwCharacterAdapter(PcQzwActivity.this, items, 0, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (PrefsHelper.getInt(PcQzwActivity.this, StringResolver.resolve("", ""), 0) <= 0) {
                                if (position > 5) {
                                    showVipDialog();
                                    return;
                                }
                            }
                            currentIndex = position;
                            showCurrentItem();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    if (items.isEmpty()) break; // nothing was read: the activity stays empty
                    currentIndex = 0;
                    descText.setText(items.get(currentIndex).getCategory());
                    qidiText.setText(items.get(currentIndex).getDescription());
                    loadAudio();
                    break;
            }
        }
    };

    private void loadAudio() {
        try {
            String audioPath = getFilesDir().getAbsolutePath() + File.separator + items.get(currentIndex).getAudioName()
                    + StringResolver.resolve("", "");
            if (!(new File(audioPath)).exists()) {
                InstallUtils.copyAssetToFiles(PcQzwActivity.this,
                        StringResolver.resolve("", "")
                                + (currentIndex + 1) + StringResolver.resolve("", ""),
                        items.get(currentIndex).getAudioName()
                                + StringResolver.resolve("", ""));
            }

            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            audioLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private final class LoadDataTask implements Runnable {
        @Override
        public void run() {
            Handler startHandler = handler; // null once the activity is destroyed
            if (startHandler != null) {
                startHandler.sendEmptyMessage(-1);
            }
            if (!PrefsHelper.getBoolean(PcQzwActivity.this, StringResolver.resolve("", ""))) {
                if (InstallUtils.copyAssetToPackageDir(PcQzwActivity.this,
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", "")))
                    PrefsHelper.putBoolean(PcQzwActivity.this, StringResolver.resolve("", ""), true);
            }
            if (items == null) items = new ArrayList<SummaryRecord>();
            try {
                items.addAll(dbHelper.readAll());
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            }
            // the activity may have been destroyed while loading
            Handler loadHandler = handler;
            if (loadHandler != null) {
                loadHandler.sendEmptyMessage(0);
            }
        }
    }

    private void showCurrentItem() {
        adapter.setSelectedPosition(currentIndex);
        adapter.notifyDataSetChanged();
        descText.setText(items.get(currentIndex).getCategory());
        qidiText.setText(items.get(currentIndex).getDescription());
        loadAudio();
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 创建主布局容器
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        // 标题
        TextView titleTv = new TextView(this);
        titleTv.setText(StringResolver.resolve("", ""));
        titleTv.setTextSize(32);
        titleTv.setGravity(Gravity.CENTER);
        mainLayout.addView(titleTv);

        // 副标题
        TextView subtitleTv = new TextView(this);
        subtitleTv.setText(R.string.purchase_vip_tip);
        subtitleTv.setTextSize(20);
        subtitleTv.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        subtitleTv.setGravity(Gravity.CENTER);
        subtitleTv.setTypeface(null, android.graphics.Typeface.BOLD);
        subtitleTv.setPadding(0, 24, 0, 32);
        mainLayout.addView(subtitleTv);

        // 区分权益
        TextView interestTv = new TextView(this);
        interestTv.setText(R.string.vip_interest_tip);
        interestTv.setTextSize(16);
        interestTv.setTextColor(Color.BLACK);
        interestTv.setGravity(Gravity.LEFT);
        interestTv.setPadding(0, 8, 0, 8);
        mainLayout.addView(interestTv);

        // 卡片容器
        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBg.setCornerRadius(30);
        cardBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        cardLayout.setBackground(cardBg);
        cardLayout.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cardLp.setMargins(0, 32, 0, 32);
        cardLayout.setLayoutParams(cardLp);

        String[][] interests = new String[][]{
                {
                        StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_1)
                },
                {
                        StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_2)
                },
                {
                        StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_3)
                }
        };

        for (String[] interest : interests) {
            // 行容器 - 横向
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(0, 15, 0, 15);

            // 标题
            TextView titleVipTv = new TextView(this);
            titleVipTv.setText(interest[0]);
            titleVipTv.setTextSize(20);
            titleVipTv.setPadding(0, 0, 20, 0);
            rowLayout.addView(titleVipTv);

            // 描述
            TextView descVipTv = new TextView(this);
            descVipTv.setText(interest[1]);
            descVipTv.setTextSize(20);
            descVipTv.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            rowLayout.addView(descVipTv);
            cardLayout.addView(rowLayout);
        }

        // 添加权益卡片
        mainLayout.addView(cardLayout);

        // 按钮布局
        LinearLayout actionsLayout = new LinearLayout(this);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionsLayout.setGravity(Gravity.CENTER);
        actionsLayout.setPadding(0, 20, 0, 0);
        actionsLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 稍后按钮
        Button thinkAgainBtn = new Button(this);
        thinkAgainBtn.setText(R.string.think_again);
        thinkAgainBtn.setTextSize(15);
        thinkAgainBtn.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable grayBg = new GradientDrawable();
        grayBg.setColor(Color.WHITE);
        grayBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        grayBg.setCornerRadius(40);
        thinkAgainBtn.setBackground(grayBg);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
                0, 120, 1.0f);
        btnLp.setMargins(10, 0, 20, 0);
        thinkAgainBtn.setLayoutParams(btnLp);
        actionsLayout.addView(thinkAgainBtn);

        // 按钮 - 立即开通
        Button purchaseNowBtn = new Button(this);
        purchaseNowBtn.setText(R.string.purchase_vip_now);
        purchaseNowBtn.setTextSize(15);
        purchaseNowBtn.setTextColor(Color.WHITE);
        purchaseNowBtn.setTypeface(null, android.graphics.Typeface.BOLD);
        GradientDrawable gradientBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)});
        gradientBg.setCornerRadius(40);
        purchaseNowBtn.setBackground(gradientBg);
        LinearLayout.LayoutParams purchaseLp = new LinearLayout.LayoutParams(
                0, 120, 1.0f);
        purchaseLp.setMargins(20, 0, 10, 0);
        purchaseNowBtn.setLayoutParams(purchaseLp);
        actionsLayout.addView(purchaseNowBtn);
        mainLayout.addView(actionsLayout);

        builder.setView(mainLayout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        thinkAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        purchaseNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(PcQzwActivity.this, SetActivity.class));
            }
        });
    }

    @Override
    public void onClick(final View v) {
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
            @Override
            public void onClick() {
                switch (v.getId()) {
                    case R.id.ib_play:
                        if (mediaPlayer == null || !audioLoaded) return;

                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playButton.setImageResource(R.drawable.play);
                        } else {
                            mediaPlayer.start();
                            playButton.setImageResource(R.drawable.pause);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_qzw);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_root);
        mainLayout.setBackgroundDrawable(AssetBitmapLoader
                .loadDrawableFromAssets(this,
                        StringResolver.resolve("", "")));

        descText = (TextView) findViewById(R.id.tv_des);
        qidiText = (TextView) findViewById(R.id.tv_qidi);
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.qianziwen);

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || (int) soundIds.get(StringResolver.resolve("", "")) == 0) {
            soundIds.put(StringResolver.resolve("", ""),
                    soundPool.load(this, R.raw.click, 1));
        }

        //back
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        backImg.setOnClickListener(new View.OnClickListener() {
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
        dbHelper = SummaryRecordReader.getInstance(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false));
        new Thread(new LoadDataTask()).start();
        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);
                if (PrefsHelper.getInt(PcQzwActivity.this, StringResolver.resolve("", ""), 0) <= 0) {
                    if (currentIndex > 5) {
                        showVipDialog();
                        return;
                    }
                }
                currentIndex++;
                if (currentIndex == items.size()) currentIndex = 0;
                showCurrentItem();
                recyclerView.scrollToPosition(currentIndex);
            }
        });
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

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
