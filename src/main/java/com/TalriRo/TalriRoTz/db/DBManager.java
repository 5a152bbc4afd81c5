/*
 * Stores user profiles in the user table through the helper from DbOpenHelper.getInstance.
 * saveUser writes a whole row keyed by user id, getUser reads a row by user name, and the two
 * updateUser overloads change one column of the current user's row. The eager static instance is
 * built when the class is first loaded, so ApplicationVar must already hold a context by then.
 * Each instance method is synchronized on the manager and checks isOpen first, doing nothing on a
 * closed database.
 */
package com.TalriRo.TalriRoTz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.utils.CommonUtils;

/**
 * 数据库管理类
 */
public class DBManager {

    /**
     * Created during class initialization, so the constructor's ApplicationVar.getContext() call
     * runs at the first use of DBManager.
     */
    private static DBManager dbMgr = new DBManager();
    private DbOpenHelper dbHelper;

    public DBManager() {
        dbHelper = DbOpenHelper.getInstance(ApplicationVar.getContext());
    }

    public synchronized static DBManager getInstance() {
        return dbMgr;
    }


    /**
     * replace deletes any row with the same user id, the primary key, and inserts the new one, so
     * saving a user with id "7" twice leaves one row holding the second set of values.
     */
    public synchronized void saveUser(UserBean user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Constant.USERID, user.getUserId());
        values.put(Constant.USERNAME, user.getUserName());
        values.put(Constant.NICKNAME, user.getNickName());
        values.put(Constant.PASSWORD, user.getPassWord());
        values.put(Constant.AVATAR, user.getAvatar());
        values.put(Constant.MOBILE, user.getPhone());
        values.put(Constant.GENDER, user.getSex());
        values.put(Constant.ADDRESS, user.getAddress());

        if (db.isOpen()) {
            db.replace(Constant.TABLE_NAME, null, values);
        }
    }

    /**
     * Returns a new UserBean every time, never null; with no matching row or a closed database its
     * fields keep their defaults. Each matching row overwrites the same bean, so if two rows share
     * a user name the last row the cursor visits wins.
     */
    public synchronized UserBean getUser(String username) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        UserBean user = new UserBean();


        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + Constant.TABLE_NAME + " where " + Constant.USERNAME + "=?", new String[]{username});

            while (cursor.moveToNext()) {
                String userid = cursor.getString(cursor.getColumnIndex(Constant.USERID));
                String usrname = cursor.getString(cursor.getColumnIndex(Constant.USERNAME));
                String nickname = cursor.getString(cursor.getColumnIndex(Constant.NICKNAME));
                String pwd = cursor.getString(cursor.getColumnIndex(Constant.PASSWORD));
                String avatar = cursor.getString(cursor.getColumnIndex(Constant.AVATAR));
                String mobile = cursor.getString(cursor.getColumnIndex(Constant.MOBILE));
                String gender = cursor.getString(cursor.getColumnIndex(Constant.GENDER));
                String address = cursor.getString(cursor.getColumnIndex(Constant.ADDRESS));

                user.setUserId(userid);
                user.setUserName(usrname);
                user.setNickName(nickname);
                user.setPassWord(pwd);
                user.setAvatar(avatar);
                user.setPhone(mobile);
                user.setAddress(address);
                user.setSex(gender);
            }
            cursor.close();
        }
        return user;

    }

    /**
     * Matches rows by the user name from CommonUtils.getUserName() and stores value as text; when
     * no row has that name nothing changes.
     */
    public synchronized void updateUser(String column, String value) {
        //通过用户名修改

        String userName = CommonUtils.getUserName();
        ContentValues values = new ContentValues();
        values.put(column, value);

        SQLiteDatabase db = dbHelper.getWritableDatabase();


        if (db.isOpen()) {
            db.update(Constant.TABLE_NAME, values, Constant.USERNAME + " = ?", new String[]{userName});
        }


    }

    /**
     * Java picks this overload when value is an int, and the update then matches on the user id
     * from CommonUtils.getUserId() instead of the user name.
     */
    public synchronized void updateUser(String column, int value) {
        //通过userid修改

        String userId = CommonUtils.getUserId();
        ContentValues values = new ContentValues();
        values.put(column, value);

        SQLiteDatabase db = dbHelper.getWritableDatabase();


        if (db.isOpen()) {
            db.update(Constant.TABLE_NAME, values, Constant.USERID + " = ?", new String[]{userId});
        }

    }


}
