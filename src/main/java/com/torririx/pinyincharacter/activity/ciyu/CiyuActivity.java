package com.torririx.pinyincharacter.activity.ciyu;

import adapter.ColorItemAdapter;
import model.ImageLabel;
import strings.StringResolver;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;
import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

import java.util.ArrayList;
import java.util.List;

public class CiyuActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = CiyuActivity.class.getSimpleName();

    private List<ImageLabel> buildCiyuItems() {
        List<ImageLabel> imageLabelList = new ArrayList<>();
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_1)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_2)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_3)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_4)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_5)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_6)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_7)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_8)));
        imageLabelList.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", "")), getResources().getString(R.string.ciyu_item_9)));
        return imageLabelList;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                @Override
                public void onClick() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ciyu);
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        rlRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));

        ImageButton ibBack = (ImageButton) findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(R.string.card_item_ciyu);

        RecyclerView recyclerViewMoreService = (RecyclerView) findViewById(R.id.recyclerViewMoreService);
        recyclerViewMoreService.setLayoutManager(new GridLayoutManager(this, 3));
        final List<ImageLabel> imageLabelList = buildCiyuItems();
        recyclerViewMoreService.setAdapter(new ColorItemAdapter(this, imageLabelList, new OnItemClickListener() {
            @Override public void onItemClick(int position) {
                Intent intent = new Intent(CiyuActivity.this, CiyuDetailActivity.class);
                intent.putExtra(StringResolver.resolve("", ""), position + 1);
                startActivity(intent);
            }
        }, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
