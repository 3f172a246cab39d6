package adapter;

import model.ImageEntry;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

import strings.StringResolver;

import util.AssetBitmapLoader;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import java.util.List;

public class PinyinItemAdapter extends RecyclerView.Adapter {

    private final String tag = PinyinItemAdapter.class.getName();

    // context
    private Context context;

    // data
    private List items;

    // callback
    private OnItemClickListener listener;

    int margin;
    private LinearLayout.LayoutParams itemLayoutParams;

    private Bitmap detailBitmap;

    /**
     * constructor
     *
     * @param context  context
     * @param items    data
     * @param callback click listener
     */
    public PinyinItemAdapter(Context context, List items, OnItemClickListener callback) {
        this.context = context;
        this.items = items;
        this.listener = callback;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int itemWidth = ScreenMetrics.getScreenWidth(context) - 2 * margin;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

       detailBitmap = AssetBitmapLoader.loadBitmapFromAssets(context, StringResolver.resolve("", ""));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PinyinViewHolder pinyinViewHolder = (PinyinViewHolder) holder;

        // set top margin
        if (position == 0) {
            itemLayoutParams.topMargin = 0;
        } else {
            itemLayoutParams.topMargin = margin;
        }
        pinyinViewHolder.rootLayout.setLayoutParams(itemLayoutParams);

        // set values
        pinyinViewHolder.iconImage.setImageBitmap(((ImageEntry) items.get(position)).getImage());
        pinyinViewHolder.detailImage.setImageBitmap(detailBitmap);
        pinyinViewHolder.titleText.setText(((ImageEntry) items.get(position)).getCaption());
        pinyinViewHolder.subtitleText.setText(((ImageEntry) items.get(position)).getLink());

        // set click listener
        pinyinViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PinyinCharacterApp) ((AppCompatActivity) context).getApplication()).playSound(StringResolver.resolve("", ""));
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinyinViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pinyin_item, null, false));
    }

    class PinyinViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        CardView cardView;

        TextView titleText;
        TextView subtitleText;

        ImageView iconImage;
        ImageView detailImage;

        /**
         * view holder
         *
         * @param itemView card view
         */
        public PinyinViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);

            titleText = (TextView) itemView.findViewById(R.id.tv);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_sub_title);

            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
            detailImage = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }
}
