/*
 * Holds seventeen string entries, filled by Gson as its annotation shows. Each field maps to the
 * JSON key of the same spelling, except channel360, which is bound to the key "360". It has no
 * logic and does not implement Serializable.
 */
package com.TalriRo.TalriRoTz.bean;

import com.google.gson.annotations.SerializedName;

public class UrlData {
    /**
     * Gson matching is case-sensitive, so PC, VIVO and OPPO only fill from keys spelled in those
     * exact capitals.
     */
    private String PC;
    /**
     * Any key absent from the input leaves its field null, and keys with no matching field are
     * ignored by Gson.
     */
    private String baidu;
    private String yingyong;
    private String sanxing;
    private String VIVO;
    @SerializedName("360")
    private String channel360;
    private String sogou;
    private String wandou;
    private String xiaomi;
    private String OPPO;
    private String huawei;
    private String mwizu;
    private String chuizi;
    private String nbsy;
    private String dlx;
    private String loading;
    private String version;

    /**
     * The accessors use the Java name channel360, not the key, so callers never see "360" in code.
     */
    public String getChannel360() {
        return channel360;
    }

    public void setChannel360(String channel360) {
        this.channel360 = channel360;
    }

    public String getPC() {
        return PC;
    }

    public void setPC(String PC) {
        this.PC = PC;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public String getYingyong() {
        return yingyong;
    }

    public void setYingyong(String yingyong) {
        this.yingyong = yingyong;
    }

    public String getVIVO() {
        return VIVO;
    }

    public void setVIVO(String VIVO) {
        this.VIVO = VIVO;
    }

    public String getSanxing() {
        return sanxing;
    }

    public void setSanxing(String sanxing) {
        this.sanxing = sanxing;
    }

    public String getSogou() {
        return sogou;
    }

    public void setSogou(String sogou) {
        this.sogou = sogou;
    }

    public String getWandou() {
        return wandou;
    }

    public void setWandou(String wandou) {
        this.wandou = wandou;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getOPPO() {
        return OPPO;
    }

    public void setOPPO(String OPPO) {
        this.OPPO = OPPO;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getMwizu() {
        return mwizu;
    }

    public void setMwizu(String mwizu) {
        this.mwizu = mwizu;
    }

    public String getChuizi() {
        return chuizi;
    }

    public void setChuizi(String chuizi) {
        this.chuizi = chuizi;
    }

    public String getNbsy() {
        return nbsy;
    }

    public void setNbsy(String nbsy) {
        this.nbsy = nbsy;
    }

    public String getDlx() {
        return dlx;
    }

    public void setDlx(String dlx) {
        this.dlx = dlx;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
