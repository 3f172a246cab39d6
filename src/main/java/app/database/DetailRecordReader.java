/*
 * A lazily created singleton that queries a content provider for detail rows and maps each row
 * into a DetailRecord. readAll asks for every row, while readFiltered passes one selection
 * argument. Both hand the cursor to read, which converts the rows and closes the cursor.
 */
package app.database;

import strings.StringResolver;

import model.DetailRecord;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class DetailRecordReader {

    private Context context;

    private DetailRecordReader(Context context) {
        this.context = context;
    }

    /**
     * Marked volatile so that a thread which sees a non-null instance also sees its context. Only
     * the first caller's Context is kept, and later callers' contexts are ignored.
     */
    private volatile static DetailRecordReader instance = null;

    public static DetailRecordReader getInstance(Context context) {
        if (instance == null) {
            synchronized (DetailRecordReader.class) {
                if (instance == null) {
                    instance = new DetailRecordReader(context);
                }
            }
        }
        return instance;
    }

    public List<DetailRecord> readAll() {
        Uri uri = Uri.parse(StringResolver.resolve("", ""));
        return read(context.getContentResolver().query(uri, null, null, null, null));
    }

    /**
     * arg is bound as the single selection argument of the resolved selection clause, so that
     * clause must hold exactly one placeholder for it.
     */
    public List<DetailRecord> readFiltered(String arg) {
        Uri uri = Uri.parse(StringResolver.resolve("", ""));
        return read(context.getContentResolver().query(uri, null,
                StringResolver.resolve("", ""), new String[]{arg}, null));
    }

    // the columns stand in the order of DetailRecord's constructor
    private List<DetailRecord> read(Cursor cursor) {
        List<DetailRecord> results = new ArrayList<>();
        // query may return null; in that case the result is an empty list rather than an
        // exception.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0 and 22 are read as ints and columns 1 to 21 as strings, so a cursor
                // with fewer than 23 columns, or with another order, breaks this mapping.
                results.add(new DetailRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                        cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getInt(22)));
            }
            // The cursor is closed here, so callers get a detached list and must not use the
            // cursor again.
            cursor.close();
        }
        return results;
    }
}
