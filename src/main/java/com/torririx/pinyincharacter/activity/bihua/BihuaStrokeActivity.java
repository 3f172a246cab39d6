package com.torririx.pinyincharacter.activity.bihua;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import app.callback.ClickCallback;
import app.database.ItemDao;
import model.ItemRecord;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BihuaStrokeActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView strokesRecycler;
    private ImageButton playButton;
    private ImageButton playingButton;
    private ImageView characterImage;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleView;
    private TextView pinyinView;
    private TextView strokeTitleView;
    private ItemDao repository;
    private List characters;
    private int index;
    private MediaPlayer mainPlayer;
    private MediaPlayer strokePlayer;
    private ItemRecord currentCharacter;

    // Stroke data is a JSON array; order is 1-based.
    private String getAudioPath(int order) {
        String extra = currentCharacter == null ? null : currentCharacter.getStrokeData();
        if (extra == null || extra.trim().isEmpty()) {
            return null;
        }
        try {
            JSONArray data = new JSONArray(extra);
            if (order < 1 || order > data.length()) {
                return null;
            }
            JSONObject item = data.optJSONObject(order - 1);
            if (item == null) {
                return null;
            }
            String audioName = item.optString(StringResolver.resolve("", ""), "").trim();
            if (audioName.isEmpty()) {
                return null;
            }
            String path = audioName.contains(StringResolver.resolve("", ""))
                    ? audioName : StringResolver.resolve("", "") + audioName;
            if (path.endsWith(StringResolver.resolve("", ""))) {
                return path.substring(0, path.length() - 4) + StringResolver.resolve("", "");
            }
            if (!path.endsWith(StringResolver.resolve("", ""))) {
                return path + StringResolver.resolve("", "");
            }
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    private String getStrokeText(int order) {
        String extra = currentCharacter == null ? null : currentCharacter.getStrokeData();
        if (extra == null || extra.trim().isEmpty()) {
            return null;
        }
        try {
            JSONArray data = new JSONArray(extra);
            if (order < 1 || order > data.length()) {
                return null;
            }
            JSONObject item = data.optJSONObject(order - 1);
            if (item == null) {
                return null;
            }
            String text = item.optString(StringResolver.resolve("", ""), "").trim();
            return text.isEmpty() ? null : text;
        } catch (Exception e) {
            return null;
        }
    }

    private void togglePlayback() {
        if (mainPlayer == null) {
            return;
        }
        if (mainPlayer.isPlaying()) {
            mainPlayer.pause();
            playButton.setImageResource(R.drawable.play);
            return;
        }
        mainPlayer.start();
        playButton.setImageResource(R.drawable.pause);
    }

    private void playStrokeAudio(int order, ImageButton button) {
        if (button == playingButton && strokePlayer != null && strokePlayer.isPlaying()) {
            strokePlayer.pause();
            button.setImageResource(R.drawable.play);
            return;
        }
        releaseStrokePlayer();
        String audioPath = getAudioPath(order);
        if (audioPath == null) {
            return;
        }
        String fileName = audioPath.substring(audioPath.lastIndexOf('/') + 1);
        if (fileName.endsWith(StringResolver.resolve("", ""))) {
            fileName = fileName.substring(0, fileName.length() - 4) + StringResolver.resolve("", "");
        } else if (!fileName.endsWith(StringResolver.resolve("", ""))) {
            fileName = fileName + StringResolver.resolve("", "");
        }
        File audioFile = new File(getFilesDir(), fileName);
        if (!audioFile.exists()) {
            InstallUtils.copyAssetToFiles(this, audioPath, fileName);
        }
        try {
            strokePlayer = new MediaPlayer();
            strokePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            strokePlayer.setDataSource(audioFile.getAbsolutePath());
            strokePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    button.setImageResource(R.drawable.pause);
                }
            });
            strokePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    button.setImageResource(R.drawable.play);
                    BihuaStrokeActivity.this.playingButton = null;
                }
            });
            playingButton = button;
            strokePlayer.prepareAsync();
        } catch (IOException e) {
            releaseStrokePlayer();
        }
    }

    private void prepareMainAudio(boolean autoPlay) {
        try {
            String fileName = StringResolver.resolve("", "")
                    + currentCharacter.getLevel() + StringResolver.resolve("", "")
                    + currentCharacter.getCount() + StringResolver.resolve("", "");
            File audioFile = new File(getFilesDir(), fileName);
            if (!audioFile.exists()) {
                InstallUtils.copyAssetToFiles(this,
                        StringResolver.resolve("", "")
                                + currentCharacter.getLevel() + StringResolver.resolve("", "")
                                + currentCharacter.getCount() + StringResolver.resolve("", ""),
                        fileName);
            }
            if (mainPlayer != null) {
                mainPlayer.release();
            }
            mainPlayer = new MediaPlayer();
            mainPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mainPlayer.setDataSource(audioFile.getAbsolutePath());
            mainPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (autoPlay) {
                        player.start();
                        playButton.setImageResource(R.drawable.pause);
                        return;
                    }
                    playButton.setImageResource(R.drawable.play);
                }
            });
            mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    playButton.setImageResource(R.drawable.play);
                }
            });
            mainPlayer.prepare();
        } catch (IOException e) {
            if (mainPlayer != null) {
                mainPlayer.release();
                mainPlayer = null;
            }
        }
    }

    private void showCharacter(boolean autoPlay) {
        currentCharacter = (ItemRecord) characters.get(index);
        titleView.setText(StringResolver.resolve("", "")
                + (index + 1) + StringResolver.resolve("", "")
                + characters.size() + StringResolver.resolve("", ""));
        characterImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this,
                StringResolver.resolve("", "")
                        + currentCharacter.getLevel() + StringResolver.resolve("", "")
                        + currentCharacter.getCount() + StringResolver.resolve("", "")));
        String pinyin = currentCharacter.getPinyin();
        if (pinyin != null) {
            pinyin = pinyin.replace(StringResolver.resolve("", ""), "")
                    .replace(StringResolver.resolve("", ""), "")
                    .replace(StringResolver.resolve("", ""), "")
                    .trim();
        }
        pinyinView.setText(pinyin);
        strokeTitleView.setText(StringResolver.resolve("", "")
                + currentCharacter.getStrokeCount() + StringResolver.resolve("", ""));
        strokesRecycler.setLayoutManager(new GridLayoutManager(this,
                Math.min(4, Math.max(1, currentCharacter.getStrokeCount()))));
        strokesRecycler.setAdapter(new StrokeAdapter());
        releaseStrokePlayer();
        prepareMainAudio(autoPlay);
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(80, 48, 80, 50);

        TextView titleView = new TextView(this);
        titleView.setText(StringResolver.resolve("", ""));
        titleView.setTextSize(32);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        TextView subtitleView = new TextView(this);
        subtitleView.setText(R.string.purchase_vip_tip);
        subtitleView.setTextSize(20);
        subtitleView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTypeface(null, Typeface.BOLD);
        subtitleView.setPadding(0, 24, 0, 32);
        layout.addView(subtitleView);

        TextView tipView = new TextView(this);
        tipView.setText(R.string.vip_interest_tip);
        tipView.setTextSize(16);
        tipView.setTextColor(Color.BLACK);
        tipView.setGravity(Gravity.LEFT);
        tipView.setPadding(0, 8, 0, 8);
        layout.addView(tipView);

        LinearLayout interestLayout = new LinearLayout(this);
        interestLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.card_bg_color, null));
        background.setCornerRadius(30);
        background.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        interestLayout.setBackground(background);
        interestLayout.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams interestParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        interestParams.setMargins(0, 32, 0, 32);
        interestLayout.setLayoutParams(interestParams);

        String[][] interestList = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (int i = 0; i < 3; i++) {
            String[] currentInterest = interestList[i];
            LinearLayout interestItem = new LinearLayout(this);
            interestItem.setOrientation(LinearLayout.HORIZONTAL);
            interestItem.setGravity(Gravity.CENTER_VERTICAL);
            interestItem.setPadding(0, 15, 0, 15);

            TextView itemTitle = new TextView(this);
            itemTitle.setText(currentInterest[0]);
            itemTitle.setTextSize(20);
            itemTitle.setPadding(0, 0, 20, 0);
            interestItem.addView(itemTitle);

            TextView itemTip = new TextView(this);
            itemTip.setText(currentInterest[1]);
            itemTip.setTextSize(20);
            itemTip.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            interestItem.addView(itemTip);

            interestLayout.addView(interestItem);
        }
        layout.addView(interestLayout);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.think_again);
        cancelButton.setTextSize(15);
        cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setColor(Color.WHITE);
        cancelBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        cancelBackground.setCornerRadius(40);
        cancelButton.setBackground(cancelBackground);

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f);
        cancelParams.setMargins(10, 0, 20, 0);
        cancelButton.setLayoutParams(cancelParams);
        buttonLayout.addView(cancelButton);

        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);

        GradientDrawable purchaseBackground = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)});
        purchaseBackground.setCornerRadius(40);
        purchaseButton.setBackground(purchaseBackground);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0,
                120,
                1.0f);
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseButton);

        layout.addView(buttonLayout);

        builder.setView(layout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BihuaStrokeActivity.this, SetActivity.class));
            }
        });
    }

    private void releaseStrokePlayer() {
        if (strokePlayer != null) {
            if (strokePlayer.isPlaying()) {
                strokePlayer.stop();
            }
            strokePlayer.release();
            strokePlayer = null;
        }
        if (playingButton != null) {
            playingButton.setImageResource(R.drawable.play);
            playingButton = null;
        }
    }

    @Override
    public void onClick(View view) {
        final int vipFlag = PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0);
        if (view.getId() == R.id.iv_back) {
            ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            return;
        }
        if (view.getId() == R.id.iv_left && characters != null && !characters.isEmpty()) {
            ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                @Override
                public void onClick() {
                    // Without VIP, navigation stops at a fixed position
                    if (vipFlag <= 0 && index == characters.size() - 5) {
                        showVipDialog();
                        return;
                    }
                    index--;
                    if (index < 0) {
                        index = characters.size() - 1;
                    }
                    showCharacter(true);
                }
            });
            return;
        }
        if (view.getId() == R.id.iv_right && characters != null && !characters.isEmpty()) {
            ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                @Override
                public void onClick() {
                    // Without VIP, navigation stops at a fixed position
                    if (vipFlag <= 0 && index > 5) {
                        showVipDialog();
                        return;
                    }
                    index++;
                    if (index >= characters.size()) {
                        index = 0;
                    }
                    showCharacter(true);
                }
            });
            return;
        }
        if (view.getId() == R.id.ib_play) {
            ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                @Override
                public void onClick() {
                    togglePlayback();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua_stroke);
        LinearLayout rootLayout = findViewById(R.id.ll_root);
        rootLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,
                StringResolver.resolve("", "")));
        titleView = findViewById(R.id.tv_title);
        characterImage = findViewById(R.id.iv_character);
        pinyinView = findViewById(R.id.tv_pinyin);
        strokeTitleView = findViewById(R.id.tv_stroke_title);
        strokesRecycler = findViewById(R.id.recyclerViewStrokes);
        findViewById(R.id.iv_back).setOnClickListener(this);
        leftButton = findViewById(R.id.iv_left);
        rightButton = findViewById(R.id.iv_right);
        playButton = findViewById(R.id.ib_play);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        index = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        repository = ItemDao.getInstance(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Install the bundled database if not done yet or the file is missing
                File databaseFile = getDatabasePath(StringResolver.resolve("", ""));
                boolean copied = PrefsHelper.getBoolean(BihuaStrokeActivity.this,
                        StringResolver.resolve("", ""));
                if (!copied || !databaseFile.exists()) {
                    if (InstallUtils.copyAssetToPackageDir(BihuaStrokeActivity.this,
                            StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""))) {
                        PrefsHelper.putBoolean(BihuaStrokeActivity.this, StringResolver.resolve("", ""), true);
                    }
                }
                List list = repository.getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        characters = list;
                        if (characters == null || characters.isEmpty() || isDestroyed()) {
                            return;
                        }
                        index = Math.max(0, Math.min(index, characters.size() - 1));
                        showCharacter(true);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        releaseStrokePlayer();
        if (mainPlayer != null) {
            mainPlayer.release();
            mainPlayer = null;
        }
        super.onDestroy();
    }

    private class StrokeAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return currentCharacter == null ? 0 : currentCharacter.getStrokeCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindStroke((StrokeViewHolder) holder, position);
        }

        public void bindStroke(StrokeViewHolder holder, int position) {
            final int order = position + 1;
            holder.strokeImage.setImageDrawable(AssetBitmapLoader.loadDrawableFromAssets(BihuaStrokeActivity.this,
                    StringResolver.resolve("", "")
                            + currentCharacter.getLevel() + StringResolver.resolve("", "")
                            + currentCharacter.getCount() + StringResolver.resolve("", "")
                            + order + StringResolver.resolve("", "")));
            holder.strokeText.setText(getStrokeText(order));
            holder.strokePlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playStrokeAudio(order, (ImageButton) view);
                }
            });
        }

        @Override
        public StrokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(BihuaStrokeActivity.this)
                    .inflate(R.layout.item_bihua_stroke, parent, false);
            return new StrokeViewHolder(itemView);
        }
    }

    private static class StrokeViewHolder extends RecyclerView.ViewHolder {
        final ImageView strokeImage;
        final TextView strokeText;
        final ImageButton strokePlayButton;

        StrokeViewHolder(View itemView) {
            super(itemView);
            strokeImage = itemView.findViewById(R.id.iv_stroke);
            strokeText = itemView.findViewById(R.id.tv);
            strokePlayButton = itemView.findViewById(R.id.ib_stroke_play);
        }
    }
}
