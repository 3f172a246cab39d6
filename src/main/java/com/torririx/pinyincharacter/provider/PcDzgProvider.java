package com.torririx.pinyincharacter.provider;

import strings.StringResolver;

import app.database.DatabaseHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class PcDzgProvider extends ContentProvider {

    private final String tag = PcDzgProvider.class.getSimpleName();

    private DatabaseHelper dbHelper;

    private static final String authority = StringResolver.resolve("",
            "");
    private static final String tableName = StringResolver.resolve("", "");
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static{
        uriMatcher.addURI(StringResolver.resolve("", ""), StringResolver.resolve("", ""), 1);
        uriMatcher.addURI(StringResolver.resolve("", ""), StringResolver.resolve("", ""), 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        //得到 database.每一个 provider 各自维护一个 databasehelper 的对象
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.XOR_PASSWORD);

        int matchId = uriMatcher.match(uri);
        //用于存储 delete 操作所 返回的被删除的行的行数
        int affectedRows = 0;
        switch (matchId) {
            case 1:
                affectedRows = db.delete(tableName, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;

            case 2:
                long idDelete = android.content.ContentUris.parseId(uri);
                String delSelection = StringResolver.resolve("", "") + idDelete;
                if(selection != null && !TextUtils.isEmpty(selection)){
                    delSelection = delSelection + StringResolver.resolve("", "") + selection;
                }
                affectedRows = db.delete(tableName, delSelection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;

            default:
                break;
        }
        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {
        int matchId = uriMatcher.match(uri);
        switch (matchId) {
            case 1:
                return StringResolver.resolve("", "");
            case 2:
                return StringResolver.resolve("", "");
            default:
                throw new IllegalArgumentException(StringResolver.resolve("", "") + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        //先获取database实例
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.XOR_PASSWORD);
        //定义一个uri变量来存储返回结果
        Uri uriReturn = null;

        int matchId = uriMatcher.match(uri);

        switch (matchId) {

            case 1:
                //插入.返回插入的 id
                long id = db.insert(tableName, null, values);
                //返回一个新的携带新的 id 值的的 uri.可以使用 ContentUris.parseId(uri) 参数以后使用.获取 id
                //追加 id 使用 ContentUris的withAppendedId() 静态方法
                uriReturn = android.content.ContentUris.withAppendedId(uri, id);

                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException(StringResolver.resolve("", "") + uri);
        }

        return uriReturn;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext(), StringResolver.resolve("", ""), 1);

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        //创建 database 变量
        SQLiteDatabase db = dbHelper.getReadableDatabase(DatabaseHelper.XOR_PASSWORD);

        //根据 uri 的 matchID 进行查询: 带 id 的 uri 按该 id 查询, 否则按传入的条件查询

        int matchId = uriMatcher.match(uri);

        //定义 cursor
        Cursor cursor = null;

        switch (matchId) {

            case 1:
                //根据 table 进行查询,返回 cursor
                cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                //根据 uri 的状态判断是否根据条件查询
                long idQuery = android.content.ContentUris.parseId(uri);
                String whereStr = StringResolver.resolve("", "") + idQuery;
                if(selection != null && !TextUtils.isEmpty(selection)){
                    //如果传递的 selection 不为空.
                    whereStr = whereStr + StringResolver.resolve("", "") + selection;
                }
                //根据 条件 查询.返回 cursor

                cursor = db.query(tableName, projection,
                        whereStr, selectionArgs, null, null, sortOrder);

                break;
            default:
                break;
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //获取到 database 实例
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.XOR_PASSWORD);
        //获取 uri 结果匹配的结果
        int matchId = uriMatcher.match(uri);
        //定义返回结果.该操作的 类型为 sqldatabase 的update返回值.因此直接定义该值,并最后直接返回.不进行下一步的处理
        int affectedRows = 0;

        switch (matchId) {

            case 1:
                affectedRows = db.update(tableName, values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 2:

                long idUpdate = android.content.ContentUris.parseId(uri);
                String whereStrUp = StringResolver.resolve("", "") + idUpdate;
                if(selection != null && !TextUtils.isEmpty(selection)){
                    whereStrUp = whereStrUp + StringResolver.resolve("", "") + selection;
                }

                //根据 条件 进行更新
                affectedRows = db.update(tableName, values, whereStrUp, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);

                break;
            default:
                break;
        }

        return affectedRows;
    }
}
