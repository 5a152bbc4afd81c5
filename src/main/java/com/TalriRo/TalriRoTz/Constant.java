package com.TalriRo.TalriRoTz;

/**
 * Names of the database, its two tables and their columns; USERNAME and PASSWORD are also the
 * keys of the logged-in account in ApplicationVar's storage.
 */
public class Constant {

    /**
     * Database file is DB_NAME + ".db".
     */
    public static final String DB_NAME = "talrirotz";
    public static final String TABLE_NAME = "user_table";
    public static final String MESSAGE_TABLE_NAME = "message_table";

    /**
     * Columns of the user table.
     */
    public static final String USERNAME = "userName";
    /**
     * This is also a preferences key. Renaming it changes both the column and the key the
     * logged-in account is stored under.
     */
    public static final String PASSWORD = "passWord";
    public static final String NICKNAME = "nickName";
    public static final String AVATAR = "avatar";
    public static final String MOBILE = "mobile";
    public static final String GENDER = "gender";
    public static final String ADDRESS = "address";
    public static final String USERID = "userId";

    /**
     * Columns of the message (history and collection) table.
     */
    public static final String MESSAGEID = "messageId";
    public static final String IMAGE = "image";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String COLLECT = "collect";
}
