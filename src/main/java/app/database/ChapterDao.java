package app.database;

import strings.StringResolver;

import model.OrderInfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ChapterDao {

    private final String tag = ChapterDao.class.getSimpleName();

    private Context context;

    private ChapterDao(Context context) {
        this.context = context;
    }

    private volatile static ChapterDao instance = null;

    public static ChapterDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ChapterDao.class) {
                if (instance == null) {
                    instance = new ChapterDao(context);
                }
            }
        }
        return instance;
    }

    public List<OrderInfo> getAll() {
        List<OrderInfo> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int category = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String rankName = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pinyin = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String words = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String radical = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String alias = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int strokeCount = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String text = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int battle = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));

                results.add(
                        new OrderInfo(
                                category,
                                rankName,
                                pinyin,
                                words,
                                radical,
                                alias,
                                strokeCount,
                                itemId,
                                text,
                                battle
                        )
                );
            }
            cursor.close();
        }
        return results;
    }

    public List<OrderInfo>findByArg(String arg) {
        List<OrderInfo> results = new ArrayList<>();
        Uri uri = Uri.parse(StringResolver.resolve("","")
        );
        Cursor cursor = context.getContentResolver().query(uri, null,
                StringResolver.resolve("",""),
                new String[]{arg}, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int category = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String rankName = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String pinyin = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String words = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String radical = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                String alias = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int strokeCount = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                int itemId = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));
                String text = cursor.getString(cursor.getColumnIndex(StringResolver.resolve("","")));
                int battle = cursor.getInt(cursor.getColumnIndex(StringResolver.resolve("","")));

                results.add(
                        new OrderInfo(
                                category,
                                rankName,
                                pinyin,
                                words,
                                radical,
                                alias,
                                strokeCount,
                                itemId,
                                text,
                                battle
                        )
                );
            }
            cursor.close();
        }
        return results;
    }
}
