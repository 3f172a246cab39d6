package com.torririx.pinyincharacter.activity.ciyu;

import model.StatusRecord;
import app.database.TagDao;
import app.callback.ClickCallback;
import strings.StringResolver;
import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CiyuDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TagDao database;
    private List<StatusRecord> wordList;

    private TextView titleView;
    private TextView indexView;
    private TextView pinyinView;
    private TextView wordView;
    private ImageView wordImage;
    private TextView englishView;
    private TextView exampleView;
    private ImageView playButton;
    private MediaPlayer mediaPlayer;
    private int currentIndex = 0;
    private int ciyuId;

    private String getItemTitle(int id) {
        switch (id) {
            case 1: return getString(R.string.ciyu_item_1);
            case 2: return getString(R.string.ciyu_item_2);
            case 3: return getString(R.string.ciyu_item_3);
            case 4: return getString(R.string.ciyu_item_4);
            case 5: return getString(R.string.ciyu_item_5);
            case 6: return getString(R.string.ciyu_item_6);
            case 7: return getString(R.string.ciyu_item_7);
            case 8: return getString(R.string.ciyu_item_8);
            case 9: return getString(R.string.ciyu_item_9);
            default: return getString(R.string.card_item_ciyu);
        }
    }

    private String buildImagePath(StatusRecord entity) {
        String name = cleanFileName(entity.getFileName());
        return StringResolver.resolve("", "") + getPrefix(ciyuId) + StringResolver.resolve("", "") + name + StringResolver.resolve("", "");
    }

    private String cleanFileName(String rawName) {
        String name = rawName == null ? "" : rawName.trim();
        if (name.contains(StringResolver.resolve("", ""))) {
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        if (name.endsWith(StringResolver.resolve("", ""))
                || name.endsWith(StringResolver.resolve("", ""))
                || name.endsWith(StringResolver.resolve("", ""))) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        return name;
    }

    private String getPrefix(int id) {
        switch (id) {
            case 1: return StringResolver.resolve("", "");
            case 2: return StringResolver.resolve("", "");
            case 3: return StringResolver.resolve("", "");
            case 4: return StringResolver.resolve("", "");
            case 5: return StringResolver.resolve("", "");
            case 6: return StringResolver.resolve("", "");
            case 7: return StringResolver.resolve("", "");
            case 8: return StringResolver.resolve("", "");
            case 9: return StringResolver.resolve("", "");
            default: return StringResolver.resolve("", "");
        }
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.play);
        } else {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.pause);
        }
    }

    private void playAudio(StatusRecord entity, boolean autoPlay) {
        releasePlayer();

        String name = cleanFileName(entity.getFileName());
        String audioFileName = name + StringResolver.resolve("", "");
        String audioAssetPath = StringResolver.resolve("", "") + getPrefix(ciyuId) + StringResolver.resolve("", "") + name + StringResolver.resolve("", "");

        File audioFile = new File(getFilesDir(), audioFileName);
        if (!audioFile.exists()) {
            InstallUtils.copyAssetToFiles(this, audioAssetPath, audioFileName);
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (autoPlay) {
                        player.start();
                        playButton.setImageResource(R.drawable.pause);
                    } else {
                        playButton.setImageResource(R.drawable.play);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    playButton.setImageResource(R.drawable.play);
                }
            });
            mediaPlayer.prepare();
        } catch (IOException e) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.play);
        }
    }

    private void showVipDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LinearLayout layoutVip = new LinearLayout(this);
        layoutVip.setOrientation(LinearLayout.VERTICAL);
        layoutVip.setGravity(Gravity.CENTER);
        layoutVip.setPadding(80, 48, 80, 50);
        TextView textTitle = new TextView(this);
        textTitle.setText(StringResolver.resolve("", ""));
        textTitle.setTextSize(32);
        textTitle.setGravity(Gravity.CENTER);
        layoutVip.addView(textTitle);
        TextView textTip = new TextView(this);
        textTip.setText(R.string.purchase_vip_tip);
        textTip.setTextSize(20);
        textTip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        textTip.setGravity(Gravity.CENTER);
        textTip.setTypeface(null, Typeface.BOLD);
        textTip.setPadding(0, 24, 0, 32);
        layoutVip.addView(textTip);
        TextView textInterestTip = new TextView(this);
        textInterestTip.setText(R.string.vip_interest_tip);
        textInterestTip.setTextSize(16);
        textInterestTip.setTextColor(android.graphics.Color.BLACK);
        textInterestTip.setGravity(Gravity.LEFT);
        textInterestTip.setPadding(0, 8, 0, 8);
        layoutVip.addView(textInterestTip);
        LinearLayout layoutInterest = new LinearLayout(this);
        layoutInterest.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable interestBg = new GradientDrawable();
        interestBg.setColor(getResources().getColor(R.color.card_bg_color, null));
        interestBg.setCornerRadius(30);
        interestBg.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        layoutInterest.setBackground(interestBg);
        layoutInterest.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams paramsInterest = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsInterest.setMargins(0, 32, 0, 32);
        layoutInterest.setLayoutParams(paramsInterest);
        String[][] interestItems = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };
        for (String[] item : interestItems) {
            LinearLayout itemRow = new LinearLayout(this);
            itemRow.setOrientation(LinearLayout.HORIZONTAL);
            itemRow.setGravity(Gravity.CENTER_VERTICAL);
            itemRow.setPadding(0, 15, 0, 15);
            TextView textPrefix = new TextView(this);
            textPrefix.setText(item[0]);
            textPrefix.setTextSize(20);
            textPrefix.setPadding(0, 0, 20, 0);
            itemRow.addView(textPrefix);
            TextView textContent = new TextView(this);
            textContent.setText(item[1]);
            textContent.setTextSize(20);
            textContent.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemRow.addView(textContent);
            layoutInterest.addView(itemRow);
        }
        layoutVip.addView(layoutInterest);
        LinearLayout layoutButtons = new LinearLayout(this);
        layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
        layoutButtons.setGravity(Gravity.CENTER);
        layoutButtons.setPadding(0, 20, 0, 0);
        layoutButtons.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.think_again);
        btnCancel.setTextSize(15);
        btnCancel.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setColor(android.graphics.Color.WHITE);
        cancelBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBg.setCornerRadius(40);
        btnCancel.setBackground(cancelBg);
        LinearLayout.LayoutParams paramsCancel = new LinearLayout.LayoutParams(
                0, 120, 1);
        paramsCancel.setMargins(10, 0, 20, 0);
        btnCancel.setLayoutParams(paramsCancel);
        layoutButtons.addView(btnCancel);
        Button btnOk = new Button(this);
        btnOk.setText(R.string.purchase_vip_now);
        btnOk.setTextSize(15);
        btnOk.setTextColor(android.graphics.Color.WHITE);
        btnOk.setTypeface(null, Typeface.BOLD);
        GradientDrawable okBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)});
        okBg.setCornerRadius(40);
        btnOk.setBackground(okBg);
        LinearLayout.LayoutParams paramsOk = new LinearLayout.LayoutParams(
                0, 120, 1);
        paramsOk.setMargins(20, 0, 10, 0);
        btnOk.setLayoutParams(paramsOk);
        layoutButtons.addView(btnOk);
        layoutVip.addView(layoutButtons);
        builder.setView(layoutVip);
        builder.setCancelable(true);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(CiyuDetailActivity.this, SetActivity.class));
            }
        });
    }

    private void showWord(boolean shouldPlay) {
        StatusRecord entity = wordList.get(currentIndex);
        // 填充界面：标题和内容
        titleView.setText(getItemTitle(ciyuId));
        indexView.setText((currentIndex + 1) + StringResolver.resolve("", "") + wordList.size());
        pinyinView.setText(entity.getPinyin());
        wordView.setText(entity.getName());
        englishView.setText(entity.getEnglish());
        exampleView.setText(entity.getExample());
        wordImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, buildImagePath(entity)));
        playAudio(entity, shouldPlay);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                @Override public void onClick() {
                    finish();
                }
            });
            return;
        }
        // 左右切换：列表非空时循环
        if (wordList != null && !wordList.isEmpty() && id == R.id.iv_left) {
            if (PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0) > 0 || currentIndex != 0) {
                currentIndex = (currentIndex == 0 ? wordList.size() : currentIndex) - 1;
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override public void onClick() { showWord(true); }
                });
            } else {
                showVipDialog();
            }
            return;
        }
        if (wordList != null && !wordList.isEmpty() && id == R.id.iv_right) {
            if (PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0) > 0 || currentIndex <= 5) {
                currentIndex = (currentIndex + 1) % wordList.size();
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override public void onClick() { showWord(true); }
                });
            } else {
                showVipDialog();
            }
            return;
        }
        if (id == R.id.ib_play) {
            ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                @Override public void onClick() { togglePlayback(); }
            });
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ciyu_detail);
        // 设置背景
        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        titleView = (TextView) findViewById(R.id.tv_title);
        indexView = (TextView) findViewById(R.id.tv_index);
        pinyinView = (TextView) findViewById(R.id.tv_pinyin);
        wordView = (TextView) findViewById(R.id.tv_word);
        wordImage = (ImageView) findViewById(R.id.iv_word);
        englishView = (TextView) findViewById(R.id.tv_english);
        exampleView = (TextView) findViewById(R.id.tv_example);
        playButton = (ImageView) findViewById(R.id.ib_play);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        playButton.setOnClickListener(this);
        ciyuId = getIntent().getIntExtra(StringResolver.resolve("", ""), 1);
        database = TagDao.getInstance(this);
        // 从数据库加载词语
        new Thread(new Runnable() {
            @Override public void run() {
                File file = CiyuDetailActivity.this.getDatabasePath(StringResolver.resolve("", ""));
                if (!file.exists()) {
                    InstallUtils.copyAssetToPackageDir(CiyuDetailActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                }
                final List<StatusRecord> items = database.findByArg(String.valueOf(ciyuId));
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        wordList = items == null ? new ArrayList<StatusRecord>() : items;
                        // 最多展示 9 条
                        if (wordList.size() > 9) {
                            wordList = new ArrayList<StatusRecord>(wordList.subList(0, 9));
                        }
                        if (wordList != null && !wordList.isEmpty() && !isDestroyed()) {
                            showWord(true);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
