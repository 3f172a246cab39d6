package app.database;

import strings.StringResolver;

import model.SummaryRecord;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CompactRecordReader {

    private Context context;

    private CompactRecordReader(Context context) {
        this.context = context;
    }

    private volatile static CompactRecordReader instance = null;

    public static CompactRecordReader getInstance(Context context) {
        if (instance == null) {
            synchronized (CompactRecordReader.class) {
                if (instance == null) {
                    instance = new CompactRecordReader(context);
                }
            }
        }
        return instance;
    }

    public List<SummaryRecord> readAll() {
        Uri uri = Uri.parse(StringResolver.resolve("", ""));
        return read(context.getContentResolver().query(uri, null, null, null, null));
    }

    // the columns stand in the order of SummaryRecord's constructor
    private List<SummaryRecord> read(Cursor cursor) {
        List<SummaryRecord> results = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                results.add(new SummaryRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getInt(7)));
            }
            cursor.close();
        }
        return results;
    }
}
