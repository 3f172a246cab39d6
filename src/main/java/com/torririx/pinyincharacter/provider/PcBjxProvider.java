package com.torririx.pinyincharacter.provider;

import strings.StringResolver;

import app.database.DatabaseHelper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class PcBjxProvider extends ContentProvider {
    private final String tag = PcBjxProvider.class.getSimpleName();

    // 定义匹配UriMatcher常量
    private static final int PC_BJX_DIR = 1;         // 操作多行数据的常量
    private static final int PC_BJX_ITEM = 2;        // 操作单行数据的常量

    // Uri匹配器
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(StringResolver.resolve("", ""), StringResolver.resolve("", ""), PC_BJX_DIR);
        uriMatcher.addURI(StringResolver.resolve("", ""), StringResolver.resolve("", ""), PC_BJX_ITEM);
    }

    private static final String authority = StringResolver.resolve("", "");
    private static final String tableName = StringResolver.resolve("", "");

    // 数据库
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext(), StringResolver.resolve("", ""), 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // 执行查询操作
        SQLiteDatabase db = dbHelper.getReadableDatabase(DatabaseHelper.PASSWORD);
        int operationType = uriMatcher.match(uri);
        Cursor cursor = null;
        switch (operationType) {
            case PC_BJX_DIR:
                // 查询表中的所有数据
                cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case PC_BJX_ITEM:
                // 查询表中的单条数据
                long pcbjxId = ContentUris.parseId(uri);
                String selectionParams = StringResolver.resolve("", "") + pcbjxId;
                if (selection != null && !TextUtils.isEmpty(selection)) {
                    selectionParams += StringResolver.resolve("", "") + selection;
                }
                cursor = db.query(tableName, projection, selectionParams, selectionArgs, null, null, sortOrder);
                break;
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case PC_BJX_DIR:
                return StringResolver.resolve("", "");
            case PC_BJX_ITEM:
                return StringResolver.resolve("", "");
            default:
                throw new IllegalArgumentException(StringResolver.resolve("", "") + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.PASSWORD);
        Uri uriReturn = null;
        int operationType = uriMatcher.match(uri);
        switch (operationType) {
            case PC_BJX_DIR:
                long pcbjxId = db.insert(tableName, null, values);
                uriReturn = ContentUris.withAppendedId(uri, pcbjxId);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException(StringResolver.resolve("", "") + uri);
        }
        return uriReturn;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.PASSWORD);
        int updatedRow = 0;
        switch (uriMatcher.match(uri)) {
            case PC_BJX_DIR:
                updatedRow = db.update(tableName, values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case PC_BJX_ITEM:
                long pcbjxId = ContentUris.parseId(uri);
                String selectionParams = StringResolver.resolve("", "") + pcbjxId;
                if (selection != null && !TextUtils.isEmpty(selection)) {
                    selectionParams += StringResolver.resolve("", "") + selection;
                }
                updatedRow = db.update(tableName, values, selectionParams, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
        }

        return updatedRow;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.PASSWORD);
        int deletedRow = 0;
        switch (uriMatcher.match(uri)) {
            case PC_BJX_DIR:
                deletedRow = db.delete(tableName, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case PC_BJX_ITEM:
                long pcbjxId = ContentUris.parseId(uri);
                String selectionParams = StringResolver.resolve("", "") + pcbjxId;
                if (selection != null && !TextUtils.isEmpty(selection)) {
                    selectionParams += StringResolver.resolve("", "") + selection;
                }
                deletedRow = db.delete(tableName, selectionParams, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
        }
        return deletedRow;
    }
}
