package com.torririx.pinyincharacter.activity.bihua;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ClickCallback;
import app.database.ItemDao;
import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;
import model.ItemRecord;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class BihuaHanziActivity extends AppCompatActivity implements View.OnClickListener {

    private final String tag = BihuaHanziActivity.class.getSimpleName();

    private int position;
    private int hanziId;
    private int[] hanziIds;
    private int total;
    private SoundPool soundPool;
    private Map soundIds;

    private ImageView desImage;

    private TextView pinyinText;
    private TextView radicalText;
    private TextView strokeCountText;
    private TextView titleText;
    LinearLayout.LayoutParams itemLayoutParams;

    private int itemWidth;
    private MediaPlayer mediaPlayer;
    private boolean audioLoaded; // the character's sound is prepared, so a play tap may start it
    private ItemDao hanziDao;

    private ImageView characterImage;
    private ItemRecord currentEntry;
    AnimationDrawable frameAnimation;
    private ImageButton playButton;
    private PinyinCharacterApp app;

    private int resolveHanziId() {
        if (hanziIds != null && position >= 0 && position < hanziIds.length) {
            return hanziIds[position];
        }
        return position + 1;
    }

    private void showCharacter() {
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }

        List<ItemRecord> entries = hanziDao.findByArg("" + hanziId);
        if (entries.isEmpty()) {
            Log.e(tag, StringResolver.resolve("", "") + hanziId);
            return;
        }

        currentEntry = entries.get(0);
        titleText.setText(StringResolver.resolve("", "") + (position + 1)
                + StringResolver.resolve("", "") + total
                + StringResolver.resolve("", ""));
        desImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "") + currentEntry.getLevel()+StringResolver.resolve("", "")+ currentEntry.getCount() + StringResolver.resolve("", "")));
        String pinyin = currentEntry.getPinyin();
        if (pinyin != null) {
            pinyin = pinyin.replace(StringResolver.resolve("", ""), "")
                    .replace(StringResolver.resolve("", ""), "")
                    .replace(StringResolver.resolve("", ""), "")
                    .trim();
        }
        pinyinText.setText(pinyin);
        int count = currentEntry.getStrokeCount();
        frameAnimation = new AnimationDrawable();
        frameAnimation.setOneShot(false);
        for (int i = 1; i <= count; i++) {
            Drawable frame = AssetBitmapLoader.loadDrawableFromAssets(
                    this,
                    StringResolver.resolve("", "") + currentEntry.getLevel() + StringResolver.resolve("", "") + currentEntry.getCount() + StringResolver.resolve("", "") + i + StringResolver.resolve("", ""));
            if (frame != null) {
                frameAnimation.addFrame(frame, 500);
            } else {
                Log.w(tag, StringResolver.resolve("", "") + currentEntry.getLevel() + StringResolver.resolve("", "") + currentEntry.getCount() + StringResolver.resolve("", "") + i);
            }
        }
        characterImage.setImageDrawable(frameAnimation);
        if (frameAnimation.getNumberOfFrames() > 0) {
            frameAnimation.start();
        }
        radicalText.setText(StringResolver.resolve("", "") + currentEntry.getRadical());
        strokeCountText.setText(StringResolver.resolve("", "") + currentEntry.getStrokeCount());

        prepareAudio();
    }

    private void prepareAudio() {
        try {
            String idStr = StringResolver.resolve("", "") + currentEntry.getLevel()+StringResolver.resolve("", "")+ currentEntry.getCount() + StringResolver.resolve("", "");
            String url = StringResolver.resolve("", "") + currentEntry.getLevel()+StringResolver.resolve("", "")+ currentEntry.getCount() + StringResolver.resolve("", "");
            String localPath = getFilesDir().getAbsolutePath() + File.separator + idStr;
            File audioFile = new File(localPath);
            // Copy the audio into the app's files directory on first use
            if (!audioFile.exists()) {
                InstallUtils.copyFile(this, url, idStr);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.prepare();
            audioLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
            audioLoaded = false;
        }
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setGravity(Gravity.CENTER);
        dialogLayout.setPadding(80, 48, 80, 50);
        TextView diamondEmoji = new TextView(this);
        diamondEmoji.setText(StringResolver.resolve("", ""));
        diamondEmoji.setTextSize(32);
        diamondEmoji.setGravity(Gravity.CENTER);
        dialogLayout.addView(diamondEmoji);
        TextView titleTextView = new TextView(this);
        titleTextView.setText(R.string.purchase_vip_tip);
        titleTextView.setTextSize(20);
        titleTextView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTypeface(null, Typeface.BOLD);
        titleTextView.setPadding(0, 24, 0, 32);
        dialogLayout.addView(titleTextView);
        TextView interestTitle = new TextView(this);
        interestTitle.setText(R.string.vip_interest_tip);
        interestTitle.setTextSize(16);
        interestTitle.setTextColor(Color.BLACK);
        interestTitle.setGravity(Gravity.LEFT);
        interestTitle.setPadding(0, 8, 0, 8);
        dialogLayout.addView(interestTitle);
        LinearLayout interestCard = new LinearLayout(this);
        interestCard.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBackground.setCornerRadius(30);
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        interestCard.setBackground(cardBackground);
        interestCard.setPadding(40, 30, 40, 30);
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        li.setMargins(0, 32, 0, 32);
        interestCard.setLayoutParams(li);
        final String[][] interests = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}

        };

        for (String[] interest : interests) {
            LinearLayout interestItem = new LinearLayout(this);
            interestItem.setOrientation(LinearLayout.HORIZONTAL);
            interestItem.setGravity(Gravity.CENTER_VERTICAL);
            interestItem.setPadding(0, 15, 0, 15);
            TextView iconView = new TextView(this);
            iconView.setText(interest[0]);
            iconView.setTextSize(20);
            iconView.setPadding(0, 0, 20, 0);
            interestItem.addView(iconView);
            TextView interestTextView = new TextView(this);
            interestTextView.setText(interest[1]);
            interestTextView.setTextSize(20);
            interestTextView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            interestItem.addView(interestTextView);
            interestCard.addView(interestItem);
        }
        dialogLayout.addView(interestCard);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        Button thinkAgain = new Button(this);
        thinkAgain.setText(R.string.think_again);
        thinkAgain.setTextSize(15);
        thinkAgain.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkAgainBg = new GradientDrawable();
        thinkAgainBg.setColor(Color.WHITE);
        thinkAgainBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color,null));
        thinkAgainBg.setCornerRadius(40);
        thinkAgain.setBackground(thinkAgainBg);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        thinkAgainParams.height = 120;
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgain.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgain);
        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);
        GradientDrawable purchaseBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.purchase_text_color_1, null),
                getResources().getColor(R.color.purchase_text_color_2, null)});

        purchaseBg.setCornerRadius(40);
        purchaseButton.setBackground(purchaseBg);
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        purchaseParams.height = 120;
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);

        buttonLayout.addView(purchaseButton);

        dialogLayout.addView(buttonLayout);
        builder.setView(dialogLayout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        thinkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BihuaHanziActivity.this, SetActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
        final int vipLevel = PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0);
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                switch (view.getId()) {
                    case R.id.ib_play:
                        if (mediaPlayer != null && audioLoaded) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                playButton.setImageResource(R.drawable.play);
                            } else {
                                mediaPlayer.start();
                                playButton.setImageResource(R.drawable.pause);
                            }
                        }
                        break;
                    case R.id.iv_left:
                        // Non-VIP users may only browse a limited range of characters
                        if (vipLevel <= 0 && position == total - 5) {
                            showVipDialog();
                        } else {
                            position--;
                            if (position < 0) {
                                position = total - 1;
                            }
                            hanziId = resolveHanziId();
                            showCharacter();
                        }
                        break;

                    case R.id.iv_right:
                        if (vipLevel <= 0 && position > 5) {
                            showVipDialog();
                        } else {
                            position++;
                            if (position >= total) {
                                position = 0;
                            }
                            hanziId = resolveHanziId();
                            showCharacter();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua_hanzi);
        final RelativeLayout root = (RelativeLayout) findViewById(R.id.rl_root);
        root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        if (!soundIds.containsKey(StringResolver.resolve("", "")) || (Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
            Integer soundId = soundPool.load(this, R.raw.click, 1);
            soundIds.put(StringResolver.resolve("", ""), soundId);
        }
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            }
        });
        hanziDao = ItemDao.getInstance(this);
        position = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        hanziId = getIntent().getIntExtra(StringResolver.resolve("", ""), position + 1);
        hanziIds = getIntent().getIntArrayExtra(StringResolver.resolve("", ""));
        total = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        int activityHorizontalMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        itemWidth = (int) ((ScreenMetrics.getScreenWidth(this) - 3 * activityHorizontalMargin) * 3 / 5.0f / 10.0f);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        desImage = (ImageView) findViewById(R.id.iv_des);
        characterImage = (ImageView) findViewById(R.id.iv_character);
        ImageView leftArrow = (ImageView) findViewById(R.id.iv_left);
        leftArrow.setOnClickListener(this);
        ImageView rightArrow = (ImageView) findViewById(R.id.iv_right);
        rightArrow.setOnClickListener(this);
        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);
        pinyinText = (TextView) findViewById(R.id.tv_py);
        radicalText = (TextView) findViewById(R.id.tv_bushou);
        strokeCountText = (TextView) findViewById(R.id.tv_bihua);
        titleText = (TextView) findViewById(R.id.tv_title);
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
            }
        });
        showCharacter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
