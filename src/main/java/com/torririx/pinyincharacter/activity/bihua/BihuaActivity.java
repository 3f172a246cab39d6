package com.torririx.pinyincharacter.activity.bihua;

import strings.StringResolver;

import adapter.GuoxueAdapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import model.ImageLabel;

import util.AssetBitmapLoader;
import util.ViewAnimationHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

import java.util.ArrayList;
import java.util.List;

public class BihuaActivity extends AppCompatActivity implements View.OnClickListener {

    private final String tag = BihuaActivity.class.getSimpleName();

    int category=0; //列表类别，0 为笔画功能列表

    private List buildItems(){
        List<ImageLabel> items=new ArrayList<>();

        switch (category){
            case 0:
                items.add(new ImageLabel(
                        AssetBitmapLoader.loadBitmapFromAssets(this,StringResolver.resolve("","")),
                        getResources().getString(R.string.bihua_item_1))
                );

                items.add(new ImageLabel(
                        AssetBitmapLoader.loadBitmapFromAssets(this,StringResolver.resolve("","")),
                        getResources().getString(R.string.bihua_item_2))
                );
                items.add(new ImageLabel(
                        AssetBitmapLoader.loadBitmapFromAssets(this,StringResolver.resolve("","")),
                        getResources().getString(R.string.bihua_item_3))
                );

                items.add(new ImageLabel(
                        AssetBitmapLoader.loadBitmapFromAssets(this,StringResolver.resolve("","")),
                        getResources().getString(R.string.bihua_item_4))
                );
                break;

        }
        return items;

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua);

        RelativeLayout rl_root=(RelativeLayout)findViewById(R.id.rl_root);
        rl_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(BihuaActivity.this,StringResolver.resolve("","")));

        ImageButton ib_back=(ImageButton)findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText(R.string.card_item_bihua);



        RecyclerView mRecyclerViewDevMoreService = (RecyclerView) findViewById(R.id.recyclerViewMoreService);

        mRecyclerViewDevMoreService.setLayoutManager(new LinearLayoutManager(BihuaActivity.this));


        List<ImageLabel> mListDdZmall = buildItems();

        final GuoxueAdapter tAdapterCql = new GuoxueAdapter(BihuaActivity.this, mListDdZmall,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = null;
                        switch (category) {
                            case 0:
                                switch (position) {
                                    case 0:
                                        intent = new Intent(BihuaActivity.this, BihuaHanziListActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        intent = new Intent(BihuaActivity.this, BihuaStrokeActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent = new Intent(BihuaActivity.this, BihuaHanziWriteActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        intent = new Intent(BihuaActivity.this, BihuaStrokeQuizActivity.class);
                                        startActivity(intent);
                                        break;
                                }
                                break;
                        }
                    }
                },1);
        mRecyclerViewDevMoreService.setAdapter(tAdapterCql);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                break;
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    @Override
    public void onResume() {
        super.onResume();

    }




}
