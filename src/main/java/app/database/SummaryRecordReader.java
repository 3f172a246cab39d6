/*
 * A lazily created singleton that reads summary rows from a content provider into SummaryRecord
 * objects. The static, package-visible read is shared with CompactRecordReader, so both readers
 * rely on the same eight-column layout.
 */
package app.database;

import strings.StringResolver;

import model.SummaryRecord;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SummaryRecordReader {

    private Context context;

    private SummaryRecordReader(Context context) {
        this.context = context;
    }

    /**
     * Marked volatile for the double-checked locking in getInstance; the first caller's Context is
     * kept for the life of the process.
     */
    private volatile static SummaryRecordReader instance = null;

    public static SummaryRecordReader getInstance(Context context) {
        if (instance == null) {
            synchronized (SummaryRecordReader.class) {
                if (instance == null) {
                    instance = new SummaryRecordReader(context);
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
    static List<SummaryRecord> read(Cursor cursor) {
        List<SummaryRecord> results = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0 and 7 are read as ints and columns 1 to 6 as strings, so a row with
                // fewer than eight columns fails here.
                results.add(new SummaryRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getInt(7)));
            }
            cursor.close();
        }
        return results;
    }
}
