/*
 * Keeps news items in the message table and mirrors each saved item in an in-memory list held by
 * the manager. saveInfo appends to that list and writes every listed item back with replace.
 * getInfo reads all rows, and getCollectInfo reads only rows whose collect column is "1".
 * deleteInfomation removes an id from both the list and the table, so a later save cannot write it
 * back. The eager singleton shares DbOpenHelper with DBManager, and its instance methods are
 * synchronized.
 */
package com.TalriRo.TalriRoTz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.bean.InFormationBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 数据库管理类
 */
public class InForDbManager {

    /**
     * Built during class initialization, so ApplicationVar must hold a context before
     * InForDbManager is first used.
     */
    private static InForDbManager dbMgr = new InForDbManager();
    private DbOpenHelper dbHelper;

    /**
     * Every saved item stays in this in-memory list until it is deleted.
     */
    private ArrayList<InFormationBean> infoList = new ArrayList<>();

    public InForDbManager() {
        dbHelper = DbOpenHelper.getInstance(ApplicationVar.getContext());
    }

    public synchronized static InForDbManager getInstance() {
        return dbMgr;
    }


    /**
     * Saving A then B writes A, then A and B again, and the table still holds one row each because
     * replace keys on message id. Saving the same bean twice leaves it in the list twice but in
     * the table once.
     */
    public synchronized void saveInfo(InFormationBean info) {

        infoList.add(info);

        for (InFormationBean bean : infoList) {

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Constant.MESSAGEID, bean.getId());
            // getInfo reads this column back with getInt and getCollectInfo matches it against
            // "1", so a collected item is found only when it stores a value equal to 1.
            values.put(Constant.COLLECT, bean.getCollect());
            values.put(Constant.IMAGE, bean.getImg());
            values.put(Constant.TITLE, bean.getTitle());
            values.put(Constant.TIME, bean.getTime());
            values.put(Constant.TAG, bean.getTag());
            values.put(Constant.URL, bean.getUrl());

            if (db.isOpen()) {
                db.replace(Constant.MESSAGE_TABLE_NAME, null, values);
            }

        }
    }

    public synchronized ArrayList<InFormationBean> getInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // This local list shadows the field, so reading never changes the items saveInfo rewrites.
        // The result is empty when the table is empty or the database is closed.
        ArrayList<InFormationBean> infoList = new ArrayList<>();

        if (db.isOpen()) {
            Cursor cursor = db.query(Constant.MESSAGE_TABLE_NAME, null, null,
                    null, null, null, null);
            while (cursor.moveToNext()) {
                InFormationBean data = new InFormationBean();
                String ids = cursor.getString(cursor.getColumnIndex(Constant.MESSAGEID));
                int collect = cursor.getInt(cursor.getColumnIndex(Constant.COLLECT));
                String img = cursor.getString(cursor.getColumnIndex(Constant.IMAGE));
                String title = cursor.getString(cursor.getColumnIndex(Constant.TITLE));
                String time = cursor.getString(cursor.getColumnIndex(Constant.TIME));
                String tag = cursor.getString(cursor.getColumnIndex(Constant.TAG));
                String url = cursor.getString(cursor.getColumnIndex(Constant.URL));


                data.setId(ids);
                data.setImg(img);
                data.setTime(time);
                data.setTitle(title);
                data.setTag(tag);
                data.setUrl(url);
                data.setCollect(collect);
                infoList.add(data);
            }
            cursor.close();
        }
        return infoList;

    }

    public synchronized ArrayList<InFormationBean> getCollectInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<InFormationBean> infoList = new ArrayList<>();

        if (db.isOpen()) {
            // Binding "1" as a selection argument keeps only rows whose collect column equals 1.
            Cursor cursor = db.rawQuery("select * from " + Constant.MESSAGE_TABLE_NAME + " where " + Constant.COLLECT + "=?", new String[]{"1"});

            while (cursor.moveToNext()) {
                InFormationBean data = new InFormationBean();
                String ids = cursor.getString(cursor.getColumnIndex(Constant.MESSAGEID));
                String img = cursor.getString(cursor.getColumnIndex(Constant.IMAGE));
                String title = cursor.getString(cursor.getColumnIndex(Constant.TITLE));
                String tag = cursor.getString(cursor.getColumnIndex(Constant.TAG));
                String url = cursor.getString(cursor.getColumnIndex(Constant.URL));
                int collect = cursor.getInt(cursor.getColumnIndex(Constant.COLLECT));

                data.setId(ids);
                data.setImg(img);
                data.setTitle(title);
                data.setTag(tag);
                data.setUrl(url);
                data.setCollect(collect);
                infoList.add(data);
            }
            cursor.close();
        }

        return infoList;
    }

    /**
     * Deletes by message id, from the table and from the list that saveInfo rewrites; an unknown id
     * deletes nothing.
     */
    public synchronized void deleteInfomation(String messageid) {
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would throw, and every entry with that id is removed, duplicates included.
        // messageid must not be null while the list has items, since equals is called on it.
        for (Iterator<InFormationBean> it = infoList.iterator(); it.hasNext(); ) {
            if (messageid.equals(it.next().getId())) {
                it.remove();
            }
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The row is deleted even when the id was not in the list, so rows saved before this
            // manager existed can be removed too.
            db.delete(Constant.MESSAGE_TABLE_NAME, Constant.MESSAGEID + " = ?", new String[]{messageid});
        }
    }


}
