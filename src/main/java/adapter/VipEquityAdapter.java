package adapter;

import app.callback.Callback;
import app.callback.ClickCallback;
import model.ImageLabel;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;

import java.util.List;

public class VipEquityAdapter extends RecyclerView.Adapter {

    private final String tag = VipEquityAdapter.class.getName();

    private Context context;
    private List items;
    private Callback listener;
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams contentParams;
    private int margin;

    public VipEquityAdapter(Context context, List items, Callback listener, int origin) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int width = 0;
        switch (origin) {
            case 0:
                width = (int)((ScreenMetrics.getScreenWidth(context) - margin * 7) / 4F);
                break;
            case 1:
                width = (int)((ScreenMetrics.getScreenWidth(context) - margin * 7) / 4F);
                break;
        }
        params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = margin;
        switch (origin) {
            case 0:
                break;
            case 1:
                params.bottomMargin = margin;
                break;
        }
        contentParams = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EquityViewHolder holder = (EquityViewHolder)viewHolder;
        holder.root.setLayoutParams(params);
        holder.image.setLayoutParams(contentParams);
        ImageLabel item = (ImageLabel)items.get(position);
        holder.image.setImageBitmap(item.getImage());
        holder.text.setText(item.getLabel());
        if (listener != null) {
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                        @Override
                        public void onClick() {
                            listener.accept(null, 0, position);
                        }
                    });
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_vip_equity_item, null, false);
        return new EquityViewHolder(view);
    }

    class EquityViewHolder extends RecyclerView.ViewHolder  {

        LinearLayout root;
        CardView card;
        ImageView image;
        TextView text;

        public EquityViewHolder(View view){
            super(view);
            root = view.findViewById(R.id.ll_root);
            card = view.findViewById(R.id.cardView_function);
            image = view.findViewById(R.id.iv);
            text = view.findViewById(R.id.tv);
        }

    }

}
