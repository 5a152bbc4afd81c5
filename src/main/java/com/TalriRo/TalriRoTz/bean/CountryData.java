/*
 * Holds a response envelope of an int code, a message and a list of per-country records, each
 * record carrying a country string and seven value/time string pairs. Both classes implement
 * Serializable so the whole tree, list included, can pass through Java serialization; the nested
 * class is static so its instances hold no reference to an outer object.
 */
package com.TalriRo.TalriRoTz.bean;

import java.io.Serializable;
import java.util.List;

public class CountryData implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, while msg and data stay null.
     */
    private int code;
    private String msg;
    private List<CountryListData> data;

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
     * Returns the stored list itself, so changes made by a caller are seen by every other holder
     * of this object.
     */
    public List<CountryListData> getData() {
        return data;
    }

    public void setData(List<CountryListData> data) {
        this.data = data;
    }

    /**
     * Without Serializable here, serializing a CountryData with a non-empty list would throw
     * NotSerializableException on the first element.
     */
    public static class CountryListData implements Serializable {

        /**
         * All fields are strings, including the _val ones, so any arithmetic or sorting needs the
         * caller to parse them and handle null or non-numeric text.
         */
        private String country;
        private String gdp_val;
        private String gdp_time;
        private String cpi_val;
        private String cpi_time;
        private String ppi_val;
        private String ppi_time;
        private String une_val;
        private String une_time;
        private String ind_val;
        private String ind_time;
        private String ret_val;
        private String ret_time;
        private String tra_val;
        private String tra_time;

        /**
         * Field names with underscores are kept as they stand; a name-based mapper such as Gson,
         * which this package uses, matches them to keys of the same spelling, so renaming one
         * breaks that mapping unless an annotation restores it.
         */
        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getGdp_val() {
            return gdp_val;
        }

        public void setGdp_val(String gdp_val) {
            this.gdp_val = gdp_val;
        }

        public String getGdp_time() {
            return gdp_time;
        }

        public void setGdp_time(String gdp_time) {
            this.gdp_time = gdp_time;
        }

        public String getCpi_val() {
            return cpi_val;
        }

        public void setCpi_val(String cpi_val) {
            this.cpi_val = cpi_val;
        }

        public String getCpi_time() {
            return cpi_time;
        }

        public void setCpi_time(String cpi_time) {
            this.cpi_time = cpi_time;
        }

        public String getPpi_val() {
            return ppi_val;
        }

        public void setPpi_val(String ppi_val) {
            this.ppi_val = ppi_val;
        }

        public String getPpi_time() {
            return ppi_time;
        }

        public void setPpi_time(String ppi_time) {
            this.ppi_time = ppi_time;
        }

        public String getUne_val() {
            return une_val;
        }

        public void setUne_val(String une_val) {
            this.une_val = une_val;
        }

        public String getUne_time() {
            return une_time;
        }

        public void setUne_time(String une_time) {
            this.une_time = une_time;
        }

        public String getInd_val() {
            return ind_val;
        }

        public void setInd_val(String ind_val) {
            this.ind_val = ind_val;
        }

        public String getInd_time() {
            return ind_time;
        }

        public void setInd_time(String ind_time) {
            this.ind_time = ind_time;
        }

        public String getRet_val() {
            return ret_val;
        }

        public void setRet_val(String ret_val) {
            this.ret_val = ret_val;
        }

        public String getRet_time() {
            return ret_time;
        }

        public void setRet_time(String ret_time) {
            this.ret_time = ret_time;
        }

        public String getTra_val() {
            return tra_val;
        }

        public void setTra_val(String tra_val) {
            this.tra_val = tra_val;
        }

        public String getTra_time() {
            return tra_time;
        }

        public void setTra_time(String tra_time) {
            this.tra_time = tra_time;
        }
    }

}
