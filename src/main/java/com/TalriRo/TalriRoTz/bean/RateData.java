package com.TalriRo.TalriRoTz.bean;

/**
 * One exchange rate row: money units of the currency code/name cost rmb yuan.
 * img is the flag drawable that RateActivity sets by row; it is not in the JSON.
 */
public class RateData {

    private String code;
    private String name;
    /**
     * Money units cost rmb yuan, e.g. money "100" and rmb "650" mean 6.5 yuan each.
     */
    private String money;
    private String rmb;
    /**
     * Drawable id set by RateActivity; Gson leaves it 0, as the JSON has no such key.
     */
    private int img;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
