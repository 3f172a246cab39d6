package com.torririx.pinyincharacter.activity.draw;

import adapter.PinyinImageAdapter;
import adapter.PinyinImageGridAdapter;

import model.OrderInfo;

import app.database.ChapterDao;

import util.PrefsHelper;
import util.ScreenMetrics;
import util.InstallUtils;
import util.DensityUtils;
import util.ViewAnimationHelper;
import util.AssetBitmapLoader;

import app.callback.OnItemClickListener;
import app.callback.ClickCallback;

import app.constants.StringConstants;

import palette.ColorPalette;
import colorpicker.ColorPickerBuilder;
import colorpicker.ColorSelectListener;

import strings.StringResolver;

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
import java.util.List;

public class HanziWriteActivity extends AppCompatActivity implements PaintView.PaintCallback, Handler.Callback, View.OnClickListener {
    private final String tag = HanziWriteActivity.class.getSimpleName();

    @Override
    public void onPaintStart() {
    }

    ImageView penButton;
    ImageView eraserButton;
    private int penSize = 2;
    private int penColor = 0xFF2C2C2C;
    private int selectedColorIndex = 0;
    //颜色选择
    ImageView colorOneView;
    ImageView colorTwoView;
    ImageView colorThreeView;
    ImageView colorFourView;
    ImageView colorFiveView;
    ImageView colorSixView;
    ImageView colorSevenView;
    ImageView colorEightView;
    ImageView colorNineView;

    PaintView paintView;

    private int eraserSize = 50;
    private int customColor = 0xFFFF4444;
    private ProgressDialog loadingDialog;
    private ProgressDialog saveDialog;
    private int position;
    private ChapterDao hanziRepository;
    private RecyclerView pinyinRecyclerView;
    PinyinImageGridAdapter strokeAdapter;
    private RecyclerView strokeRecyclerView;
    TextView strokeCountText;
    private int selectedIndex;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case -1:
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(HanziWriteActivity.this);
                        loadingDialog.setCancelable(false);
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources()
                                .getString(R.string.load_data));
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
                    List<OrderInfo> data = (List<OrderInfo>) message.obj;
                    PinyinImageAdapter pinyinImageAdapter = new PinyinImageAdapter(HanziWriteActivity.this, position, new OnItemClickListener() {

                        @Override
                        public void onItemClick(int i) {
                            boolean isVip = PrefsHelper.getInt(HanziWriteActivity.this, StringResolver.resolve("", ""), 0) > 0;
                            // 非会员只能选择前 6 项
                            if (!isVip) {
                                if (i > 5) {
                                    showVipDialog();
                                    return;
                                }
                            }
                            if (selectedIndex != i) {
                                if (paintView != null) {
                                    paintView.clear();
                                    selectedIndex = i;
                                }
                            }
                            int pos = i + 1;
                            int amount = hanziRepository.findByArg(pos + "").get(0).getStrokeCount();
                            strokeCountText.setText(StringResolver.resolve("", "") + amount + StringResolver.resolve("", ""));
                            strokeAdapter.setGridSize(i, amount);
                            PinyinImageAdapter adapter = (PinyinImageAdapter) pinyinRecyclerView.getAdapter();
                            if (adapter == null || adapter.getItemCount() == i) {
                                pos = i;
                            }
                            pinyinRecyclerView.scrollToPosition(pos);
                        }
                    }, 1);
                    pinyinRecyclerView.setAdapter(pinyinImageAdapter);
                    int amount = hanziRepository.findByArg(StringResolver.resolve("", "")).get(0).getStrokeCount();
                    strokeCountText.setText(StringResolver.resolve("", "") + amount + StringResolver.resolve("", ""));
                    strokeAdapter = new PinyinImageGridAdapter(HanziWriteActivity.this, 0, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            strokeRecyclerView.scrollToPosition(i);
                        }
                    }, amount);
                    strokeRecyclerView.setAdapter(strokeAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    private final class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // onDestroy nulls the handler: read it once per send and skip the send once the screen is gone
            Handler handler = HanziWriteActivity.this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
            if (!PrefsHelper.getBoolean(HanziWriteActivity.this, StringResolver.resolve("", ""))) {
                boolean copied = InstallUtils.copyAssetToPackageDir(HanziWriteActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                if (copied) {
                    PrefsHelper.putBoolean(HanziWriteActivity.this, StringResolver.resolve("", ""), true);
                }
            }
            handler = HanziWriteActivity.this.handler;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(0, hanziRepository.getAll()));
            }
        }
    }

    private void setViewSize(ImageView view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtils.dpToPxInt(size);
        params.height = DensityUtils.dpToPxInt(size);
        view.setLayoutParams(params);
    }

    private void resetColorSelection(ImageView[] views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(false);
            setViewSize(views[i], 25);
        }
    }

    private static Drawable getStateDrawableCompat(StateListDrawable stateListDrawable, int index) {
        try {
            Method getStateDrawableMethod = StateListDrawable.class.getDeclaredMethod(StringResolver.resolve("", ""), new Class[]{int.class});
            getStateDrawableMethod.setAccessible(true);
            return (Drawable) getStateDrawableMethod.invoke(stateListDrawable, index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void initPenColorPicker(View rootView) {
        // 画笔颜色选择
        colorOneView = rootView.findViewById(R.id.color_one);
        colorTwoView = rootView.findViewById(R.id.color_two);
        colorThreeView = rootView.findViewById(R.id.color_three);
        colorFourView = rootView.findViewById(R.id.color_four);
        colorFiveView = rootView.findViewById(R.id.color_five);
        colorSixView = rootView.findViewById(R.id.color_six);
        colorSevenView = rootView.findViewById(R.id.color_seven);
        colorEightView = rootView.findViewById(R.id.color_eight);

        colorNineView = rootView.findViewById(R.id.color_nine);

        ImageView[] colorViews = {colorOneView, colorTwoView, colorThreeView, colorFourView, colorFiveView, colorSixView, colorSevenView, colorEightView, colorNineView};
        int[] colors = {0xFF2C2C2C, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41};
        resetColorSelection(colorViews);
        colorViews[selectedColorIndex].setSelected(true);
        setViewSize(colorViews[selectedColorIndex], 32);

        for (int i = 0; i < 8; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29+直接获取指定索引的状态Drawable（公开API）
                ((GradientDrawable) ((StateListDrawable) colorViews[i].getBackground()).getStateDrawable(0)).setColor(colors[i]);
                ((GradientDrawable) ((StateListDrawable) colorViews[i].getBackground()).getStateDrawable(1)).setColor(colors[i]);
            } else {
                // 低版本通过反射获取（私有方法）
                GradientDrawable drawable1 = (GradientDrawable) getStateDrawableCompat((StateListDrawable) colorViews[i].getBackground(), 0);
                GradientDrawable drawable2 = (GradientDrawable) getStateDrawableCompat((StateListDrawable) colorViews[i].getBackground(), 1);
                // 获取成功后再设置颜色
                if (drawable1 != null) {
                    drawable1.setColor(colors[i]);
                }
                if (drawable2 != null) {
                    drawable2.setColor(colors[i]);
                }
            }
            colorViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetColorSelection(colorViews);
                    switch (v.getId()) {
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
                        default:
                            break;
                    }
                    colorViews[selectedColorIndex].setSelected(true);
                    setViewSize(colorViews[selectedColorIndex], 32);
                    // Update paint view color.
                    penColor = colors[selectedColorIndex];
                    paintView.setPenColor(penColor);
                    penButton.setImageTintList(ColorStateList.valueOf(penColor));
                }
            });
        }

        colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
        colorNineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetColorSelection(colorViews);
                colorNineView.setSelected(true);
                setViewSize(colorNineView, 32);

                // 显示自定义颜色选择器
                showColorPicker(customColor);
                selectedColorIndex = 8;
                // Update paint view color.
                penColor = customColor;
                paintView.setPenColor(penColor);
                colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
                penButton.setImageTintList(ColorStateList.valueOf(penColor));
            }
        });
    }

    /**
     * 显示自定义颜色选择器（FLOWER 样式）
     */
    private void showColorPicker(int initialColor) {
        ColorPickerBuilder
                .with(this)
                .setInitialColor(initialColor)
                .setPaletteType(ColorPalette.PaletteType.FLOWER)
                .setColumns(12)
                .setShowAlpha(false)
                .setPositiveButton(StringResolver.resolve("", ""), new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // 记录选定的颜色
                        customColor = selectedColor;
                        penColor = customColor;
                        // 更新画笔颜色
                        paintView.setPenColor(penColor);
                        // 更新界面颜色显示
                        colorNineView.setImageTintList(ColorStateList.valueOf(customColor));
                        penButton.setImageTintList(ColorStateList.valueOf(penColor));
                    }
                })
                .setNegativeButton(StringResolver.resolve("", ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消操作，不改变当前颜色
                    }
                })
                .build()
                .show();
    }

    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        // Create custom layout
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setPadding(80, 48, 80, 50); // 左右对称内边距
        
        // Title
        TextView titleView = new TextView(this);
        titleView.setText(StringResolver.resolve("", ""));
        titleView.setTextSize(32);
        titleView.setGravity(Gravity.CENTER);
        mainLayout.addView(titleView);
        
        // Subtitle
        TextView subtitleView = new TextView(this);
        subtitleView.setText(R.string.purchase_vip_tip);
        subtitleView.setTextSize(20);
        subtitleView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTypeface(null, Typeface.BOLD); // 设置为粗体
        subtitleView.setPadding(0, 24, 0, 32);
        mainLayout.addView(subtitleView);
        
        // VIP benefits title
        TextView benefitsTitle = new TextView(this);
        benefitsTitle.setText(R.string.vip_interest_tip);
        benefitsTitle.setTextSize(16);
        benefitsTitle.setTextColor(Color.BLACK);
        benefitsTitle.setGravity(Gravity.LEFT);
        benefitsTitle.setPadding(0, 8, 0, 8);
        mainLayout.addView(benefitsTitle);
        
        // Create card container
        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        
        // Card background with rounded corners and stroke
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
        cardBackground.setCornerRadius(30);
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
        
        cardLayout.setBackground(cardBackground);
        cardLayout.setPadding(40, 30, 40, 30);
        
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        cardLayout.setLayoutParams(cardParams);
        
        // Benefits list
        String[][] benefits = {
            {StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
            {StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
            {StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
        };
        
        for (String[] benefit : benefits) {
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(0, 15, 0, 15);
            
            TextView iconView = new TextView(this);
            iconView.setText(benefit[0]);
            iconView.setTextSize(20);
            iconView.setPadding(0, 0, 20, 0);
            itemLayout.addView(iconView);
            
            TextView textView = new TextView(this);
            textView.setText(benefit[1]);
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
            itemLayout.addView(textView);
            
            cardLayout.addView(itemLayout);
        }
        
        mainLayout.addView(cardLayout);
        
        // Bottom buttons layout
        LinearLayout buttonsLayout = new LinearLayout(this);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(Gravity.CENTER);
        buttonsLayout.setPadding(0, 20, 0, 0);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonsLayout.setLayoutParams(buttonsParams);
        
        // Cancel button with stroke
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.think_again);
        cancelButton.setTextSize(15);
        cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));
        
        // Create stroke drawable - white background with stroke
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setColor(Color.WHITE);
        strokeDrawable.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
        strokeDrawable.setCornerRadius(40);
        
        cancelButton.setBackground(strokeDrawable);
        
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
            0,
            120,
            1
        );
        cancelParams.setMargins(10, 0, 20, 0);
        cancelButton.setLayoutParams(cancelParams);
        buttonsLayout.addView(cancelButton);
        
        // Purchase button with gradient
        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE);
        purchaseButton.setTypeface(null, Typeface.BOLD);
        
        // Create gradient drawable (横向渐变)
        GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{
                getResources().getColor(R.color.purchase_text_color_1, null),
                getResources().getColor(R.color.purchase_text_color_2, null)
            }
        );
        gradientDrawable.setCornerRadius(40);
        
        purchaseButton.setBackground(gradientDrawable);
        
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
            0,
            120,
            1
        );
        purchaseParams.setMargins(20, 0, 10, 0);
        purchaseButton.setLayoutParams(purchaseParams);
        buttonsLayout.addView(purchaseButton);
        
        mainLayout.addView(buttonsLayout);
        
        builder.setView(mainLayout);
        
        // Set cancelable
        builder.setCancelable(true);
        
        AlertDialog dialog = builder.create();
        dialog.show();
        
        // Set dialog background to rounded drawable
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
                startActivity(new Intent(HanziWriteActivity.this, SetActivity.class));
            }
        });
    }

    public boolean saveBitmapToGallery(final Bitmap bitmap) {
        final String name = System.currentTimeMillis() + StringResolver.resolve("", "");
        File dir = new File(Environment.getExternalStorageDirectory(), getPackageName());
        File directory = new File(dir, StringResolver.resolve("", ""));
        File file = null;
        if (directory.mkdirs() || directory.isDirectory()) {
            file = new File(directory, name);
        }
        boolean saved = false;
        if (file == null) {
            return saved;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            saved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!saved) {
            return saved;
        }
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent intent = new Intent(StringResolver.resolve("", ""));
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }
                });
        return saved;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                saveDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                saveDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
            default:
        }
        return true;
    }

    public boolean saveBitmapToFiles(final Bitmap bitmap) {
        final String name = System.currentTimeMillis() + StringResolver.resolve("", "");
        File filesDir = getFilesDir();
        File directory = new File(filesDir, StringResolver.resolve("", ""));
        File file = null;
        if (!directory.exists()) {
            directory.mkdirs();
        }
        file = new File(directory, name);
        boolean saved = false;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            saved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    public void showEraserDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_eraser_dialog, null);
        SeekBar seekBarEraser = (SeekBar) contentView.findViewById(R.id.seek_bar_eraser_size);
        TextView tvEraserSize = (TextView) contentView.findViewById(R.id.tv_eraser_size);
        tvEraserSize.setText(eraserSize + "");
        seekBarEraser.setProgress(eraserSize);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        layoutParams.width = (int) (width * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.verticalMargin = DensityUtils.dpToPx(65.0F) / height;
        window.setAttributes(layoutParams);
        seekBarEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSize = progress;
                tvEraserSize.setText(eraserSize + "");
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

    public void showPenDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pen_dialog, null);
        SeekBar seekBarPen = (SeekBar) contentView.findViewById(R.id.seek_bar_pen_size);
        TextView tvPenSize = (TextView) contentView.findViewById(R.id.tv_pen_size);

        initPenColorPicker(contentView);

        tvPenSize.setText(penSize + "");
        seekBarPen.setProgress(penSize);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        layoutParams.width = (int) (width * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.verticalMargin = DensityUtils.dpToPx(65.0F) / height;
        window.setAttributes(layoutParams);


        seekBarPen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                penSize = progress;
                tvPenSize.setText(penSize + "");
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
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.clear:
                paintView.clear();
                break;
            case R.id.download:
                if (saveBitmapToFiles(paintView.getBitmap())) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_my_py_hz: {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(HanziWriteActivity.this, MyPinyinHanziActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_write);
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        rlRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        ImageView ivMyPyHz = (ImageView) findViewById(R.id.iv_my_py_hz);
        ivMyPyHz.setOnClickListener(this);
        ivMyPyHz.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")));

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });
        position = getIntent().getIntExtra(StringConstants.HANZI_WRITE_EXTRA, 0);
        LinearLayout llBihua = (LinearLayout) findViewById(R.id.ll_bihua);
        TextView tv = (TextView) findViewById(R.id.tv);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tv.setText(StringResolver.resolve("", ""));
        tvTip.setText(StringResolver.resolve("", ""));
        llBihua.setVisibility(View.VISIBLE);
        strokeCountText = (TextView) findViewById(R.id.tv_bihua);
        hanziRepository = ChapterDao.getInstance(this);
        pinyinRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        pinyinRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strokeRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewBihua);
        strokeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new Thread(new LoadDataTask()).start();
        paintView = (PaintView) findViewById(R.id.paint_view);
        int width = ScreenMetrics.getScreenWidth(this);
        int paintViewWidth = width / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(paintViewWidth, paintViewWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        paintView.setLayoutParams(layoutParams);

        penButton = (ImageView) findViewById(R.id.pen);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        penButton.setSelected(true);
        ImageView clear = (ImageView) findViewById(R.id.clear);
        ImageView download = (ImageView) findViewById(R.id.download);
        clear.setOnClickListener(this);
        download.setOnClickListener(this);
        penButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);

        paintView.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && allGranted(grantResults)) {
            if (saveBitmapToGallery(paintView.getBitmap())) {
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
