package com.torririx.pinyincharacter.activity.draw;

import adapter.PinyinImageAdapter;

import palette.ColorPalette;
import colorpicker.ColorPickerBuilder;
import colorpicker.ColorSelectListener;
import strings.StringResolver;
import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import app.constants.StringConstants;
import util.AssetBitmapLoader;
import util.DensityUtils;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.SetActivity;
import com.torririx.pinyincharacter.customerview.PaintView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class PinyinWriteActivity extends AppCompatActivity implements
        PaintView.PaintCallback, Handler.Callback, View.OnClickListener {

    private final String TAG = PinyinWriteActivity.class.getSimpleName();
    PaintView paintView;
    ImageView colorOneView;
    ImageView colorTwoView;
    ImageView colorThreeView;
    ImageView colorFourView;
    ImageView colorFiveView;
    ImageView colorSixView;
    ImageView colorSevenView;
    ImageView colorEightView;
    ImageView colorNineView;
    ImageView penButton;
    ImageView eraserButton;

    private int penSize = 2;
    private int penColor = 0xff2c2c2c;
    private int selectedColorIndex = 0;
    private int eraserSize = 50;
    private int customColor = 0xffff4444;

    private ProgressDialog progressDialog;
    private Handler handler;
    TextView strokeCountView;
    private int pinyinType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_write);

        RelativeLayout rootLayout = findViewById(R.id.rl_root);
        String rootFilePath = StringResolver.resolve("", "");
        rootLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, rootFilePath));

        ImageView myDrawingsIcon = findViewById(R.id.iv_my_py_hz);
        myDrawingsIcon.setOnClickListener(this);
        String myDrawingsIconPath = StringResolver.resolve("", "");
        myDrawingsIcon.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, myDrawingsIconPath));

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });

        Intent intent = getIntent();
        pinyinType = intent.getIntExtra(StringConstants.tabTypeKey, 0);

        LinearLayout strokeCountLayout = findViewById(R.id.ll_bihua);
        TextView titleView = findViewById(R.id.tv);
        TextView tipView = findViewById(R.id.tv_tip);
        switch (pinyinType) {
            case 0:
                titleView.setText(StringResolver.resolve("", ""));
                tipView.setText(StringResolver.resolve("", ""));
                break;
            case 1:
                titleView.setText(StringResolver.resolve("", ""));
                tipView.setText(StringResolver.resolve("", ""));
                break;
            case 2:
                titleView.setText(StringResolver.resolve("", ""));
                tipView.setText(StringResolver.resolve("", ""));
                break;
            case 3:
                titleView.setText(StringResolver.resolve("", ""));
                tipView.setText(StringResolver.resolve("", ""));
                strokeCountLayout.setVisibility(View.VISIBLE);
                strokeCountView = findViewById(R.id.tv_bihua);
                break;

        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new PinyinImageAdapter(this, pinyinType, new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // a stored value of 0 or less means no VIP membership
                int isVip = PrefsHelper.getInt(PinyinWriteActivity.this, StringResolver.resolve("", ""), 0);
                if (isVip <= 0 && index > 5) {
                    showVipDialog();
                    return;
                }

                PinyinImageAdapter adapter = (PinyinImageAdapter) recyclerView.getAdapter();
                int nextPosition = index;
                if (adapter != null && adapter.getItemCount() != index) {
                    nextPosition = index + 1;
                }

                recyclerView.scrollToPosition(nextPosition);
            }
        }, 1));

        paintView = findViewById(R.id.paint_view);
        int paintViewWidth = ScreenMetrics.getScreenWidth(this) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(paintViewWidth, paintViewWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        paintView.setLayoutParams(params);
        penButton = findViewById(R.id.pen);
        eraserButton = findViewById(R.id.eraser);

        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);
        penButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);

        paintView.setCallback(this);
        penButton.setSelected(true);

        handler = new Handler(this);
    }

    private void setViewSize(ImageView view, int sizeDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtils.dpToPxInt(sizeDp);
        params.height = DensityUtils.dpToPxInt(sizeDp);
        view.setLayoutParams(params);
    }

    private void resetColorViews(ImageView[] views) {
        for (int i=0; i<views.length; i++) {
            views[i].setSelected(false);
            setViewSize(views[i], 25);
        }
    }

    private static Drawable getStateDrawableCompat(StateListDrawable stateListDrawable, int stateIndex) {
        try {
            String methodName = StringResolver.resolve("", "");
            Class[] paramTypes = new Class[]{int.class};
            Method getStateDrawableIndexMethod = StateListDrawable.class.getDeclaredMethod(methodName, paramTypes);
            getStateDrawableIndexMethod.setAccessible(true);
            return (Drawable) getStateDrawableIndexMethod.invoke(stateListDrawable, stateIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void bindColorViews(View parentView) {
        colorOneView = parentView.findViewById(R.id.color_one);
        colorTwoView = parentView.findViewById(R.id.color_two);
        colorThreeView = parentView.findViewById(R.id.color_three);
        colorFourView = parentView.findViewById(R.id.color_four);
        colorFiveView = parentView.findViewById(R.id.color_five);
        colorSixView = parentView.findViewById(R.id.color_six);
        colorSevenView = parentView.findViewById(R.id.color_seven);
        colorEightView = parentView.findViewById(R.id.color_eight);
        colorNineView = parentView.findViewById(R.id.color_nine);
        final ImageView[] allViews = {colorOneView, colorTwoView, colorThreeView, colorFourView,
                colorFiveView, colorSixView, colorSevenView, colorEightView, colorNineView};
        final int[] colors = {0xFF2C2C2C, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41};

        resetColorViews(allViews);
        allViews[selectedColorIndex].setSelected(true);
        setViewSize(allViews[selectedColorIndex], 32);

        for (int i=0; i<8; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((GradientDrawable) ((StateListDrawable)allViews[i].getBackground()).getStateDrawable(0)).setColor(colors[i]);
                ((GradientDrawable) ((StateListDrawable)allViews[i].getBackground()).getStateDrawable(1)).setColor(colors[i]);
            } else {
                GradientDrawable state0 = (GradientDrawable) getStateDrawableCompat((StateListDrawable) allViews[i].getBackground(), 0);
                GradientDrawable state1 = (GradientDrawable) getStateDrawableCompat((StateListDrawable) allViews[i].getBackground(), 1);
                if (state0 != null) {
                    state0.setColor(colors[i]);
                }

                if (state1 != null) {
                    state1.setColor(colors[i]);
                }
            }

            allViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetColorViews(allViews);

                    switch (view.getId()) {
                        case R.id.color_one:
                            selectedColorIndex = 0;
                            break;
                        case R.id.color_two:
                            selectedColorIndex = 1;
                            break;
                        case R.id.color_three:
                            selectedColorIndex = 2;
                            break;
                        case R.id.color_four:
                            selectedColorIndex = 3;
                            break;
                        case R.id.color_five:
                            selectedColorIndex = 4;
                            break;
                        case R.id.color_six:
                            selectedColorIndex = 5;
                            break;
                        case R.id.color_seven:
                            selectedColorIndex = 6;
                            break;
                        case R.id.color_eight:
                            selectedColorIndex = 7;
                            break;
                    }

                    allViews[selectedColorIndex].setSelected(true);
                    setViewSize(allViews[selectedColorIndex], 32);

                    penColor = colors[selectedColorIndex];
                    paintView.setPenColor(penColor);
                    penButton.setImageTintList(ColorStateList.valueOf(penColor));
                }
            });
        }

        colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
        colorNineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetColorViews(allViews);
                colorNineView.setSelected(true);
                setViewSize(colorNineView, 32);

                showColorPicker(customColor);

                selectedColorIndex = 8;
                penColor = customColor;
                paintView.setPenColor(penColor);
                colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
                penButton.setImageTintList(ColorStateList.valueOf(customColor));
            }
        });
    }

    private void showColorPicker(int currentColor) {
        ColorPickerBuilder.with(this)
                .setInitialColor(currentColor)
                .setPaletteType(ColorPalette.PaletteType.FLOWER)
                .setColumns(12)
                .setShowAlpha(false)
                .setPositiveButton(StringResolver.resolve("", ""), new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        customColor = selectedColor;
                        penColor = customColor;
                        paintView.setPenColor(penColor);
                        colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
                        penButton.setImageTintList(ColorStateList.valueOf(customColor));
                    }
                })
                .setNegativeButton(StringResolver.resolve("", ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .build()
                .show();

    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 创建自定义布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);


        layout.setGravity(Gravity.CENTER);

        //设置内边距
        layout.setPadding(80, 48, 80, 50);

        TextView title = new TextView(this);
        title.setText(StringResolver.resolve("", ""));
        title.setTextSize(32);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        TextView purchaseTipText = new TextView(this);
        purchaseTipText.setText(R.string.purchase_vip_tip);
        purchaseTipText.setTextSize(20);
        purchaseTipText.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        purchaseTipText.setGravity(Gravity.CENTER);
        purchaseTipText.setTypeface(null, Typeface.BOLD);
        purchaseTipText.setPadding(0, 24, 0, 32);
        layout.addView(purchaseTipText);

        TextView subtitle = new TextView(this);
        subtitle.setText(R.string.vip_interest_tip);
        subtitle.setTextSize(16);
        subtitle.setTextColor(Color.BLACK);
        subtitle.setGravity(Gravity.LEFT);
        subtitle.setPadding(0, 8, 0, 8);
        layout.addView(subtitle);

        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBackground.setCornerRadius(30);  // 圆角
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        cardLayout.setBackground(cardBackground);

        cardLayout.setPadding(40, 30, 40, 30);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(0, 32, 0, 32);  // 上下边距
        cardLayout.setLayoutParams(cardParams);

        String[][] interests = {
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };

        for (String[] interest : interests) {
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
            horizontalLayout.setPadding(0, 15, 0, 15);

            TextView emojiItem = new TextView(this);
            emojiItem.setText(interest[0]);
            emojiItem.setTextSize(20);
            emojiItem.setPadding(0, 0, 20, 0);
            horizontalLayout.addView(emojiItem);

            TextView textItem = new TextView(this);
            textItem.setText(interest[1]);
            textItem.setTextSize(20);
            textItem.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            horizontalLayout.addView(textItem);

            cardLayout.addView(horizontalLayout);
        }
        layout.addView(cardLayout);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(buttonParams);

        Button thinkAgainButton = new Button(this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

        GradientDrawable thinkAgainBg = new GradientDrawable();
        thinkAgainBg.setColor(Color.WHITE);
        thinkAgainBg.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        thinkAgainBg.setCornerRadius(40);
        thinkAgainButton.setBackground(thinkAgainBg);

        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0, // width
                120, // height
                1.0f // weight
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);

        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);

        GradientDrawable purchaseBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null),
                        getResources().getColor(R.color.purchase_text_color_2, null)
                }
        );
        purchaseBg.setCornerRadius(40);
        purchaseButton.setBackground(purchaseBg);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0, // width
                120, // height
                1.0f
        );
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseButton);

        layout.addView(buttonLayout);
        builder.setView(layout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();

        dialog.show();

        //设置背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 按钮点击事件
        thinkAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(PinyinWriteActivity.this, SetActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean saveBitmapToGallery(Bitmap bitmap) {
        boolean isSaved = false;

        // 保存的图片文件名
        String fileName = System.currentTimeMillis() + StringResolver.resolve("", "");

        File dir = new File(Environment.getExternalStorageDirectory(), getPackageName());
        File picturePath = new File(dir, StringResolver.resolve("", ""));
        File file = null;
        if (picturePath.mkdirs() || picturePath.isDirectory()) {
            file = new File(picturePath, fileName);
        }
        if (file == null) {
            return isSaved;
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

            // 保存文件
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            isSaved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!isSaved) {
            return isSaved;
        }

        // 通知相册更新
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent intent = new Intent(StringResolver.resolve("", ""));
                intent.setData(uri);
                sendBroadcast(intent);
            }
        });
        return isSaved;
    }

    public boolean saveBitmapToFiles(Bitmap bitmap) {
        boolean isSaved = false;
        // 保存的图片文件名
        String fileName = System.currentTimeMillis() + StringResolver.resolve("", "");
        // Context.getFilesDir()
        File filesDir = getFilesDir();
        File pictureDir = new File(filesDir, StringResolver.resolve("", ""));
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        File file = new File(pictureDir, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // 保存文件
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            isSaved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSaved;
    }

    public void showEraserDialog() {
        Dialog dialog = new Dialog(this);
        View parentView = LayoutInflater.from(this).inflate(R.layout.layout_eraser_dialog, null);
        SeekBar eraserSizeSeekBar = parentView.findViewById(R.id.seek_bar_eraser_size);
        TextView eraserTextView = parentView.findViewById(R.id.tv_eraser_size);
        eraserTextView.setText("" + eraserSize);
        eraserSizeSeekBar.setProgress(eraserSize);
        dialog.setContentView(parentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        params.width = (int) (width * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.verticalMargin = DensityUtils.dpToPx(65) / height;
        window.setAttributes(params);
        eraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSize = progress;
                eraserTextView.setText("" + eraserSize);
                paintView.setEraserSize(DensityUtils.dpToPxInt(eraserSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onPaintStart() {
    }

    public void showPenDialog() {
        Dialog dialog = new Dialog(this);
        View parentView = LayoutInflater.from(this).inflate(R.layout.layout_pen_dialog, null);
        SeekBar penSizeSeekBar = parentView.findViewById(R.id.seek_bar_pen_size);
        TextView penTextView = parentView.findViewById(R.id.tv_pen_size);
        bindColorViews(parentView);
        penTextView.setText("" + penSize);
        penSizeSeekBar.setProgress(penSize);
        dialog.setContentView(parentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        params.width = (int) (width * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.verticalMargin = DensityUtils.dpToPx(65) / height;
        window.setAttributes(params);
        penSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                penSize = progress;
                penTextView.setText("" + penSize);
                paintView.setPenRawSize(DensityUtils.dpToPxInt(penSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                progressDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                progressDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                if (saveBitmapToFiles(paintView.getBitmap())) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.clear:
                paintView.clear();
                break;
            case R.id.pen:
                paintView.setPenColor(penColor);
                paintView.setPenRawSize(DensityUtils.dpToPxInt(penSize));
                penButton.setImageTintList(ColorStateList.valueOf(penColor));
                if (v.isSelected()) {
                    showPenDialog();
                }
                v.setSelected(true);
                eraserButton.setSelected(false);
                paintView.setMode(PaintView.PaintMode.PEN);
                break;
            case R.id.eraser:
                paintView.setEraserSize(DensityUtils.dpToPxInt(eraserSize));
                if (v.isSelected()) {
                    showEraserDialog();
                }
                v.setSelected(true);
                penButton.setSelected(false);
                paintView.setMode(PaintView.PaintMode.ERASER);
                break;
            case R.id.iv_my_py_hz:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(PinyinWriteActivity.this, MyPinyinHanziActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(2);
        handler.removeMessages(1);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            if (saveBitmapToGallery(paintView.getBitmap())) {
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_LONG).show();
        }
    }

    private boolean allPermissionsGranted(int[] results) {
        boolean allGranted = true;
        for (int result : results) {
            if (result == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

}
