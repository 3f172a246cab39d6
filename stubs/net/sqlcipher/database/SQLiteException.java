// Stand-in for SQLCipher's SQLiteException: what the stand-in SQLiteDatabase throws.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }
}
