package app.database;

import strings.StringResolver;

import util.InstallUtils;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private String dbName;
    public static final String PASSWORD = StringResolver.resolve("","");
    public static final String itemTable = StringResolver.resolve("","");
    public static final String tagTable = StringResolver.resolve("","");
    public static final String chapterTable = StringResolver.resolve("","");
    public static final String XOR_PASSWORD = InstallUtils.decodeXorString(
            StringResolver.resolve("","")
            , (byte) 0x26
    );

    public DatabaseHelper(Context context, String dbName, int version) {
        super(context, dbName, null, version);
        this.dbName = dbName;
        SQLiteDatabase.loadLibs(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
