package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import model.ImageLabel;
import strings.StringResolver;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import java.util.List;

public class ColorItemAdapter extends RecyclerView.Adapter
{

    private final String tag = ColorItemAdapter.class.getName();
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams imageParams;
    private List items;
    private OnItemClickListener listener;
    private Context context;
    private int margin;
    private int[] colors;

    public ColorItemAdapter (Context context, List items, OnItemClickListener listener, int spanCount)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);

        // spread the screen width over spanCount items with a margin around each
        int itemWidth = (int)((ScreenMetrics.getScreenWidth(context) - (spanCount + 1) * margin) / (float)spanCount);
        int imageMargin = margin / 2;

        this.itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.rightMargin = margin;
        itemParams.topMargin = margin;

        this.imageParams = new LinearLayout.LayoutParams(itemWidth - margin, itemWidth - margin);
        imageParams.topMargin = imageMargin;
        imageParams.rightMargin = imageMargin;
        imageParams.bottomMargin = imageMargin;
        imageParams.leftMargin = imageMargin;

        colors = new int[]{R.color.colorItem1, R.color.colorItem2, R.color.colorItem3, R.color.colorItem4};

    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ItemHolder itemHolder = (ItemHolder)holder;

        itemHolder.cardView.setLayoutParams(itemParams);
        itemHolder.imageView.setLayoutParams(imageParams);

        ImageLabel item = (ImageLabel)items.get(position);

        itemHolder.imageView.setImageBitmap(item.getImage());
        itemHolder.textView.setText(item.getLabel());

        if(listener != null)
        {
            itemHolder.cardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PinyinCharacterApp application = (PinyinCharacterApp)((AppCompatActivity)context).getApplication();
                    application.playSound(StringResolver.resolve("", ""));

                    ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                        @Override
                        public void onClick() {
                            listener.onItemClick(position);
                        }
                    });
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.cardview_ciyu_item, null, false));
    }

    class ItemHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        ImageView imageView;
        TextView textView;

        public ItemHolder(View itemView)
        {
            super(itemView);

            cardView = (CardView)itemView.findViewById(R.id.cardView_function);
            imageView = (ImageView)itemView.findViewById(R.id.iv);
            textView = (TextView)itemView.findViewById(R.id.tv);
        }
    }
}
