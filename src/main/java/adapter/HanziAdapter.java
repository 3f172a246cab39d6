/*
 * Shows each ItemRecord's name in a large, centred TextView built in code, and paints the selected
 * row yellow and every other row white. Tapping a row stores its position, rebinds all rows so the
 * highlight moves, and then passes the position to the OnItemClickListener. Callers can read the
 * stored position back later through getSelectedPosition.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import model.ItemRecord;

import java.util.List;

// the characters of the stroke screens: a click selects one and hands on its position
public class HanziAdapter extends RecyclerView.Adapter
{
    /**
     * A raw List whose elements are cast to ItemRecord on bind, so an element of any other type
     * fails with a ClassCastException when its row is shown.
     */
    private List items;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public HanziAdapter(Context context, List items, OnItemClickListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        TextView textView = (TextView)holder.itemView;
        textView.setText(((ItemRecord)items.get(position)).getName());
        textView.setBackgroundColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedPosition = position;
                // Rebinds every row rather than only the old and new ones, which is what turns the
                // previous yellow row white again. The listener runs after this, so the selection
                // is already updated when it is called.
                notifyDataSetChanged();
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(32);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(24, 24, 24, 24);
        // An empty anonymous ViewHolder subclass is enough, because onBindViewHolder works
        // directly on itemView.
        return new RecyclerView.ViewHolder(textView) {};
    }
}
