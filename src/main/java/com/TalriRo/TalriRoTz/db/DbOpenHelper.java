/*
 * Opens the app's SQLite file, named Constant.DB_NAME plus ".db", at schema version 1 and creates
 * two tables with all-TEXT columns: a user table keyed by user id and a message table keyed by
 * message id. DBManager and InForDbManager both get the one lazily created helper from
 * getInstance. closeDB closes the database and drops the cached helper, and deleteDatabase removes
 * the file.
 */
package com.TalriRo.TalriRoTz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.TalriRo.TalriRoTz.Constant;

/**
 * Sql操作管理类
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * 当前数据库版本
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Unused.
     */
    private static final String TAG = "DbOpenHelper";

    /**
     * 用户名表
     */
    private static String USERNAME_TABLE_CREATE =
            "CREATE TABLE " + Constant.TABLE_NAME + " ("
                    + Constant.USERNAME + " TEXT, "
                    + Constant.PASSWORD + " TEXT, "
                    + Constant.AVATAR + " TEXT, "
                    + Constant.NICKNAME + " TEXT, "
                    + Constant.MOBILE + " TEXT, "
                    + Constant.GENDER + " TEXT, "
                    + Constant.ADDRESS + " TEXT, "
                    + Constant.USERID + " TEXT PRIMARY KEY);";

    /**
     * 用户采集表
     */
    private static String MESSAGE_TABLE_CREATE =
            "CREATE TABLE " + Constant.MESSAGE_TABLE_NAME + " ("
                    + Constant.IMAGE + " TEXT, "
                    + Constant.TITLE + " TEXT, "
                    + Constant.TIME + " TEXT, "
                    + Constant.TAG + " TEXT, "
                    + Constant.URL + " TEXT, "
                    + Constant.COLLECT + " TEXT, "
                    + Constant.MESSAGEID + " TEXT PRIMARY KEY);";


    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context instead of the one passed in stops the static helper
            // from holding on to an activity.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 数据库文件名
     */
    private static String getUserDatabaseName() {
        return Constant.DB_NAME + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file does not yet exist, so both tables are created together
        // on first open.
        db.execSQL(USERNAME_TABLE_CREATE);
        db.execSQL(MESSAGE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    /**
     * Acts on the static instance whatever object it is called on, and getWritableDatabase may
     * open the file just to close it. Managers that already hold the old helper keep their
     * reference; only later getInstance calls build a new one.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    /**
     * Returns false when Context.deleteDatabase removed nothing, for example when the file does
     * not exist.
     */
    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(getUserDatabaseName());
    }

}
