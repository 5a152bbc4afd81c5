/*
 * Plain holder for one account row, with one getter and one setter per column. Nothing checks its
 * values, so any text, including null or empty, is stored and returned exactly as given.
 */
package com.TalriRo.TalriRoTz.bean;

/**
 * A local account row of the user table (DBManager); every value is text.
 */
public class UserBean {

    /**
     * Text like every other field here, so two ids are compared with equals rather than by numeric
     * order.
     */
    private String userId;
    private String userName;
    private String nickName;
    /**
     * Stored and returned unchanged by this class.
     */
    private String passWord;
    private String avatar;
    private String phone;
    private String sex;
    private String address;

    public String getUserId() {
        return userId;
    }

    /**
     * Accepts null; a bean built without calling a setter keeps null in that field.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
