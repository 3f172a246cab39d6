package com.torririx.pinyincharacter.activity.guoxue;

import adapter.SzjCharacterAdapter;

import model.SummaryRecord;

import app.database.CompactRecordReader;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.InstallUtils;
import util.ViewAnimationHelper;
import util.SoundPauser;

import app.callback.OnItemClickListener;
import app.callback.ClickCallback;

import strings.StringResolver;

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

public class PcSzjActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = PcSzjActivity.class.getSimpleName();

    List items;
    private RecyclerView recyclerView;
    private int currentIndex;
    private TextView subtitleText;
    private TextView descriptionText;
    private ProgressDialog loadingDialog;
    private CompactRecordReader repository;
    private ImageButton playButton;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the item's sound is prepared, so a play tap may start it

    SzjCharacterAdapter adapter;

    private PinyinCharacterApp app;
    private SoundPool soundPool;
    private Map soundIds;

    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case LOADING_DATA:

                    if (loadingDialog == null) {

                        loadingDialog = new ProgressDialog(PcSzjActivity.this);
                        loadingDialog.setCancelable(false);
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources().getString(R.string.load_data));
                    }

                    if (!loadingDialog.isShowing()) {

                        loadingDialog.show();
                    }

                    break;

                case INIT_DATA:

                    if (loadingDialog != null) {

                        if (loadingDialog.isShowing()) {

                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    adapter = new SzjCharacterAdapter(PcSzjActivity.this, items, 0, new OnItemClickListener() {

                        @Override
                        public void onItemClick(int position) {

                            int canLearnCount = PrefsHelper.getInt(PcSzjActivity.this, StringResolver.resolve("", ""), 0);

                            if (canLearnCount <= 0 && position > 10) {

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

                    descriptionText.setText(((SummaryRecord) items.get(currentIndex)).getCategory());
                    subtitleText.setText(((SummaryRecord) items.get(currentIndex)).getDescription());
                    prepareAudio();

                    break;
            }
        }
    };

    private static final int INIT_DATA = 0;
    private static final int LOADING_DATA = -1;

    private void prepareAudio() {

        try {

            String filePath = getFilesDir().getAbsolutePath() + File.separator + ((SummaryRecord) items.get(currentIndex)).getAudioName() + StringResolver.resolve("", "");

            File file = new File(filePath);

            if (!file.exists()) {

                InstallUtils.copyAssetToFiles(PcSzjActivity.this, StringResolver.resolve("", "") + (currentIndex + 1) + StringResolver.resolve("", ""), ((SummaryRecord) items.get(currentIndex)).getAudioName() + StringResolver.resolve("", ""));
            }

            mediaPlayer.reset();

            mediaPlayer.setDataSource(filePath);

            mediaPlayer.prepare();
            audioLoaded = true;
        } catch (IOException e) {

            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void showCurrentItem() {

        adapter.setSelectedPosition(currentIndex);
        adapter.notifyDataSetChanged();
        descriptionText.setText(((SummaryRecord) items.get(currentIndex)).getCategory());
        subtitleText.setText(((SummaryRecord) items.get(currentIndex)).getDescription());

        prepareAudio();
    }

    private void showVipDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50);

        TextView title1 = new TextView(this);
        title1.setText(StringResolver.resolve("", ""));
        title1.setTextSize(32);
        title1.setGravity(Gravity.CENTER);

        mainLayout.addView(title1);

        TextView title2 = new TextView(this);
        title2.setText(R.string.purchase_vip_tip);
        title2.setTextSize(20);
        title2.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        title2.setGravity(Gravity.CENTER);
        title2.setTypeface(null, Typeface.BOLD);
        title2.setPadding(0, 24, 0, 32);

        mainLayout.addView(title2);

        TextView subTitle = new TextView(this);
        subTitle.setText(R.string.vip_interest_tip);
        subTitle.setTextSize(16);
        subTitle.setTextColor(Color.BLACK);
        subTitle.setGravity(Gravity.LEFT);
        subTitle.setPadding(0, 8, 0, 8);

        mainLayout.addView(subTitle);

        // 权益列表容器（带边框）
        LinearLayout interestContainer = new LinearLayout(this);
        interestContainer.setOrientation(LinearLayout.VERTICAL);

        // 边框背景
        GradientDrawable border = new GradientDrawable();
        border.setColor(getResources().getColor(R.color.card_bg_color, null));
        border.setCornerRadius(30);
        border.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));

        interestContainer.setBackground(border);
        interestContainer.setPadding(40, 30, 40, 30);

        // 外边距
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.setMargins(0, 32, 0, 32);
        interestContainer.setLayoutParams(containerParams);

        // 添加列表项
        String[][] interestData = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] data : interestData) {
            // 单个列表项
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(0, 15, 0, 15);

            TextView prefixView = new TextView(this);
            prefixView.setText(data[0]);
            prefixView.setTextSize(20);
            prefixView.setPadding(0, 0, 20, 0);
            item.addView(prefixView);

            // 内容
            TextView content = new TextView(this);
            content.setText(data[1]);
            content.setTextSize(20);
            content.setTextColor(getResources().getColor(R.color.interest_text_color, null));

            item.addView(content);

            interestContainer.addView(item);
        }

        mainLayout.addView(interestContainer);

        // 按钮容器
        LinearLayout buttonContainer = new LinearLayout(this);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER);
        buttonContainer.setPadding(0, 20, 0, 0);

        LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonContainer.setLayoutParams(buttonContainerParams);

        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.think_again);
        cancelButton.setTextSize(15);
        cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        // 按钮1样式（白色背景，带描边）
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setColor(Color.WHITE);
        cancelBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBg.setCornerRadius(40);
        cancelButton.setBackground(cancelBg);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f
        );
        cancelParams.setMargins(10, 0, 20, 0);
        cancelButton.setLayoutParams(cancelParams);
        buttonContainer.addView(cancelButton);

        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);

        // 按钮2样式（渐变背景）
        GradientDrawable purchaseBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null), getResources().getColor(R.color.purchase_text_color_2, null)}
        );

        purchaseBg.setCornerRadius(40);

        purchaseButton.setBackground(purchaseBg);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(0, 120, 1.0f);
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonContainer.addView(purchaseButton);
        mainLayout.addView(buttonContainer);
        builder.setView(mainLayout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // 购买按钮点击，打开设置页
        purchaseButton.setOnClickListener(v -> {
            dialog.dismiss();

            Intent intent = new Intent(PcSzjActivity.this, SetActivity.class);
            startActivity(intent);
        });
    }

    private final class DataLoadTask implements Runnable {

        @Override
        public void run() {

            // the screen may be closed, its handler nulled, before or while this runs
            Handler handler = uiHandler;
            if (handler != null) {

                handler.sendEmptyMessage(LOADING_DATA);
            }

            if (!PrefsHelper.getBoolean(PcSzjActivity.this, StringResolver.resolve("", ""))) {

                if (InstallUtils.copyAssetToPackageDir(PcSzjActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""))) {

                    PrefsHelper.putBoolean(PcSzjActivity.this, StringResolver.resolve("", ""), true);
                }
            }

            if (items == null) {

                items = new ArrayList();
            }

            try {

                items.addAll(repository.readAll());
            } catch (SQLiteException e) {

                e.printStackTrace();
            }

            handler = uiHandler;
            if (handler != null) {

                handler.sendEmptyMessage(INIT_DATA);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_szj);

        LinearLayout mainLayout = findViewById(R.id.ll_root);
        mainLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        descriptionText = findViewById(R.id.tv_des);
        subtitleText = findViewById(R.id.tv_qidi);

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.sanzijing);

        app = (PinyinCharacterApp) getApplication();

        soundPool = app.getSoundPool();

        soundIds = app.getSoundIds();

        if (!soundIds.containsKey(StringResolver.resolve("", ""))) {

            int soundId = soundPool.load(this, R.raw.click, 1);

            soundIds.put(StringResolver.resolve("", ""), soundId);

        } else if ((int) soundIds.get(StringResolver.resolve("", "")) == 0) {

            int soundId = soundPool.load(this, R.raw.click, 1);

            soundIds.put(StringResolver.resolve("", ""), soundId);
        }

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View clickedView) {

                app.playSound(StringResolver.resolve("", ""));

                ViewAnimationHelper.playClickAnimation(clickedView, new ClickCallback() {

                    @Override
                    public void onClick() {

                        onBackPressed();
                    }
                });
            }
        });

        repository = CompactRecordReader.getInstance(this);

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));

        Thread thread = new Thread(new DataLoadTask());

        thread.start();

        playButton = findViewById(R.id.ib_play);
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

                int canLearnCount = PrefsHelper.getInt(PcSzjActivity.this, StringResolver.resolve("", ""), 0);

                if (canLearnCount <= 0 && currentIndex > 10) {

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

    @Override
    public void onClick(final View clickedView) {

        app.playSound(StringResolver.resolve("", ""));

        ViewAnimationHelper.playClickAnimation(clickedView, new ClickCallback() {

            @Override
            public void onClick() {

                if (clickedView.getId() == R.id.ib_play) {

                    if (mediaPlayer != null && audioLoaded) {

                        if (mediaPlayer.isPlaying()) {

                            mediaPlayer.pause();

                            playButton.setImageResource(R.drawable.play);

                        } else {

                            mediaPlayer.start();

                            playButton.setImageResource(R.drawable.pause);
                        }
                    }
                }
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

        if (uiHandler != null) {

            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
