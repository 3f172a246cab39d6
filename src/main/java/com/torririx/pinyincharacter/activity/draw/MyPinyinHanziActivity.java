package com.torririx.pinyincharacter.activity.draw;

import adapter.FileListAdapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import app.dialog.CoinDialog;

import strings.StringResolver;

import util.AssetBitmapLoader;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyPinyinHanziActivity extends AppCompatActivity implements View.OnClickListener{
	private RecyclerView recyclerView;
	FileListAdapter adapter;
	List pictureFiles;
	private TextView tipView;
	private void deleteAllPictures(){
		String message = StringResolver.resolve("", "");
	    String title = StringResolver.resolve("", "");
		CoinDialog.CoinDialogBuilder builder = new CoinDialog.CoinDialogBuilder(MyPinyinHanziActivity.this).setTitle(title).setMessage(message).setCancelable(true);
        builder.setPositiveButton(StringResolver.resolve("", ""), null);
        builder.setNeutralButton(StringResolver.resolve("", ""), new CoinDialog.CoinDialogListener() {
			@Override
			public void onClick(CoinDialog dialog) {
				int len = pictureFiles.size();
				for (int i = 0; i < len; i++) {
					File file = (File) pictureFiles.get(i);
					file.delete();
				}
				pictureFiles.clear();
                Toast.makeText(MyPinyinHanziActivity.this, R.string.delete_all_success, Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}});
		builder.show();
	}

	private void showPictureMenu(final int position){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(new String[]{
				getResources().getString(R.string.pic_delete),
				getResources().getString(R.string.pic_share),
				getResources().getString(R.string.pic_check)},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
							case 0:
								File file = (File) pictureFiles.get(position);
								file.delete();
								pictureFiles.remove(position);
								Toast.makeText(MyPinyinHanziActivity.this, R.string.delete_all_success, Toast.LENGTH_SHORT).show();
								adapter.notifyDataSetChanged();
								break;
							case 1:
								AssetBitmapLoader.shareBitmap(MyPinyinHanziActivity.this,
										BitmapFactory.decodeFile(((File) pictureFiles.get(position)).getAbsolutePath()),
										MyPinyinHanziActivity.this.getResources().getString(R.string.share_image));
								break;
							case 2:
								Intent intent = new Intent(MyPinyinHanziActivity.this, PyHzDialogActivity.class);
								intent.putExtra(StringResolver.resolve("", ""), ((File) pictureFiles.get(position)).getAbsolutePath());
								intent.putExtra(StringResolver.resolve("", ""), 1);
								startActivity(intent);
								break;
							default:
								break;
						}
					}
				});
		builder.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 0x30 && resultCode == 0x31){
			File filesDir = this.getFilesDir();
			File picDir = new File(filesDir,StringResolver.resolve("", ""));
			File[] files = picDir.listFiles();
			int size = files.length;
			if(pictureFiles == null){
				pictureFiles = new ArrayList();
			}else{
				pictureFiles.clear();
			}
			for (int i = 0; i < size; i++) {
				if(files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
						files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
						files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
						files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", ""))){
					pictureFiles.add(files[i]);
				}
			}
			adapter.notifyDataSetChanged();
			if(pictureFiles.size() == 0){
                tipView.setText(StringResolver.resolve("", ""));
				tipView.setVisibility(View.VISIBLE);
			}else{
				tipView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					deleteAllPictures();
				}
			});
			break;
		case R.id.iv_back:
			ViewAnimationHelper.playClickAnimation(v, new ClickCallback(){
				@Override
				public void onClick(){
					onBackPressed();
				}
			});
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_py_hz);
		LinearLayout root = (LinearLayout) findViewById(R.id.ll_root);
		Drawable bgDrawable = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", ""));
		root.setBackgroundDrawable(bgDrawable);
        
    	ImageView backBtn = (ImageView) findViewById(R.id.iv_back);
    	backBtn.setOnClickListener(this);
    	
		File filesDir = this.getFilesDir();
        File picDir = new File(filesDir,StringResolver.resolve("", ""));
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        File[] files = picDir.listFiles();
        int size = files.length;
        pictureFiles = new ArrayList();
        for (int i = 0; i < size; i++) {
        	if(files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
					files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
					files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", "")) ||
					files[i].getAbsolutePath().toLowerCase().endsWith(StringResolver.resolve("", ""))){
        		pictureFiles.add(files[i]);
        	}
		}
        
        tipView = (TextView) findViewById(R.id.tv_tip);
        Button btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        btnDelete.setVisibility(View.VISIBLE);
        if(pictureFiles.size() == 0){
            tipView.setText(StringResolver.resolve("", ""));
			tipView.setVisibility(View.VISIBLE);
		}else{
			tipView.setVisibility(View.GONE);
		}
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        int margin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(this);
        int width = (screenWidth - margin * 7) / 2;
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(width, width);
		lLayoutParams.topMargin = margin;
        adapter = new FileListAdapter(this, pictureFiles, lLayoutParams, margin, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // positions offset by 1000000 request the picture menu instead of the preview
                if(position < 1000000){
                    Intent intent = new Intent(MyPinyinHanziActivity.this, PyHzDialogActivity.class);
                    intent.putExtra(StringResolver.resolve("", ""), ((File) pictureFiles.get(position)).getAbsolutePath());
                    intent.putExtra(StringResolver.resolve("", ""), 1);
                    startActivity(intent);
                }else{
                    showPictureMenu(position - 1000000);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
	
    @Override protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override protected void onPause() {
        super.onPause();
    }
    
    @Override protected void onResume() {
        super.onResume();
    }
}
