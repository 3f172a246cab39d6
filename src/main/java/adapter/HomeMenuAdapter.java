package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import model.ImageLabel;
import strings.StringResolver;
import util.ViewAnimationHelper;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuHolder> {
    private final String[] labels = new String[]{StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")};
    private final int[] icons = new int[]{R.drawable.bg_home_item_1, R.drawable.bg_home_item_2, R.drawable.bg_home_item_3, R.drawable.bg_home_item_4, R.drawable.bg_home_item_5, R.drawable.bg_home_item_6};
    private final int[] arrowIcons = new int[]{R.drawable.bg_home_arrow_1, R.drawable.bg_home_arrow_2, R.drawable.bg_home_arrow_3, R.drawable.bg_home_arrow_4, R.drawable.bg_home_arrow_5, R.drawable.bg_home_arrow_6};
    private final int[] colors = new int[]{0xFF2568D5, 0xFF328E18, 0xFFD76505, 0xFF7442C9, 0xFFE2445B, 0xFF1AA0A5};
    private final Context context;
    private final List items;
    final OnItemClickListener listener;

    public HomeMenuAdapter(Context context, List items, OnItemClickListener listener, int spanCount) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void onItemClick(int position, View v) {
        PinyinCharacterApp application = (PinyinCharacterApp) ((AppCompatActivity) context).getApplication();
        application.playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playClickAnimation(v, new MenuClickHandler(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MenuHolder holder, int position) {
        ImageLabel item = (ImageLabel) items.get(position);
        // backgrounds, arrows and colors repeat every six items
        int styleIndex = position % icons.length;
        holder.cardView.setBackgroundResource(icons[styleIndex]);
        holder.arrow.setBackgroundResource(arrowIcons[styleIndex]);
        holder.title.setText(item.getLabel());
        holder.title.setTextColor(colors[styleIndex]);
        holder.description.setText(labels[styleIndex]);
        holder.description.setTextColor(colors[styleIndex]);
        holder.icon.setImageBitmap(item.getImage());
        holder.cardView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.cardview_main_item, parent, false));
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final CardView cardView;
        final TextView title;
        final TextView description;
        final ImageView icon;
        final View arrow;

        MenuHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView_function);
            title = itemView.findViewById(R.id.tv);
            description = itemView.findViewById(R.id.tv_home_description);
            icon = itemView.findViewById(R.id.iv);
            arrow = itemView.findViewById(R.id.home_arrow_circle);
        }
    }
}
