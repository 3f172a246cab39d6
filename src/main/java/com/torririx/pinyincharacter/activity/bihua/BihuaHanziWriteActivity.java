package com.torririx.pinyincharacter.activity.bihua;

import adapter.HanziAdapter;
import adapter.PinyinImageGridAdapter;
import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import strings.StringResolver;
import app.database.ItemDao;
import palette.ColorPalette;
import colorpicker.ColorPickerBuilder;
import colorpicker.ColorSelectListener;
import model.ItemRecord;
import util.AssetBitmapLoader;
import util.DensityUtils;
import util.InstallUtils;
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
import com.torririx.pinyincharacter.activity.draw.MyPinyinHanziActivity;
import com.torririx.pinyincharacter.customerview.PaintView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class BihuaHanziWriteActivity extends AppCompatActivity implements PaintView.PaintCallback, Handler.Callback, View.OnClickListener {
    private final String tag = BihuaHanziWriteActivity.class.getSimpleName();
    private ProgressDialog loadingDialog;
    private ProgressDialog savingDialog;
    private ItemDao hanziRepository;
    private RecyclerView hanziRecycler;
    private RecyclerView strokeRecycler;
    private int selectedIndex = 0;
    TextView pageNumberText;
    TextView strokeCountText;
    PinyinImageGridAdapter strokeAdapter;
    PaintView paintView;
    ImageView penIcon;
    ImageView eraserIcon;



    private int penSize = 2;
    private int penColor = 0xFF2C2C2C;
    private int selectedColorIndex = 0;
    ImageView colorOne;
    ImageView colorTwo;
    ImageView colorThree;
    ImageView colorFour;
    ImageView colorFive;
    ImageView colorSix;
    ImageView colorSeven;
    ImageView colorEight;
    ImageView colorNine;
    private int eraserSize = 50;

    private int customColor = 0xFFFF4444;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 关闭加载对话框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    List<ItemRecord> hanziList = (List<ItemRecord>) msg.obj;
                    HanziAdapter hanziAdapter = new HanziAdapter(BihuaHanziWriteActivity.this, hanziList, new OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            int isVip = PrefsHelper.getInt(BihuaHanziWriteActivity.this, StringResolver.resolve("", ""), 0);
                            if(isVip<=0 && position>5){ //是会员或者列表下标小于等于5才可以进入此页面
                                //弹框，弹出来要不要购买会员，
                                showVipDialog();
                            }else{
                                if (selectedIndex != position) {
                                    if (paintView != null) {
                                        paintView.clear();
                                        selectedIndex = position;
                                    }
                                }
                                pageNumberText.setText(StringResolver.resolve("", "") + (position + 1) + StringResolver.resolve("", "") + hanziList.size() + StringResolver.resolve("", ""));
                                int strokeCount = hanziRepository.findByArg("" + (position + 1)).get(0).getStrokeCount();
                                strokeCountText.setText(StringResolver.resolve("", "") + strokeCount + StringResolver.resolve("", ""));
                                strokeAdapter.setGridSize(position, strokeCount);
                                HanziAdapter adapter = (HanziAdapter) hanziRecycler.getAdapter();
                                int moveToPosition = position;
                                if (adapter != null && adapter.getSelectedPosition() != position) {
                                    moveToPosition = position + 1;
                                }
                                hanziRecycler.scrollToPosition(moveToPosition);
                            }
                        }
                    });
                    hanziRecycler.setAdapter(hanziAdapter);
                    // 获取默认位置汉字的笔画数
                    String defaultHanzi = StringResolver.resolve("", "");
                    int strokeNum = hanziRepository.findByArg(defaultHanzi).get(0).getStrokeCount();
                    strokeCountText.setText(StringResolver.resolve("", "") + strokeNum + StringResolver.resolve("", ""));
                    // 初始化笔顺笔画RecyclerView
                    strokeAdapter = new PinyinImageGridAdapter(BihuaHanziWriteActivity.this, 0, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            strokeRecycler.scrollToPosition(position);
                        }
                    }, strokeNum);
                    strokeRecycler.setAdapter(strokeAdapter);
                    break;
                case -1:
                    // 显示加载对话框
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(BihuaHanziWriteActivity.this);
                        loadingDialog.setCancelable(false);
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setMessage(getResources().getString(R.string.load_data));
                    }
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua_hanzi_write);
        RelativeLayout rl_root = (RelativeLayout)findViewById(R.id.rl_root);
        rl_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        ImageView iv_my_py_hz = (ImageView)findViewById(R.id.iv_my_py_hz);
        iv_my_py_hz.setOnClickListener(this);
        iv_my_py_hz.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")));
        ImageView iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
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
        ((LinearLayout) findViewById(R.id.ll_bihua)).setVisibility(View.VISIBLE);
        pageNumberText = (TextView) findViewById(R.id.tv);
        TextView learnHintText = (TextView) findViewById(R.id.tv_tip);
        pageNumberText.setText(StringResolver.resolve("", ""));
        learnHintText.setText(StringResolver.resolve("", ""));
        // 初始化笔画数显示
        strokeCountText = (TextView) findViewById(R.id.tv_bihua);

        hanziRepository = ItemDao.getInstance(this);

        // 初始化汉字列表RecyclerView
        hanziRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager hanziLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        hanziRecycler.setLayoutManager(hanziLayoutManager);

        // 初始化笔画笔顺图片RecyclerView
        strokeRecycler = (RecyclerView) findViewById(R.id.recyclerViewBihua);
        LinearLayoutManager strokeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        strokeRecycler.setLayoutManager(strokeLayoutManager);
        // 后台加载汉字数据
        new Thread(new LoadHanziRunnable()).start();

        paintView = (PaintView) findViewById(R.id.paint_view);
        int contentWidth = ScreenMetrics.getScreenWidth(this) / 2;
        RelativeLayout.LayoutParams paintLayoutParams = new RelativeLayout.LayoutParams(contentWidth, contentWidth);
        paintLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        paintView.setLayoutParams(paintLayoutParams);

        penIcon = (ImageView) findViewById(R.id.pen);
        eraserIcon = (ImageView) findViewById(R.id.eraser);

        ImageView clearIcon = (ImageView) findViewById(R.id.clear);
        ImageView downloadIcon = (ImageView) findViewById(R.id.download);

        clearIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        penIcon.setOnClickListener(this);
        eraserIcon.setOnClickListener(this);
        paintView.setCallback(this);
        penIcon.setSelected(true);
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
            Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_LONG).show();
        }
    }



    // 内部类，用于加载汉字数据
    private final class LoadHanziRunnable implements Runnable {
        @Override
        public void run() {
            // onDestroy nulls the handler: read it once per send and skip the send once the screen is gone
            Handler handler = BihuaHanziWriteActivity.this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
            // 数据库尚未安装时从 assets 复制
            if (!PrefsHelper.getBoolean(BihuaHanziWriteActivity.this, StringResolver.resolve("", ""))) {
                if(InstallUtils.copyAssetToPackageDir(BihuaHanziWriteActivity.this, StringResolver.resolve("", ""), StringResolver.resolve("", ""))){
                    PrefsHelper.putBoolean(BihuaHanziWriteActivity.this, StringResolver.resolve("", ""), true);
                }
            }

            handler = BihuaHanziWriteActivity.this.handler;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(0, hanziRepository.getAll()));
            }
        }
    }


    @Override
    public void onPaintStart() {

    }


    public boolean saveBitmapToGallery(Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + StringResolver.resolve("", "");
        File directory = new File(Environment.getExternalStorageDirectory(), getPackageName());
        File imageFile = new File(directory, StringResolver.resolve("", ""));

        if (imageFile.mkdirs() || imageFile.isDirectory()) {
            imageFile = new File(imageFile, fileName);
        } else {
            imageFile = null;
        }
        boolean success = false;
        if (imageFile == null) {
            return success;
        }
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            success = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!success) {
            return success;
        }

        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        MediaScannerConnection.scanFile(this, new String[]{
                        imageFile.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent intent = new Intent(StringResolver.resolve("", ""));
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }

                });
        return success;
    }


    public boolean saveBitmapToFiles(Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + StringResolver.resolve("", "");
        File dir = getFilesDir();
        File pictureDir = new File(dir, StringResolver.resolve("", ""));

        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        File file = new File(pictureDir, fileName);
        boolean success = false;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            success = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                savingDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                savingDialog.dismiss();
                Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    public void showEraserSizeDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_eraser_dialog, null);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar_eraser_size);
        TextView eraserSizeText = (TextView) contentView.findViewById(R.id.tv_eraser_size);
        eraserSizeText.setText("" + eraserSize);
        seekBar.setProgress(eraserSize);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        params.width = (int) (screenWidth * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.verticalMargin = DensityUtils.dpToPx(65) / screenHeight;
        window.setAttributes(params);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSize = progress;
                eraserSizeText.setText("" + eraserSize);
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

    public void showPenSizeDialog() {
        Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pen_dialog, null);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar_pen_size);
        TextView penSizeText = (TextView) contentView.findViewById(R.id.tv_pen_size);
        setupColorViews(contentView);
        penSizeText.setText("" + penSize);
        seekBar.setProgress(penSize);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.paint_dialog_background));
        dialog.show();

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        params.width = (int) (screenWidth * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.verticalMargin = DensityUtils.dpToPx(65) / screenHeight;
        window.setAttributes(params);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                penSize = progress;
                penSizeText.setText("" + penSize);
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
            case R.id.iv_my_py_hz:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(BihuaHanziWriteActivity.this, MyPinyinHanziActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.clear:
                paintView.clear();
                break;
            case R.id.download:
                // 保存画笔内容
                if (saveBitmapToFiles(paintView.getBitmap())) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pen:
                paintView.setPenColor(penColor);
                paintView.setPenRawSize(DensityUtils.dpToPxInt(penSize));
                penIcon.setImageTintList(ColorStateList.valueOf(penColor));
                if (v.isSelected()) {
                    showPenSizeDialog();
                }
                v.setSelected(true);
                eraserIcon.setSelected(false);
                paintView.setMode(PaintView.PaintMode.PEN);

                break;
            case R.id.eraser:
                paintView.setEraserSize(DensityUtils.dpToPxInt(eraserSize));
                if (v.isSelected()) {
                    showEraserSizeDialog();
                }
                v.setSelected(true);
                penIcon.setSelected(false);
                paintView.setMode(PaintView.PaintMode.ERASER);

                break;
        }
    }

    // 重置所有颜色控件的选择状态
    private void resetSelection(final ImageView colorViews[]) {
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i].setSelected(false);
            setViewSize(colorViews[i], 25); // 缩小到原始大小
        }
    }

    // 方法：动态设置控件大小（以 dp 为单位）
    private void setViewSize(ImageView view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DensityUtils.dpToPxInt(size);
        params.height = DensityUtils.dpToPxInt(size);
        view.setLayoutParams(params);
    }

    // 设置颜色控件
    private void setupColorViews(View contentView) {
        colorOne = (ImageView) contentView.findViewById(R.id.color_one);
        colorTwo = (ImageView) contentView.findViewById(R.id.color_two);
        colorThree = (ImageView) contentView.findViewById(R.id.color_three);
        colorFour = (ImageView) contentView.findViewById(R.id.color_four);
        colorFive = (ImageView) contentView.findViewById(R.id.color_five);
        colorSix = (ImageView) contentView.findViewById(R.id.color_six);
        colorSeven = (ImageView) contentView.findViewById(R.id.color_seven);
        colorEight = (ImageView) contentView.findViewById(R.id.color_eight);
        colorNine = (ImageView) contentView.findViewById(R.id.color_nine);
        final ImageView[] colorViews = {colorOne, colorTwo, colorThree, colorFour, colorFive, colorSix, colorSeven, colorEight, colorNine};
        final int[] colors = {0xFF2C2C2C, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41};

        resetSelection(colorViews);
        colorViews[selectedColorIndex].setSelected(true);
        setViewSize(colorViews[selectedColorIndex], 32);

        // 先为前八个颜色设置背景色
        for (int i = 0; i < 8; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29+，使用公开 API 获取颜色状态的子 Drawable
                GradientDrawable normalDrawable = (GradientDrawable) ((StateListDrawable) colorViews[i].getBackground()).getStateDrawable(0);
                GradientDrawable selectedDrawable = (GradientDrawable) ((StateListDrawable) colorViews[i].getBackground()).getStateDrawable(1);
                normalDrawable.setColor(colors[i]);
                selectedDrawable.setColor(colors[i]);
            } else {
                // 低版本，通过反射获取
                GradientDrawable normalDrawable = (GradientDrawable) getStateDrawableCompat((StateListDrawable) colorViews[i].getBackground(), 0);
                GradientDrawable selectedDrawable = (GradientDrawable) getStateDrawableCompat((StateListDrawable) colorViews[i].getBackground(), 1);
                if (normalDrawable != null) normalDrawable.setColor(colors[i]);
                if (selectedDrawable != null) selectedDrawable.setColor(colors[i]);
            }

            // 添加点击事件
            colorViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    resetSelection(colorViews);
                    int index;
                    switch (clickedView.getId()) {
                        case R.id.color_one: index = 0; break;
                        case R.id.color_two: index = 1; break;
                        case R.id.color_three: index = 2; break;
                        case R.id.color_four: index = 3; break;
                        case R.id.color_five: index = 4; break;
                        case R.id.color_six: index = 5; break;
                        case R.id.color_seven: index = 6; break;
                        case R.id.color_eight: index = 7; break;
                        default: index = selectedColorIndex; break;
                    }
                    selectedColorIndex = index;
                    colorViews[selectedColorIndex].setSelected(true);
                    setViewSize(colorViews[selectedColorIndex], 32);
                    penColor = colors[selectedColorIndex];
                    paintView.setPenColor(penColor);
                    penIcon.setImageTintList(ColorStateList.valueOf(penColor));
                }
            });
        }

        // 第九个颜色设置为自定义颜色
        colorNine.setImageTintList(ColorStateList.valueOf(customColor));
        colorNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(colorViews);
                colorNine.setSelected(true);
                setViewSize(colorNine, 32);
                showColorPickerDialog(customColor);
                selectedColorIndex = 8;
                penColor = customColor;
                paintView.setPenColor(penColor);
                colorNine.setImageTintList(ColorStateList.valueOf(customColor));
                penIcon.setImageTintList(ColorStateList.valueOf(customColor));
            }
        });
    }

// 兼容低版本获取子 Drawable（备用方案）
private static Drawable getStateDrawableCompat(StateListDrawable stateListDrawable, int index) {
    try {
        Method method = StateListDrawable.class.getDeclaredMethod(StringResolver.resolve("",""), int.class);
        method.setAccessible(true);
        return (Drawable) method.invoke(stateListDrawable, index);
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

    private void showColorPickerDialog(int initialColor) {
        ColorPickerBuilder builder = ColorPickerBuilder.with(this)
                .setInitialColor(initialColor) // 初始颜色
                .setPaletteType(ColorPalette.PaletteType.FLOWER)
                .setColumns(12) // 调色板大小
                .setShowAlpha(false) // 不显示 Alpha 滑块
                .setPositiveButton(StringResolver.resolve("",""), new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int color, Integer[] allColors) {
                        customColor = color;
                        penColor = customColor;
                        paintView.setPenColor(penColor);
                        colorNine.setImageTintList(ColorStateList.valueOf(customColor));
                        penIcon.setImageTintList(ColorStateList.valueOf(customColor));
                    }
                })
                .setNegativeButton(StringResolver.resolve("",""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消操作，保持初始颜色
                    }
                });

        AlertDialog dialog = builder.build();
        dialog.show();
    }


    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 创建自定义布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER); // 设置布局整体水平和垂直居中
        layout.setPadding(80, 48, 80, 50); // 设置内边距（px）

        // 添加标题
        TextView title = new TextView(this);
        title.setText(StringResolver.resolve("",""));
        title.setTextSize(32);
        title.setGravity(Gravity.CENTER); // 标题文本居中
        layout.addView(title);

        // 添加购买会员提示
        TextView purchaseVip = new TextView(this);
        purchaseVip.setText(R.string.purchase_vip_tip);
        purchaseVip.setTextSize(20);
        purchaseVip.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
        purchaseVip.setGravity(Gravity.CENTER); // 标题文本居中
        purchaseVip.setTypeface(null, Typeface.BOLD); // 设置加粗
        purchaseVip.setPadding(0, 24, 0, 32);
        layout.addView(purchaseVip);

        // 添加会员权益提示
        TextView vipInterestTip = new TextView(this);
        vipInterestTip.setText(R.string.vip_interest_tip);
        vipInterestTip.setTextSize(16);
        vipInterestTip.setTextColor(Color.BLACK); // 黑色
        vipInterestTip.setGravity(Gravity.LEFT);
        vipInterestTip.setPadding(0, 8, 0, 8);
        layout.addView(vipInterestTip);

        // 添加权益卡片
        LinearLayout cardLayout = new LinearLayout(this);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null)); // 背景颜色
        cardBackground.setCornerRadius(30);
        cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null)); // 边框颜色
        cardLayout.setBackground(cardBackground);
        cardLayout.setPadding(40, 30, 40, 30); // 左40px 上30px 右40px 下30px
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.setMargins(0, 32, 0, 32);
        cardLayout.setLayoutParams(cardParams);

        // 添加权益项
        String[][] features = {
                {StringResolver.resolve("",""),
                        getResources().getString(R.string.interest_1)},
                {StringResolver.resolve("",""), getResources().getString(R.string.interest_2)},
                {StringResolver.resolve("",""), getResources().getString(R.string.interest_3)}
        };
        for (String[] feature : features) {
            LinearLayout featureLayout = new LinearLayout(this);
            featureLayout.setOrientation(LinearLayout.HORIZONTAL);
            featureLayout.setGravity(Gravity.CENTER_VERTICAL);
            featureLayout.setPadding(0, 15, 0, 15);

            TextView featureLabel = new TextView(this);
            featureLabel.setText(feature[0]);
            featureLabel.setTextSize(20);
            featureLabel.setPadding(0, 0, 20, 0);
            featureLayout.addView(featureLabel);

            TextView featureValue = new TextView(this);
            featureValue.setText(feature[1]);
            featureValue.setTextSize(20);
            featureValue.setTextColor(getResources().getColor(R.color.interest_text_color, null)); // 文字颜色
            featureLayout.addView(featureValue);

            cardLayout.addView(featureLayout);
        }
        layout.addView(cardLayout);

        // 添加按钮布局
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER); // 按钮水平居中
        buttonLayout.setPadding(0, 20, 0, 0);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 再想想按钮
        Button thinkAgainButton = new Button(this);
        thinkAgainButton.setText(R.string.think_again);
        thinkAgainButton.setTextSize(15);
        thinkAgainButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null)); // 文字颜色
        GradientDrawable thinkAgainBackground = new GradientDrawable();
        thinkAgainBackground.setColor(Color.WHITE); // 背景白色
        thinkAgainBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null)); // 边框颜色
        thinkAgainBackground.setCornerRadius(40);
        thinkAgainButton.setBackground(thinkAgainBackground);
        LinearLayout.LayoutParams thinkAgainParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f // 高度 120px
        );
        thinkAgainParams.setMargins(10, 0, 20, 0);
        thinkAgainButton.setLayoutParams(thinkAgainParams);
        buttonLayout.addView(thinkAgainButton);

        // 购买会员按钮
        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase_vip_now);
        purchaseButton.setTextSize(15);
        purchaseButton.setTextColor(Color.WHITE); // 文字颜色白色
        purchaseButton.setTypeface(null, Typeface.BOLD); // 设置加粗
        GradientDrawable purchaseBackground = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(R.color.purchase_text_color_1, null), // 起始颜色
                        getResources().getColor(R.color.purchase_text_color_2, null)  // 结束颜色
                }
        );
        purchaseBackground.setCornerRadius(40);
        purchaseButton.setBackground(purchaseBackground);
        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
                0, 120, 1.0f // 高度 120px
        );
        purchaseParams.setMargins(20, 0, 10, 0); // 左20px 上0px 右10px 下0px
        purchaseButton.setLayoutParams(purchaseParams);
        buttonLayout.addView(purchaseButton);

        layout.addView(buttonLayout);



        // 设置对话框
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 设置对话框背景（圆角）
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // 设置按钮点击事件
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
                Intent intent = new Intent(BihuaHanziWriteActivity.this, SetActivity.class);
                startActivity(intent);
            }
        });

    }


}
