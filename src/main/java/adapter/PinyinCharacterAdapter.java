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
import strings.StringResolver;
import util.AssetBitmapLoader;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import java.util.List;

public class PinyinCharacterAdapter extends RecyclerView.Adapter
{
    private final String tag = PinyinCharacterAdapter.class.getName();
    private LinearLayout.LayoutParams itemParams;
    private List items;
    private OnItemClickListener listener;
    private Context context;
    int margin;

    public PinyinCharacterAdapter(Context context, List items, OnItemClickListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);

        int itemWidth = ScreenMetrics.getScreenWidth(context) - 2 * margin;

        this.itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = margin;

    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        CharacterHolder itemHolder = (CharacterHolder)holder;

        if(position == 0)
        {
            itemParams.topMargin = 0;
        } else
        {
            itemParams.topMargin = margin / 2;
        }
        itemHolder.rootLayout.setLayoutParams(itemParams);

        itemHolder.index.setText(position+1+StringResolver.resolve("", ""));
        // images are looked up by the 1-based item number
        itemHolder.descImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(context, StringResolver.resolve("", "")+(position + 1)+StringResolver.resolve("", "")));
        itemHolder.characterImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(context, StringResolver.resolve("", "")+(position + 1)+StringResolver.resolve("", "")));

        itemHolder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PinyinCharacterApp application = (PinyinCharacterApp)((AppCompatActivity)context).getApplication();
                application.playSound(StringResolver.resolve("", ""));

                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback()
                {
                    @Override
                    public void onClick()
                    {
                        if (listener != null)
                        {
                            listener.onItemClick(position);
                        }
                    }
                }, 0.95f);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new CharacterHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pc_character_item, null, false));
    }

    class CharacterHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        LinearLayout rootLayout;
        TextView index;
        ImageView descImage;
        ImageView characterImage;

        public CharacterHolder(View itemView)
        {
            super(itemView);

            rootLayout = (LinearLayout)itemView.findViewById(R.id.ll_root);
            cardView = (CardView)itemView.findViewById(R.id.cardView_function);
            index = (TextView)itemView.findViewById(R.id.tv);
            descImage = (ImageView)itemView.findViewById(R.id.iv_des);
            characterImage = (ImageView)itemView.findViewById(R.id.iv_character);

        }
    }
}
