package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import com.torririx.pinyincharacter.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import util.ScreenMetrics;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter
{
    int spanCount;
    OnItemClickListener listener;

    private List files;
    private Context context;
    private LinearLayout.LayoutParams cardParams;
    private LinearLayout.LayoutParams imageParams;

    public FileListAdapter(Context context, List files, LinearLayout.LayoutParams imageParams, int spanCount, OnItemClickListener listener)
    {
        this.context = context;
        this.files = files;

        this.imageParams = imageParams;
        this.spanCount = spanCount;
        this.listener = listener;

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);

        // two cards per row
        int itemWidth = (int)((ScreenMetrics.getScreenWidth(context) - 3 * margin) / 2f);

        this.cardParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.rightMargin = margin;
        cardParams.topMargin = margin;
    }

    @Override
    public int getItemCount()
    {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        FileHolder fileHolder = (FileHolder)holder;

        fileHolder.imageView.setLayoutParams(imageParams);
        fileHolder.cardView.setLayoutParams(cardParams);

        // the file path is used as cache key
        Glide.with(context).load((File)files.get(position)).signature(new ObjectKey(((File)files.get(position)).getAbsolutePath())).into(fileHolder.imageView);

        // reads only the image bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(((File)files.get(position)).getAbsolutePath(),options);

        fileHolder.nameText.setText("" + ((File)files.get(position)).getName());

        fileHolder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onItemClick(position);
            }
        });

        // long clicks are reported as position + 1000000
        fileHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(position + 1000000);
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.cardview_my_py_hz_item, null, false));
    }

    class FileHolder extends RecyclerView.ViewHolder
    {
        CardView cardView;
        LinearLayout rootLayout;
        ImageView imageView;
        TextView nameText;

        public FileHolder(View itemView)
        {
            super(itemView);

            rootLayout = (LinearLayout)itemView.findViewById(R.id.ll_root);
            cardView = (CardView)itemView.findViewById(R.id.cardView);
            imageView = (ImageView)itemView.findViewById(R.id.iv);
            nameText = (TextView)itemView.findViewById(R.id.tv_width_size);
        }
    }
}
