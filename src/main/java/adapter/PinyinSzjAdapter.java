package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import model.ItemInfo;
import strings.StringResolver;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import java.util.List;

public class PinyinSzjAdapter extends RecyclerView.Adapter
{
    private final String tag = PinyinSzjAdapter.class.getName();
    private LinearLayout.LayoutParams itemParams;
    private List items;
    private OnItemClickListener listener;
    private Context context;
    int margin;
    private int selectedPosition;

    public PinyinSzjAdapter(Context context, List items, OnItemClickListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);

        int itemWidth = ScreenMetrics.getScreenWidth(context);

        this.itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        SzjHolder itemHolder = (SzjHolder)holder;

        if(position == 0)
        {
            itemParams.topMargin = 0;
        } else
        {
            itemParams.topMargin = margin / 4;
        }
        itemHolder.rootLayout.setLayoutParams(itemParams);

        // highlight the selected item
        if(position == selectedPosition)
        {
            itemHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_light));
        } else
        {
            itemHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        ItemInfo item = (ItemInfo)items.get(position);

        String pinyinsStr = item.getSubtitle().trim();
        String[] pinyins = pinyinsStr.split(" ");


        String charactersStr = item.getTitle().replace(" ", "");
        String[] characters = new String[charactersStr.length()];

        for(int i = 0; i < characters.length; i++)
        {
            characters[i] = charactersStr.substring(i, i+1);
        }

        itemHolder.index.setText(position+1+"");

        // only the first eight pinyin and character slots are used
        itemHolder.pinyin1.setText(pinyins[0]);
        itemHolder.pinyin2.setText(pinyins[1]);
        itemHolder.pinyin3.setText(pinyins[2]);
        itemHolder.pinyin4.setText(pinyins[3]);

        itemHolder.pinyin5.setText(pinyins[4]);
        itemHolder.pinyin6.setText(pinyins[5]);
        itemHolder.pinyin7.setText(pinyins[6]);
        itemHolder.pinyin8.setText(pinyins[7]);

        itemHolder.pinyin9.setVisibility(View.GONE);
        itemHolder.pinyin10.setVisibility(View.GONE);
        itemHolder.pinyin11.setVisibility(View.GONE);
        itemHolder.pinyin12.setVisibility(View.GONE);

        itemHolder.character1.setText(characters[0]);
        itemHolder.character2.setText(characters[1]);
        itemHolder.character3.setText(characters[2]);
        itemHolder.character4.setText(characters[3]);

        itemHolder.character5.setText(characters[4]);
        itemHolder.character6.setText(characters[5]);
        itemHolder.character7.setText(characters[6]);
        itemHolder.character8.setText(characters[7]);

        itemHolder.character9.setVisibility(View.GONE);
        itemHolder.character10.setVisibility(View.GONE);
        itemHolder.character11.setVisibility(View.GONE);
        itemHolder.character12.setVisibility(View.GONE);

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
        return new SzjHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pc_szj_item, null, false));
    }

    public void setSelectedPosition(int pos)
    {
        selectedPosition = pos;
    }

    class SzjHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        LinearLayout rootLayout;

        TextView index;
        TextView pinyin1;
        TextView pinyin2;
        TextView pinyin3;
        TextView pinyin4;
        TextView pinyin5;
        TextView pinyin6;
        TextView pinyin7;
        TextView pinyin8;
        TextView pinyin9;
        TextView pinyin10;
        TextView pinyin11;
        TextView pinyin12;
        TextView character1;
        TextView character2;
        TextView character3;
        TextView character4;
        TextView character5;
        TextView character6;
        TextView character7;
        TextView character8;
        TextView character9;
        TextView character10;
        TextView character11;
        TextView character12;

        public SzjHolder(View itemView)
        {
            super(itemView);

            rootLayout = (LinearLayout)itemView.findViewById(R.id.ll_root);
            cardView = (CardView)itemView.findViewById(R.id.cardView_function);
            index = (TextView)itemView.findViewById(R.id.tv_index);

            pinyin1 = (TextView)itemView.findViewById(R.id.tv_content1_py);
            pinyin2 = (TextView)itemView.findViewById(R.id.tv_content2_py);
            pinyin3 = (TextView)itemView.findViewById(R.id.tv_content3_py);
            pinyin4 = (TextView)itemView.findViewById(R.id.tv_content4_py);
            pinyin5 = (TextView)itemView.findViewById(R.id.tv_content5_py);
            pinyin6 = (TextView)itemView.findViewById(R.id.tv_content6_py);
            pinyin7 = (TextView)itemView.findViewById(R.id.tv_content7_py);
            pinyin8 = (TextView)itemView.findViewById(R.id.tv_content8_py);
            pinyin9 = (TextView)itemView.findViewById(R.id.tv_content9_py);
            pinyin10 = (TextView)itemView.findViewById(R.id.tv_content10_py);
            pinyin11 = (TextView)itemView.findViewById(R.id.tv_content11_py);
            pinyin12 = (TextView)itemView.findViewById(R.id.tv_content12_py);

            character1 = (TextView)itemView.findViewById(R.id.tv_content1);
            character2 = (TextView)itemView.findViewById(R.id.tv_content2);
            character3 = (TextView)itemView.findViewById(R.id.tv_content3);
            character4 = (TextView)itemView.findViewById(R.id.tv_content4);
            character5 = (TextView)itemView.findViewById(R.id.tv_content5);
            character6 = (TextView)itemView.findViewById(R.id.tv_content6);
            character7 = (TextView)itemView.findViewById(R.id.tv_content7);
            character8 = (TextView)itemView.findViewById(R.id.tv_content8);
            character9 = (TextView)itemView.findViewById(R.id.tv_content9);
            character10 = (TextView)itemView.findViewById(R.id.tv_content10);
            character11 = (TextView)itemView.findViewById(R.id.tv_content11);
            character12 = (TextView)itemView.findViewById(R.id.tv_content12);
        }
    }
}
