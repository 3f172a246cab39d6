package app.database;

import strings.StringResolver;

import model.ItemInfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao {

    private final String tag = HistoryDao.class.getSimpleName();

    private Context context;

    private HistoryDao(Context context) {
        this.context = context;
    }

    private volatile static HistoryDao instance = null;

    public static HistoryDao getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDao.class) {
                if (instance == null) {
                    instance = new HistoryDao(context);
                }
            }
        }
        return instance;
    }

    public List<ItemInfo> getAll() {
        List<ItemInfo> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int pid = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String label = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String value = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String description = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String audioName = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String talent = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));

                results.add(
                        new ItemInfo(
                                pid,
                                label,
                                value,
                                description,
                                audioName,
                                talent,
                                itemId
                        )
                );
            }
            cursor.close();
        }
        return results;
    }

}
