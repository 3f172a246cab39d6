package app.database;

import strings.StringResolver;

import model.ItemRecord;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ItemDao {

    private final String tag = ItemDao.class.getSimpleName();

    private Context context;

    private ItemDao(Context context) {
        this.context = context;
    }

    private volatile static ItemDao instance = null;

    public static ItemDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ItemDao.class) {
                if (instance == null) {
                    instance = new ItemDao(context);
                }
            }
        }
        return instance;
    }

    public List<ItemRecord> getAll() {
        List<ItemRecord> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, StringResolver.resolve("",""));

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int chapterId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int orderId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String title = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String subtitle = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String content = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pinyin = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pureText = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String radical = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int strokeCount = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String strokeData = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String cdn = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                results.add(
                        new ItemRecord(itemId, chapterId, orderId, title, subtitle, content, pinyin, pureText, radical, strokeCount, strokeData, cdn)
                );
            }
            cursor.close();
        }
        return results;
    }

    public List<ItemRecord> findByArg(String arg) {
        List<ItemRecord> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );
        Cursor cursor = context.getContentResolver().query(uri, null,
                StringResolver.resolve("",""),
                new String[]{arg}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int chapterId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int orderId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String title = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String subtitle = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String content = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pinyin = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pureText = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String radical = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int strokeCount = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String strokeData = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String cdn = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                results.add(
                        new ItemRecord(itemId, chapterId, orderId, title, subtitle, content, pinyin, pureText, radical, strokeCount, strokeData, cdn)
                );
            }
            cursor.close();
        }
        return results;
    }


}
