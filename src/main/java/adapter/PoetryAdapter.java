package adapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import model.DetailRecord;
import util.AssetBitmapLoader;
import util.ScreenMetrics;
import util.ViewAnimationHelper;
import strings.StringResolver;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

import java.util.List;

public class PoetryAdapter extends RecyclerView.Adapter {

    private final String TAG = PoetryAdapter.class.getName();
    private List items;
    private OnItemClickListener listener;
    private Context context;
    private Bitmap imageBitmap;
    private LinearLayout.LayoutParams layoutParams;
    int itemMargin;

    public PoetryAdapter(@NonNull Context context, List itemInfos, OnItemClickListener listener) {
        this.context = context;
        this.items = itemInfos;
        this.listener = listener;
        this.itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(context) - itemMargin * 2;
        layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageBitmap = AssetBitmapLoader.loadBitmapFromAssets(context, StringResolver.resolve("", ""));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PoetryViewHolder poetryViewHolder = (PoetryViewHolder) holder;

        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = itemMargin/2;
        }
        poetryViewHolder.llRoot.setLayoutParams(layoutParams);
        poetryViewHolder.detailImage.setImageBitmap(imageBitmap);
        poetryViewHolder.poemText.setText( (position + 1) + StringResolver.resolve("", "") + ((DetailRecord) items.get(position)).getName() + StringResolver.resolve("", ""));


        poetryViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PinyinCharacterApp) ((AppCompatActivity) context).getApplication()).playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playScaleAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                }, 0.95f);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_pc_peotry_item, null, false);
        return new PoetryViewHolder(view);
    }


    class PoetryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        CardView cardView;
        TextView poemText;
        ImageView detailImage;

        public PoetryViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);
            poemText = (TextView) itemView.findViewById(R.id.tv);
            detailImage = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }
}
