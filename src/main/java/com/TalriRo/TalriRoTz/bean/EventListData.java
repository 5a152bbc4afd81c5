/*
 * Wraps a list of event records in the same code/message/data envelope used for the per-country
 * response, with each record a flat set of capitalised fields. Both levels implement Serializable
 * so a list of records can travel through Java serialization as one object; the nested class is
 * static and holds no outer reference.
 */
package com.TalriRo.TalriRoTz.bean;

import java.io.Serializable;
import java.util.List;

public class EventListData implements Serializable {

    /**
     * An int code defaults to 0 when absent, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Hands back the live list rather than a copy; callers that sort or filter it in place alter
     * the data seen elsewhere.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Fields start with an upper-case letter and are kept so; a name-based mapper matches keys
         * of that exact case, so lower-casing them would leave the fields unset.
         */
        private String Effect;
        private String Nature;
        private String AutoID;
        /**
         * EffectType, ShowKey and Classify are the only int fields and read 0 when missing; the
         * other thirteen are strings and read null.
         */
        private int EffectType;
        private String Time;
        private String Site;
        private String NFI;
        private String PredictTime;
        private String Before;
        private String State;
        private String Reality;
        private int ShowKey;
        /**
         * Date is a String, not java.util.Date, so no date parsing happens here and the format is
         * whatever the source supplies.
         */
        private String Date;
        private String Forecast;
        private String Type;
        private int Classify;

        public String getEffect() {
            return Effect;
        }

        public void setEffect(String Effect) {
            this.Effect = Effect;
        }

        public String getNature() {
            return Nature;
        }

        public void setNature(String Nature) {
            this.Nature = Nature;
        }

        public String getAutoID() {
            return AutoID;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public int getEffectType() {
            return EffectType;
        }

        public void setEffectType(int EffectType) {
            this.EffectType = EffectType;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getSite() {
            return Site;
        }

        public void setSite(String Site) {
            this.Site = Site;
        }

        public String getNFI() {
            return NFI;
        }

        public void setNFI(String NFI) {
            this.NFI = NFI;
        }

        public String getPredictTime() {
            return PredictTime;
        }

        public void setPredictTime(String PredictTime) {
            this.PredictTime = PredictTime;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getReality() {
            return Reality;
        }

        public void setReality(String Reality) {
            this.Reality = Reality;
        }

        public int getShowKey() {
            return ShowKey;
        }

        public void setShowKey(int ShowKey) {
            this.ShowKey = ShowKey;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getForecast() {
            return Forecast;
        }

        public void setForecast(String Forecast) {
            this.Forecast = Forecast;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getClassify() {
            return Classify;
        }

        public void setClassify(int Classify) {
            this.Classify = Classify;
        }

        /**
         * The Before accessors sit after Classify's although the field is declared beside
         * PredictTime; the order of accessors has no effect on behaviour.
         */
        public String getBefore() {
            return Before;
        }

        public void setBefore(String Before) {
            this.Before = Before;
        }
    }
}
