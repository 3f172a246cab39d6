package app.database;

import model.ItemInfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import strings.StringResolver;

public class SummaryDao {

    private final String tag = SummaryDao.class.getSimpleName();

    private Context context;

    private SummaryDao(Context context) {
        this.context = context;
    }

    private volatile static SummaryDao instance = null;

    public static SummaryDao getInstance(Context context) {
        if (instance == null) {
            synchronized (SummaryDao.class) {
                if (instance == null) {
                    instance = new SummaryDao(context);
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
