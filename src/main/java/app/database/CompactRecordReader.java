/*
 * A lazily created singleton that queries a content URI resolved through StringResolver. It turns
 * every row into a SummaryRecord by reusing SummaryRecordReader.read, which also closes the
 * cursor.
 */
package app.database;

import strings.StringResolver;

import model.SummaryRecord;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public class CompactRecordReader {

    private Context context;

    private CompactRecordReader(Context context) {
        this.context = context;
    }

    /**
     * Marked volatile for the double-checked locking in getInstance; the Context from the first
     * caller is the one kept.
     */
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
        return SummaryRecordReader.read(context.getContentResolver().query(uri, null, null, null, null));
    }
}
