package adapter;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

import model.SummaryRecord;

import strings.StringResolver;

import util.ScreenMetrics;
import util.ViewAnimationHelper;

import java.util.List;

public class SzjCharacterAdapter extends RecyclerView.Adapter {

    private final String tag = SzjCharacterAdapter.class.getName();

    // context
    private Context context;

    // data
    private List items;
    private int spanCount;

    // callback
    private OnItemClickListener listener;

    int margin;
    private LinearLayout.LayoutParams itemLayoutParams;

    private int selectedPosition;

    private final int firstLineLength = 10;
    private final int secondLineLength = 11;

    /**
     * constructor
     *
     * @param context   context
     * @param items     data
     * @param callback  click listener
     */
    public SzjCharacterAdapter(Context context, List items, int spanCount, OnItemClickListener callback) {
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
        this.listener = callback;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int itemWidth = ScreenMetrics.getScreenWidth(context);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SzjViewHolder szjViewHolder = (SzjViewHolder) holder;

        // set top margin
        if (position == 0) {
            itemLayoutParams.topMargin = 0;
        } else {
            itemLayoutParams.topMargin = margin / 4;
        }
        szjViewHolder.rootLayout.setLayoutParams(itemLayoutParams);

        // set selected card view
        if (position == selectedPosition) {
            szjViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_light));
        } else {
            szjViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        String[] allPinyin = ((SummaryRecord) items.get(position)).getPinyin().trim().split(" ");
        String pureZi = ((SummaryRecord) items.get(position)).getName().replace(" ", "");

        int zi_length = pureZi.length();
        String[] characterArray = new String[zi_length];

        for (int i = 0, k = 0; i < zi_length; i++, k++) {
            characterArray[k] = pureZi.substring(i, i + 1);
        }

        szjViewHolder.indexText.setText("" + (position + 1));

        szjViewHolder.pinyin1Text.setText(allPinyin[0]);
        szjViewHolder.pinyin2Text.setText(allPinyin[1]);
        szjViewHolder.pinyin3Text.setText(allPinyin[2]);
        szjViewHolder.pinyin4Text.setText(allPinyin[3]);
        szjViewHolder.pinyin5Text.setText(allPinyin[4]);

        szjViewHolder.pinyin6Text.setText(allPinyin[5]);
        szjViewHolder.pinyin7Text.setText(allPinyin[6]);
        szjViewHolder.pinyin8Text.setText(allPinyin[7]);
        szjViewHolder.pinyin9Text.setText(allPinyin[8]);
        szjViewHolder.pinyin10Text.setText(allPinyin[9]);

        szjViewHolder.pinyin11Text.setText(allPinyin[10]);
        szjViewHolder.pinyin12Text.setText(allPinyin[11]);

        szjViewHolder.char1Text.setText(characterArray[0]);
        szjViewHolder.char2Text.setText(characterArray[1]);
        szjViewHolder.char3Text.setText(characterArray[2]);
        szjViewHolder.char4Text.setText(characterArray[3]);
        szjViewHolder.char5Text.setText(characterArray[4]);

        szjViewHolder.char6Text.setText(characterArray[5]);
        szjViewHolder.char7Text.setText(characterArray[6]);
        szjViewHolder.char8Text.setText(characterArray[7]);
        szjViewHolder.char9Text.setText(characterArray[8]);
        szjViewHolder.char10Text.setText(characterArray[9]);

        szjViewHolder.char11Text.setText(characterArray[10]);
        szjViewHolder.char12Text.setText(characterArray[11]);

        // set click listener
        szjViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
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
        return new SzjViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pc_szj_item, null, false));
    }

    /**
     * set selected item position
     *
     * @param selectedPosition position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class SzjViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        CardView cardView;

        TextView indexText;

        TextView pinyin1Text;
        TextView pinyin2Text;
        TextView pinyin3Text;
        TextView pinyin4Text;
        TextView pinyin5Text;

        TextView pinyin6Text;
        TextView pinyin7Text;
        TextView pinyin8Text;
        TextView pinyin9Text;
        TextView pinyin10Text;

        TextView pinyin11Text;
        TextView pinyin12Text;

        TextView char1Text;
        TextView char2Text;
        TextView char3Text;
        TextView char4Text;
        TextView char5Text;

        TextView char6Text;
        TextView char7Text;
        TextView char8Text;
        TextView char9Text;
        TextView char10Text;

        TextView char11Text;
        TextView char12Text;

        /**
         * view holder
         *
         * @param itemView card view
         */
        public SzjViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);

            indexText = (TextView) itemView.findViewById(R.id.tv_index);

            pinyin1Text = (TextView) itemView.findViewById(R.id.tv_content1_py);
            pinyin2Text = (TextView) itemView.findViewById(R.id.tv_content2_py);
            pinyin3Text = (TextView) itemView.findViewById(R.id.tv_content3_py);
            pinyin4Text = (TextView) itemView.findViewById(R.id.tv_content4_py);
            pinyin5Text = (TextView) itemView.findViewById(R.id.tv_content5_py);

            pinyin6Text = (TextView) itemView.findViewById(R.id.tv_content6_py);
            pinyin7Text = (TextView) itemView.findViewById(R.id.tv_content7_py);
            pinyin8Text = (TextView) itemView.findViewById(R.id.tv_content8_py);
            pinyin9Text = (TextView) itemView.findViewById(R.id.tv_content9_py);
            pinyin10Text = (TextView) itemView.findViewById(R.id.tv_content10_py);

            pinyin11Text = (TextView) itemView.findViewById(R.id.tv_content11_py);
            pinyin12Text = (TextView) itemView.findViewById(R.id.tv_content12_py);

            char1Text = (TextView) itemView.findViewById(R.id.tv_content1);
            char2Text = (TextView) itemView.findViewById(R.id.tv_content2);
            char3Text = (TextView) itemView.findViewById(R.id.tv_content3);
            char4Text = (TextView) itemView.findViewById(R.id.tv_content4);
            char5Text = (TextView) itemView.findViewById(R.id.tv_content5);

            char6Text = (TextView) itemView.findViewById(R.id.tv_content6);
            char7Text = (TextView) itemView.findViewById(R.id.tv_content7);
            char8Text = (TextView) itemView.findViewById(R.id.tv_content8);
            char9Text = (TextView) itemView.findViewById(R.id.tv_content9);
            char10Text = (TextView) itemView.findViewById(R.id.tv_content10);

            char11Text = (TextView) itemView.findViewById(R.id.tv_content11);
            char12Text = (TextView) itemView.findViewById(R.id.tv_content12);
        }
    }
}
