package app.database;

import strings.StringResolver;

import model.StatusRecord;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class TagDao {
    private final String tag = TagDao.class.getSimpleName();

    private Context context;

    private TagDao(Context context) {
        this.context = context;
    }

    private volatile static TagDao instance = null;

    public static TagDao getInstance(Context context) {
        if (instance == null) {
            synchronized (TagDao.class) {
                if (instance == null) {
                    instance = new TagDao(context);
                }
            }
        }
        return instance;
    }


    public List<StatusRecord> findByArg(String arg) {
        List<StatusRecord> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );

        Cursor cursor = context.getContentResolver().query(uri, null,
                StringResolver.resolve("",""),
                new String[]{arg}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String content = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pinyin = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String english = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String example = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int battle = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String fileName = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                results.add(
                        new StatusRecord(id, itemId, content, pinyin, english, example, battle, fileName)
                );
            }
            cursor.close();
        }
        return results;
    }


}
