package adapter;

import app.callback.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

import strings.StringResolver;

import util.AssetBitmapLoader;
import util.ScreenMetrics;

public class PinyinImageGridAdapter extends RecyclerView.Adapter {

    private final String tag = PinyinImageGridAdapter.class.getName();

    // context
    private Context context;

    // data
    private int characterIndex;
    private int count;

    // callback
    private OnItemClickListener listener;

    int margin;
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * constructor
     *
     * @param context   context
     * @param characterIndex index of the character whose stroke images are shown
     * @param callback  click listener
     * @param total     number of items
     */
    public PinyinImageGridAdapter(Context context, int characterIndex, OnItemClickListener callback, int total) {
        this.context = context;
        this.characterIndex = characterIndex;
        this.count = total;
        this.listener = callback;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int itemWidth = (ScreenMetrics.getScreenWidth(context) - 4 * margin) / 4;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);

        itemLayoutParams.topMargin = margin;
        itemLayoutParams.rightMargin = margin / 2;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PinyinImageViewHolder gridViewHolder = (PinyinImageViewHolder) holder;

        // set item size and margins
        gridViewHolder.rootLayout.setLayoutParams(itemLayoutParams);

        // load the item image from assets
        gridViewHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(context, StringResolver.resolve("", "") + (characterIndex + 1) + StringResolver.resolve("", "") + (position + 2) + StringResolver.resolve("", "")));

        // report taps on the card to the listener
        gridViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinyinImageViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pc_pinyin_item, null, false));
    }

    /**
     * set the character and its number of stroke images
     *
     * @param characterIndex index of the character
     * @param total   number of items
     */
    public void setGridSize(int characterIndex, int total) {
        this.characterIndex = characterIndex;
        this.count = total;
        notifyDataSetChanged();
    }

    class PinyinImageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        CardView cardView;

        ImageView descImage;

        /**
         * view holder
         * @param itemView card view
         */
        public PinyinImageViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);
            descImage = (ImageView) itemView.findViewById(R.id.iv_des);
        }
    }
}
