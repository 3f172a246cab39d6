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

public class QzwCharacterAdapter extends RecyclerView.Adapter {

    private final String tag = QzwCharacterAdapter.class.getName();

    // context
    private Context context;

    // data
    private List items;

    // callback
    private OnItemClickListener listener;

    int margin;
    private LinearLayout.LayoutParams itemLayoutParams;

    private int selectedPosition;

    /**
     * constructor
     *
     * @param context      context
     * @param items        data
     * @param callback     click listener
     */
    public QzwCharacterAdapter(Context context, List items, int length, OnItemClickListener callback) {
        this.context = context;
        this.items = items;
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
        QzwViewHolder qzwViewHolder = (QzwViewHolder) holder;

        // set top margin
        if (position == 0) {
            itemLayoutParams.topMargin = 0;
        } else {
            itemLayoutParams.topMargin = margin / 4;
        }

        qzwViewHolder.rootLayout.setLayoutParams(itemLayoutParams);

        // set selected card view
        if (position == selectedPosition) {
            qzwViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_light));
        } else {
            qzwViewHolder.cardView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        String[] allPinyin = ((SummaryRecord) items.get(position)).getPinyin().trim().split(" ");
        String pureZi = ((SummaryRecord) items.get(position)).getName().replace(" ", "");

        int zi_length = pureZi.length();
        String[] characterArray = new String[zi_length];

        for (int i = 0, k = 0; i < zi_length; i++, k++) {
            characterArray[k] = pureZi.substring(i, i + 1);
        }

        qzwViewHolder.indexText.setText("" + (position + 1));
        if (position == 62) {
            qzwViewHolder.line2PinyinLayout.setVisibility(View.GONE);
            qzwViewHolder.line2ContentLayout.setVisibility(View.GONE);
        } else {
            qzwViewHolder.line2PinyinLayout.setVisibility(View.VISIBLE);
            qzwViewHolder.line2ContentLayout.setVisibility(View.VISIBLE);
        }

        try {
            qzwViewHolder.pinyin1Text.setText(allPinyin[0]);
            qzwViewHolder.pinyin2Text.setText(allPinyin[1]);
            qzwViewHolder.pinyin3Text.setText(allPinyin[2]);
            qzwViewHolder.pinyin4Text.setText(allPinyin[3]);

            qzwViewHolder.pinyin6Text.setText(allPinyin[4]);
            qzwViewHolder.pinyin7Text.setText(allPinyin[5]);
            qzwViewHolder.pinyin8Text.setText(allPinyin[6]);
            qzwViewHolder.pinyin9Text.setText(allPinyin[7]);

            if (position != 62) {
                qzwViewHolder.line2Pinyin1Text.setText(allPinyin[8]);
                qzwViewHolder.line2Pinyin2Text.setText(allPinyin[9]);
                qzwViewHolder.line2Pinyin3Text.setText(allPinyin[10]);
                qzwViewHolder.line2Pinyin4Text.setText(allPinyin[11]);

                qzwViewHolder.line2Pinyin6Text.setText(allPinyin[12]);
                qzwViewHolder.line2Pinyin7Text.setText(allPinyin[13]);
                qzwViewHolder.line2Pinyin8Text.setText(allPinyin[14]);
                qzwViewHolder.line2Pinyin9Text.setText(allPinyin[15]);
            }

            qzwViewHolder.char1Text.setText(characterArray[0]);
            qzwViewHolder.char2Text.setText(characterArray[1]);
            qzwViewHolder.char3Text.setText(characterArray[2]);
            qzwViewHolder.char4Text.setText(characterArray[3]);
            qzwViewHolder.char5Text.setText(characterArray[4]);

            qzwViewHolder.char6Text.setText(characterArray[5]);
            qzwViewHolder.char7Text.setText(characterArray[6]);
            qzwViewHolder.char8Text.setText(characterArray[7]);
            qzwViewHolder.char9Text.setText(characterArray[8]);
            qzwViewHolder.char10Text.setText(characterArray[9]);

            if (position != 62) {
                qzwViewHolder.line2Char1Text.setText(characterArray[10]);
                qzwViewHolder.line2Char2Text.setText(characterArray[11]);
                qzwViewHolder.line2Char3Text.setText(characterArray[12]);
                qzwViewHolder.line2Char4Text.setText(characterArray[13]);
                qzwViewHolder.line2Char5Text.setText(characterArray[14]);

                qzwViewHolder.line2Char6Text.setText(characterArray[15]);
                qzwViewHolder.line2Char7Text.setText(characterArray[16]);
                qzwViewHolder.line2Char8Text.setText(characterArray[17]);
                qzwViewHolder.line2Char9Text.setText(characterArray[18]);
                qzwViewHolder.line2Char10Text.setText(characterArray[19]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set click listener
        qzwViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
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
        return new QzwViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview_pc_qzw_item, null, false));
    }

    /**
     * set selected item position
     *
     * @param selectedPosition position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class QzwViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        LinearLayout line2PinyinLayout;
        LinearLayout line2ContentLayout;
        CardView cardView;

        TextView indexText;

        TextView pinyin1Text;
        TextView pinyin2Text;
        TextView pinyin3Text;
        TextView pinyin4Text;

        TextView pinyin6Text;
        TextView pinyin7Text;
        TextView pinyin8Text;
        TextView pinyin9Text;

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

        TextView line2Pinyin1Text;
        TextView line2Pinyin2Text;
        TextView line2Pinyin3Text;
        TextView line2Pinyin4Text;

        TextView line2Pinyin6Text;
        TextView line2Pinyin7Text;
        TextView line2Pinyin8Text;
        TextView line2Pinyin9Text;

        TextView line2Char1Text;
        TextView line2Char2Text;
        TextView line2Char3Text;
        TextView line2Char4Text;
        TextView line2Char5Text;

        TextView line2Char6Text;
        TextView line2Char7Text;
        TextView line2Char8Text;
        TextView line2Char9Text;
        TextView line2Char10Text;

        /**
         * view holder
         *
         * @param itemView card view
         */
        public QzwViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            line2PinyinLayout = (LinearLayout) itemView.findViewById(R.id.ll_line2_py);
            line2ContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_line2_content);
            cardView = (CardView) itemView.findViewById(R.id.cardView_function);

            indexText = (TextView) itemView.findViewById(R.id.tv_index);

            pinyin1Text = (TextView) itemView.findViewById(R.id.tv_content1_py);
            pinyin2Text = (TextView) itemView.findViewById(R.id.tv_content2_py);
            pinyin3Text = (TextView) itemView.findViewById(R.id.tv_content3_py);
            pinyin4Text = (TextView) itemView.findViewById(R.id.tv_content4_py);

            pinyin6Text = (TextView) itemView.findViewById(R.id.tv_content6_py);
            pinyin7Text = (TextView) itemView.findViewById(R.id.tv_content7_py);
            pinyin8Text = (TextView) itemView.findViewById(R.id.tv_content8_py);
            pinyin9Text = (TextView) itemView.findViewById(R.id.tv_content9_py);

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

            // line2
            line2Pinyin1Text = (TextView) itemView.findViewById(R.id.tv_line2_content1_py);
            line2Pinyin2Text = (TextView) itemView.findViewById(R.id.tv_line2_content2_py);
            line2Pinyin3Text = (TextView) itemView.findViewById(R.id.tv_line2_content3_py);
            line2Pinyin4Text = (TextView) itemView.findViewById(R.id.tv_line2_content4_py);

            line2Pinyin6Text = (TextView) itemView.findViewById(R.id.tv_line2_content6_py);
            line2Pinyin7Text = (TextView) itemView.findViewById(R.id.tv_line2_content7_py);
            line2Pinyin8Text = (TextView) itemView.findViewById(R.id.tv_line2_content8_py);
            line2Pinyin9Text = (TextView) itemView.findViewById(R.id.tv_line2_content9_py);

            line2Char1Text = (TextView) itemView.findViewById(R.id.tv_line2_content1);
            line2Char2Text = (TextView) itemView.findViewById(R.id.tv_line2_content2);
            line2Char3Text = (TextView) itemView.findViewById(R.id.tv_line2_content3);
            line2Char4Text = (TextView) itemView.findViewById(R.id.tv_line2_content4);
            line2Char5Text = (TextView) itemView.findViewById(R.id.tv_line2_content5);

            line2Char6Text = (TextView) itemView.findViewById(R.id.tv_line2_content6);
            line2Char7Text = (TextView) itemView.findViewById(R.id.tv_line2_content7);
            line2Char8Text = (TextView) itemView.findViewById(R.id.tv_line2_content8);
            line2Char9Text = (TextView) itemView.findViewById(R.id.tv_line2_content9);
            line2Char10Text = (TextView) itemView.findViewById(R.id.tv_line2_content10);
        }
    }
}
