package com.torririx.pinyincharacter.activity.guoxue;

import app.callback.ClickCallback;
import app.constants.StringConstants;
import app.database.DetailRecordReader;
import model.DetailRecord;
import strings.StringResolver;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;
import util.SoundPauser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PcPeotryActivity extends AppCompatActivity implements View.OnClickListener

{

    private LinearLayout content1Py;
    private MediaPlayer mediaPlayer; // MediaPlayer对象
    private boolean audioLoaded; // the section's sound is prepared, so a play tap may start it
    private Map soundIds; // 声音id集合
    private SoundPool soundPool; // 声音池

    private ImageButton playButton;
    private TextView title;

    private TextView subtitle;

    private TextView desc;

    private int count;

    private DetailRecord currentPoem;
    LinearLayout.LayoutParams itemParams;
    private int itemWidth;
    private PinyinCharacterApp app;
    private DetailRecordReader poemRepository;

    private LinearLayout namePy;
    private LinearLayout name;

    private LinearLayout authorPy;
    private LinearLayout author;
    private LinearLayout content2Py;
    private LinearLayout content3Py;
    private LinearLayout content4Py;
    private LinearLayout content1;
    private LinearLayout content2;
    private LinearLayout content3;
    private LinearLayout content4;


    private int index;

    private void showPoem() {
        authorPy.removeAllViews();
        author.removeAllViews();
        namePy.removeAllViews();
        name.removeAllViews();
        content1Py.removeAllViews();
        content1.removeAllViews();
        content2Py.removeAllViews();
        content2.removeAllViews();
        content3Py.removeAllViews();
        content3.removeAllViews();
        content4Py.removeAllViews();
        content4.removeAllViews();
        currentPoem = poemRepository.readFiltered("" + (index + 1)).get(0);
        title.setText(StringResolver.resolve("", "") + (index + 1) +
                StringResolver.resolve("", "") + count +
                StringResolver.resolve("", ""));

        desc.setText(currentPoem.getReference());
        subtitle.setText(currentPoem.getLink().replace(StringResolver.resolve("", ""), "\n"));
        int length;
        int i;

        String[] namePinyins = currentPoem.getTitlePinyin().trim().split(" ");
        String nameText = currentPoem.getName().replace(" ", "");
        length = nameText.length();
        String[] nameChars = new String[length];
        for (i = 0; i < length; i++) {
            nameChars[i] = nameText.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            tvpy.setText(namePinyins[i]);
            namePy.addView(tvpy);

            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(nameChars[i]);
            name.addView(tv);
        }

        String[] authorPinyins = currentPoem.getAuthorPinyin().trim().split(" ");
        String authorText = currentPoem.getAuthor().replace(" ", "");
        length = authorText.length();
        String[] authorChars = new String[length];
        for (i = 0; i < length; i++) {
            authorChars[i] = authorText.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            tvpy.setText(authorPinyins[i]);
            authorPy.addView(tvpy);

            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(authorChars[i]);
            author.addView(tv);
        }

        String[] content1Pinyins = currentPoem.getLine1Pinyin().trim().split(" ");


        String content1Text = currentPoem.getLine1().replace(" ", "");
        length = content1Text.length();
        String[] content1Chars = new String[length];
        for (i = 0; i < length; i++) {
            content1Chars[i] = content1Text.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            if (i < length - 1) {
                tvpy.setText(content1Pinyins[i].replace(StringResolver.resolve("", ""), ""));
            }
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            content1Py.addView(tvpy);

            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(content1Chars[i]);
            content1.addView(tv);
        }


        String[] content2Pinyins = currentPoem.getLine2Pinyin().trim().split(" ");
        String content2Text = currentPoem.getLine2().replace(" ", "");
        length = content2Text.length();
        String[] content2Chars = new String[length];
        for (i = 0; i < length; i++) {
            content2Chars[i] = content2Text.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            if (i < length - 1) {
                tvpy.setText(content2Pinyins[i]);
            }
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            content2Py.addView(tvpy);

            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(content2Chars[i]);
            content2.addView(tv);
        }
        String[] content3Pinyins = currentPoem.getLine3Pinyin().trim().split(" ");
        String content3Text = currentPoem.getLine3().replace(" ", "");
        length = content3Text.length();
        String[] content3Chars = new String[length];
        for (i = 0; i < length; i++) {
            content3Chars[i] = content3Text.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            if (i < length - 1) {
                tvpy.setText(content3Pinyins[i]);
            }
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            content3Py.addView(tvpy);

            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(content3Chars[i]);
            content3.addView(tv);
        }
        String[] content4Pinyins = currentPoem.getLine4Pinyin().trim().split(" ");
        String content4Text = currentPoem.getLine4().replace(" ", "");
        length = content4Text.length();
        String[] content4Chars = new String[length];
        for (i = 0; i < length; i++) {
            content4Chars[i] = content4Text.substring(i, i + 1);
            TextView tvpy = new TextView(this);
            tvpy.setGravity(Gravity.CENTER);
            tvpy.setLayoutParams(itemParams);
            if (i < length - 1) {
                tvpy.setText(content4Pinyins[i]);
            }
            tvpy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_py_size));
            content4Py.addView(tvpy);
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen
                    .tv_content_size));
            tv.setLayoutParams(itemParams);
            tv.setText(content4Chars[i]);
            content4.addView(tv);
        }
        playAudio(audioFiles[sectionIndex]);
    }

    private String tag = PcPeotryActivity.class.getSimpleName();

    private int sectionIndex;
    private String[] audioFiles;

    private void playAudio(String audioPath) {
        try {
            highlightSection();
            String audioName = currentPoem.getTitleAudio();
            switch (sectionIndex) {
                case 0:
                    audioName = currentPoem.getTitleAudio();
                    break;
                case 1:
                    audioName = currentPoem.getAuthorAudio();
                    break;
                case 2:
                    audioName = currentPoem.getLine1Audio();
                    break;
                case 3:
                    audioName = currentPoem.getLine2Audio();
                    break;
                case 4:
                    audioName = currentPoem.getLine3Audio();
                    break;
                case 5:
                    audioName = currentPoem.getLine4Audio();
                    break;
            }
            String filePath = this.getFilesDir().getAbsolutePath() + File.separator +
                    audioName + StringResolver.resolve("", "");
            File file = new File(filePath);
            if (!file.exists()) {
                InstallUtils.copyAssetToFiles(this, StringResolver.resolve
                        ("", "") + (index + 1) +
                        StringResolver.resolve("", "") + audioPath + StringResolver.resolve("",
                        ""), audioName + StringResolver.resolve("", ""));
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

    private void highlightSection() {
        switch (sectionIndex) {
            case 0:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color.white));
                author.setBackgroundColor(getResources().getColor(android.R.color.white));
                namePy.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                name.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 1:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                author.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                namePy.setBackgroundColor(getResources().getColor(android.R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 2:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color.white));
                author.setBackgroundColor(getResources().getColor(android.R.color.white));
                namePy.setBackgroundColor(getResources().getColor(android.R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                content1.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 3:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color.white));
                author.setBackgroundColor(getResources().getColor(android.R.color.white));
                namePy.setBackgroundColor(getResources().getColor(android.R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                content2.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 4:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color.white));
                author.setBackgroundColor(getResources().getColor(android.R.color.white));
                namePy.setBackgroundColor(getResources().getColor(android.R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                content3.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4.setBackgroundColor(getResources().getColor(android.R.color.white));
                break;
            case 5:
                authorPy.setBackgroundColor(getResources().getColor(android.R.color.white));
                author.setBackgroundColor(getResources().getColor(android.R.color.white));
                namePy.setBackgroundColor(getResources().getColor(android.R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content1.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content2.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3Py.setBackgroundColor(getResources().getColor(android.R.color.white));
                content3.setBackgroundColor(getResources().getColor(android.R.color.white));
                content4Py.setBackgroundColor(getResources().getColor(android.R.color
                        .holo_orange_light));
                content4.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
                break;
        }
    }
    private void showVipDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        // 创建布局容器
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER); // 全部居中
        layout.setPadding(80, 48, 80, 50);
        // 标题
        TextView title = new TextView(this);
        title.setText(StringResolver.resolve("", ""));
        title.setTextSize(32);
        title.setGravity(android.view.Gravity.CENTER);
        layout.addView(title);

        // 购买提示
        TextView tip = new TextView(this);

        tip.setText(R.string.purchase_vip_tip);
        tip.setTextSize(20);
        tip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        tip.setGravity(android.view.Gravity.CENTER);
        tip.setTypeface(null, android.graphics.Typeface.BOLD); // 加粗
        tip.setPadding(0, 24, 0, 32);
        layout.addView(tip);

        // 您将获得的权益
        TextView interestTitle = new TextView(this);
        interestTitle.setText(R.string.vip_interest_tip);
        interestTitle.setTextSize(16);
        interestTitle.setTextColor(android.graphics.Color.BLACK);
        interestTitle.setGravity(Gravity.LEFT);
        interestTitle.setPadding(0, 8, 0, 8);
        layout.addView(interestTitle);

        // 内容区域
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // 设置背景圆角和边框
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.card_bg_color, null));
        background.setCornerRadius(30);
        background.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        contentLayout.setBackground(background);

        contentLayout.setPadding(40, 30, 40,30);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.setMargins(0, 32, 0, 32); // 上下间距
        contentLayout.setLayoutParams(contentParams);

        // 权益列表
        String[][] interests = {
                { StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_1) },
                { StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_2)},
                { StringResolver.resolve("", ""),
                        getResources().getString(R.string.interest_3) }
        };

        for (String[] interest : interests) {
            LinearLayout interestRow = new LinearLayout(this);
            interestRow.setOrientation(LinearLayout.HORIZONTAL);
            interestRow.setGravity(Gravity.CENTER_VERTICAL);
            interestRow.setPadding(0, 15, 0, 15);

            TextView symbol = new TextView(this);
            symbol.setText(interest[0]);
            symbol.setTextSize(20);
            symbol.setPadding(0, 0, 20, 0); // 右侧间距
            interestRow.addView(symbol);

            TextView desc = new TextView(this);
            desc.setText(interest[1]);
            desc.setTextSize(20);
            desc.setTextColor(getResources().getColor(R.color.interest_text_color, null));

            interestRow.addView(desc);
            contentLayout.addView(interestRow);
        }
        layout.addView(contentLayout);

        // 按钮行
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonRow.setLayoutParams(buttonRowParams);

        // 再想想按钮
        Button thinkAgainBtn = new Button(this);
        thinkAgainBtn.setText(R.string.think_again);
        thinkAgainBtn.setTextSize(15);
        thinkAgainBtn.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        GradientDrawable thinkAgainBackground = new GradientDrawable();
        thinkAgainBackground.setColor(Color.WHITE);
        thinkAgainBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkAgainBackground.setCornerRadius(40);
        thinkAgainBtn.setBackground(thinkAgainBackground);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainBtn.setLayoutParams(thinkAgainParams);
        buttonRow.addView(thinkAgainBtn);

        // 立即购买按钮
        Button purchaseBtn = new Button(this);
        purchaseBtn.setText(R.string.purchase_vip_now);
        purchaseBtn.setTextSize(15);
        purchaseBtn.setTextColor(Color.WHITE);
        purchaseBtn.setTypeface(null, android.graphics.Typeface.BOLD);

        GradientDrawable purchaseBackground = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        purchaseBackground.setCornerRadius(40);
        purchaseBtn.setBackground(purchaseBackground);
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0, 120, 1
        );
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseBtn.setLayoutParams(purchaseParams);
        buttonRow.addView(purchaseBtn);

        layout.addView(buttonRow);

        builder.setView(layout);
        builder.setCancelable(true);
        android.app.AlertDialog dialog = builder.create();

        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 按钮事件
        thinkAgainBtn.setOnClickListener(v -> dialog.dismiss());
        purchaseBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // 打开购买页面
            Intent intent = new Intent(this, SetActivity.class);
            startActivity(intent);

        });


    }

    @Override
    public void onClick(final View view) {
        int vip = PrefsHelper.getInt(this, StringResolver.resolve("", ""), 0);
        app.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                int id = view.getId();
                if (id == R.id.iv_left) {
                    if (vip <= 0 &&
                            index == PcPeotryActivity.this.count - 5) {
                        showVipDialog();
                    } else {
                        index--;
                        if (index < 0) {
                            index = count - 1;
                        }
                        sectionIndex = 0;
                        showPoem();
                    }
                } else if (id == R.id.iv_right) {
                    if (vip <= 0 && index > 5) {
                        showVipDialog();
                    } else {
                        index++;
                        if (index >= count) {
                            index = 0;
                        }
                        sectionIndex = 0;
                        showPoem();
                    }
                } else if (id == R.id.ib_play) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SoundPauser(() -> mediaPlayer));
        setContentView(R.layout.activity_pc_peotry_detail);
        RelativeLayout rl_root = findViewById(R.id.rl_root);
        rl_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        app = ((PinyinCharacterApp) getApplication());
        soundPool = app.getSoundPool(); // 取出公用的声音池
        soundIds = app.getSoundIds(); // 取出公用的声音池id集合
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                ||
                ((int) soundIds.get(StringResolver.resolve("", ""))) == 0) {
            int sid = soundPool.load(this, R.raw.click, 1);
            // 缓存id定位数值
            soundIds.put(StringResolver.resolve("", ""), sid);
        }
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                app.playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playClickAnimation(view, new
                        ClickCallback() {

                            @Override
                            public void onClick() {
                                setResult(17);
                                finish();
                            }
                        });
            }
        });

        poemRepository = DetailRecordReader.getInstance(this);
        index = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        count = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen
                .activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(this);
        int availableWidth = screenWidth - 2 * horizontalPadding;
        itemWidth = (int) (availableWidth / 10f);

        itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);

        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        subtitle = (TextView) findViewById(R.id.tv_qidi);
        desc = (TextView) findViewById(R.id.tv_des);

        namePy = findViewById(R.id.ll_name_py);
        name = findViewById(R.id.ll_name);

        authorPy = findViewById(R.id.ll_author_py);
        author = findViewById(R.id.ll_author);
        content1Py = findViewById(R.id.ll_content1_py);
        content2Py = findViewById(R.id.ll_content2_py);
        content4Py = findViewById(R.id.ll_content4_py);
        content3Py = findViewById(R.id.ll_content3_py);
        content1 = findViewById(R.id.ll_content1);
        content2 = findViewById(R.id.ll_content2);
        content3= findViewById(R.id.ll_content3);
        content4 = findViewById(R.id.ll_content4);

        audioFiles = new String[]{StringConstants.DIR_1, StringConstants.DIR_4,
                StringConstants.DIR_2, StringConstants.DIR_3, StringConstants.DIR_5,
                StringConstants.DIR_6};
        sectionIndex = 0;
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
                sectionIndex++;
                if (sectionIndex == audioFiles.length) {
                    sectionIndex = 0;
                }
                playAudio(audioFiles[sectionIndex]);
            }
        });
        showPoem();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(17);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
