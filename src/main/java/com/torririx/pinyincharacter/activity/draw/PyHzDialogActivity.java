package com.torririx.pinyincharacter.activity.draw;

import strings.StringResolver;

import app.callback.ClickCallback;

import util.AssetBitmapLoader;
import util.MediaSaver;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

public class PyHzDialogActivity extends Activity implements View.OnClickListener {
    private final String logTag = PyHzDialogActivity.class.getSimpleName();
    private PinyinCharacterApp app;
    ImageView imageView;
	String imagePath;
	@Override
	public void onClick(final View v) {
        app.playSound(StringResolver.resolve("", ""));
		switch (v.getId()) {
		case R.id.btn_back:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					finish();
				}
			});
			break;
		case R.id.btn_qq:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					PyHzDialogActivity.this.startActivity(new Intent(PyHzDialogActivity.this, MyPinyinHanziActivity.class));
				    finish();
				}
			});
			break;
		case R.id.btn_save_gallery:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
						boolean success = MediaSaver.insertImageToMediaStore(PyHzDialogActivity.this, imagePath);
						if(success) {
							Toast.makeText(PyHzDialogActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(PyHzDialogActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
						}
					}else{
						int result = MediaSaver.saveImageToGallery(PyHzDialogActivity.this, imagePath);
						switch (result){
							case 0:
								Toast.makeText(PyHzDialogActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
								break;
							case 1:
								Toast.makeText(PyHzDialogActivity.this, R.string.save_img_exist, Toast.LENGTH_SHORT).show();
								break;
							case -1:
								Toast.makeText(PyHzDialogActivity.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
								break;
						}
					}
				}
			});
			break;
		case R.id.btn_share:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					AssetBitmapLoader.shareBitmap(PyHzDialogActivity.this,
							BitmapFactory.decodeFile(imagePath),
							PyHzDialogActivity.this.getResources().getString(R.string.share_image));
				}
			});
			break;
		}
	}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialog_py_hz);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        
        int widthScreen = display.widthPixels;
        //得到屏幕宽度
        widthScreen = widthScreen - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2;
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(widthScreen, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout root = (LinearLayout) findViewById(R.id.ll_root);
        root.setLayoutParams(lLayoutParams);

        app = (PinyinCharacterApp) getApplication();
        imageView = (ImageView) findViewById(R.id.iv);
    	
        imagePath = getIntent().getStringExtra(StringResolver.resolve("", ""));
        @SuppressWarnings("unused")
		Bitmap bp = BitmapFactory.decodeFile(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int screenWidth = ScreenMetrics.getScreenWidth(this);
        int width = screenWidth * 2 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        imageView.setLayoutParams(params);
        Glide.with(this).load(imagePath).override(w, h).into(imageView);
        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        Button qqBtn = (Button) findViewById(R.id.btn_qq);
        int position = getIntent().getIntExtra(StringResolver.resolve("", ""), 0);
        if(position == 1 || position == 2){
        	qqBtn.setVisibility(View.GONE);
        }else{
        	qqBtn.setOnClickListener(this);
        }
        Button saveBtn = (Button) findViewById(R.id.btn_save_gallery);
        saveBtn.setOnClickListener(this);
        Button shareBtn = (Button) findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(this);
    }
    
    @Override protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    @Override protected void onPause() {
        super.onPause();
    }
    
    @Override protected void onResume() {
        super.onResume();
    }
}
