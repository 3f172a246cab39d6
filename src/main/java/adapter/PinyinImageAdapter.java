package adapter;

import app.callback.OnItemClickListener;
import util.AssetBitmapLoader;
import util.ScreenMetrics;
import strings.StringResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

public class PinyinImageAdapter extends RecyclerView.Adapter {
    private final String TAG = PinyinImageAdapter.class.getName();
    Context context;
    OnItemClickListener listener;
    int itemMargin;
    private LinearLayout.LayoutParams layoutParams;

    private int type;

    int selectedIndex = 0;
    // mode 1 highlights the selected card
    private int mode = 0;

    public PinyinImageAdapter(@NonNull Context context, int type, OnItemClickListener itemClickListener) {
        this.context = context;
        this.type = type;
        listener = itemClickListener;
        this.itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(context) - itemMargin * 4;
        int itemWidth = screenWidth / 3;
        int itemHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        layoutParams.topMargin = itemMargin;
        layoutParams.rightMargin = itemMargin;
    }

    @Override
    public int getItemCount() {
        int itemCount = 24;
        switch (type) {
            case 0:
                itemCount = 24;
                break;
            case 1:
                itemCount = 23;
                break;
            case 2:
                itemCount = 16;
                break;
            case 3:
                itemCount = 98;
                break;
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder imgViewHolder = (ImageViewHolder) holder;
        imgViewHolder.llRoot.setLayoutParams(layoutParams);

        if(mode == 1) {
            if (position == selectedIndex) {
                imgViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.cardview_selected));
            } else {
                imgViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
            }
        }
        switch (type) {
            case 0:
                imgViewHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this.context, StringResolver.resolve("", "") + (position + 1) + StringResolver.resolve("", "")));
                break;
            case 1:
                imgViewHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this.context, StringResolver.resolve("", "") + (position + 1) + StringResolver.resolve("", "")));
                break;
            case 2:
                imgViewHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this.context, StringResolver.resolve("", "") + (position + 1) + StringResolver.resolve("", "")));
                break;
            case 3:
                imgViewHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this.context, StringResolver.resolve("", "") + (position + 1) + StringResolver.resolve("", "")));
                break;
        }

        imgViewHolder.cardView.setOnClickListener(new ItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_pc_pinyin_item, null, false);
        return new ImageViewHolder(view);
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        CardView cardView;
        ImageView descImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);
            descImage = (ImageView) itemView.findViewById(R.id.iv_des);
        }
    }

    // square cards, two sevenths of the width left after five margins
    public PinyinImageAdapter(@NonNull Context context, int type, OnItemClickListener itemClickListener, int mode) {
        this.context = context;
        this.type = type;
        this.mode = mode;
        this.listener = itemClickListener;
        this.itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(context);
        int parts = 7;
        int size = (int) ((screenWidth - itemMargin * 5) / (parts + 0.0f) * 2.0f);
        layoutParams = new LinearLayout.LayoutParams(size, size);

        layoutParams.topMargin = itemMargin;
        layoutParams.rightMargin = itemMargin;
    }

}
