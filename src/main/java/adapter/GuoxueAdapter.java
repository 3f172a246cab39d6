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

public class GuoxueAdapter extends RecyclerView.Adapter
{
    private final String tag = GuoxueAdapter.class.getName();
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams imageParams;
    private List items;
    private OnItemClickListener listener;
    private Context context;
    private int margin;

    public GuoxueAdapter(Context context, List items, OnItemClickListener listener, int spanCount)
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

        int imageWidth = (int)(itemWidth * 2 / 3.0f);
        this.imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        imageParams.topMargin = imageMargin;
        imageParams.rightMargin = imageMargin;
        imageParams.bottomMargin = imageMargin;
        imageParams.leftMargin = imageMargin;

    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        GuoxueHolder itemHolder = (GuoxueHolder)holder;

        itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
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
        return new GuoxueHolder(LayoutInflater.from(context).inflate(R.layout.cardview_guoxue_item, null, false));
    }

    class GuoxueHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        ImageView imageView;
        TextView textView;

        public GuoxueHolder(View itemView)
        {
            super(itemView);

            cardView = (CardView)itemView.findViewById(R.id.cardView_function);
            imageView = (ImageView)itemView.findViewById(R.id.iv);
            textView = (TextView)itemView.findViewById(R.id.tv);
        }
    }
}
