package adapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import model.ItemInfo;
import util.ScreenMetrics;
import util.ViewAnimationHelper;
import strings.StringResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

import java.util.List;

public class WordCardAdapter extends RecyclerView.Adapter {
    private final String TAG = WordCardAdapter.class.getName();
    private List items;
    private OnItemClickListener listener;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    int itemMargin;
    private int selectedPosition;

    public WordCardAdapter(@NonNull Context context, List itemInfos, OnItemClickListener listener) {
        this.context = context;
        this.items = itemInfos;
        this.listener = listener;
        this.itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int screenWidth = ScreenMetrics.getScreenWidth(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final WordViewHolder wordViewHolder = (WordViewHolder) holder;


        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
                layoutParams.topMargin = itemMargin/4;
        }
        wordViewHolder.llRoot.setLayoutParams(layoutParams);
        if (position == selectedPosition) {
            wordViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_light));
        }else {
            wordViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
        // the subtitle is split into space-separated pinyin, the title into single characters
        String frontStr = ((ItemInfo) items.get(position)).getSubtitle().trim();
        String backStr = ((ItemInfo) items.get(position)).getTitle().replace(" ", "");
        String[] frontSplit = frontStr.split(" ");

        int backSize = backStr.length();
        String[] backSplit = new String[backSize];
        for (int i = 0; i < backSize; i++) {
            backSplit[i] = backStr.substring(i, i+1);
        }
        wordViewHolder.indexText.setText( (position + 1) + "");


        wordViewHolder.pinyin1.setText(frontSplit[0]);
        wordViewHolder.pinyin2.setText(frontSplit[1]);
        wordViewHolder.pinyin3.setText(frontSplit[2]);
        wordViewHolder.pinyin4.setText(frontSplit[3]);
        wordViewHolder.pinyin5.setText(frontSplit[4]);
        wordViewHolder.pinyin6.setText(frontSplit[5]);
        wordViewHolder.pinyin7.setText(frontSplit[6]);
        wordViewHolder.pinyin8.setText(frontSplit[7]);
        wordViewHolder.pinyin9.setText(frontSplit[8]);
        wordViewHolder.pinyin10.setText(frontSplit[9]);
        wordViewHolder.pinyin11.setText(frontSplit[10]);
        wordViewHolder.pinyin12.setText(frontSplit[11]);

        wordViewHolder.hanzi1.setText(backSplit[0]);
        wordViewHolder.hanzi2.setText(backSplit[1]);
        wordViewHolder.hanzi3.setText(backSplit[2]);
        wordViewHolder.hanzi4.setText(backSplit[3]);
        wordViewHolder.hanzi5.setText(backSplit[4]);
        wordViewHolder.hanzi6.setText(backSplit[5]);
        wordViewHolder.hanzi7.setText(backSplit[6]);
        wordViewHolder.hanzi8.setText(backSplit[7]);
        wordViewHolder.hanzi9.setText(backSplit[8]);
        wordViewHolder.hanzi10.setText(backSplit[9]);
        wordViewHolder.hanzi11.setText(backSplit[10]);
        wordViewHolder.hanzi12.setText(backSplit[11]);

        wordViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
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
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_pc_szj_item, null, false);
        return new WordViewHolder(view);
    }

    class WordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        CardView cardView;
        TextView indexText;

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


        TextView hanzi1;
        TextView hanzi2;
        TextView hanzi3;
        TextView hanzi4;
        TextView hanzi5;
        TextView hanzi6;
        TextView hanzi7;
        TextView hanzi8;
        TextView hanzi9;
        TextView hanzi10;
        TextView hanzi11;
        TextView hanzi12;

        public WordViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);

            pinyin1 = itemView.findViewById(R.id.tv_content1_py);
            pinyin2 = itemView.findViewById(R.id.tv_content2_py);
            pinyin3 = itemView.findViewById(R.id.tv_content3_py);
            pinyin4 = itemView.findViewById(R.id.tv_content4_py);
            pinyin5 = itemView.findViewById(R.id.tv_content5_py);
            pinyin6 = itemView.findViewById(R.id.tv_content6_py);
            pinyin7 = itemView.findViewById(R.id.tv_content7_py);
            pinyin8 = itemView.findViewById(R.id.tv_content8_py);
            pinyin9 = itemView.findViewById(R.id.tv_content9_py);
            pinyin10 = itemView.findViewById(R.id.tv_content10_py);
            pinyin11 = itemView.findViewById(R.id.tv_content11_py);
            pinyin12 = itemView.findViewById(R.id.tv_content12_py);

            hanzi1 = itemView.findViewById(R.id.tv_content1);
            hanzi2 = itemView.findViewById(R.id.tv_content2);
            hanzi3 = itemView.findViewById(R.id.tv_content3);
            hanzi4 = itemView.findViewById(R.id.tv_content4);
            hanzi5 = itemView.findViewById(R.id.tv_content5);
            hanzi6 = itemView.findViewById(R.id.tv_content6);
            hanzi7 = itemView.findViewById(R.id.tv_content7);
            hanzi8 = itemView.findViewById(R.id.tv_content8);
            hanzi9 = itemView.findViewById(R.id.tv_content9);
            hanzi10 = itemView.findViewById(R.id.tv_content10);
            hanzi11 = itemView.findViewById(R.id.tv_content11);
            hanzi12 = itemView.findViewById(R.id.tv_content12);
        }
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
