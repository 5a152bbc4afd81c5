/*
 * Holds one news item as ten string fields with plain getters and setters and no other logic.
 */
package com.TalriRo.TalriRoTz.bean;

/**
 * Unlike the other beans in this package it does not implement Serializable, so it cannot go
 * through Java serialization as it stands.
 */
public class FastNewsData {

    /**
     * Every field, including those named as values and levels, is a String that stays null until
     * set, so callers must parse and null-check before comparing or computing.
     */
    private String newsid;
    private String newstitle;
    private String newstype;
    private String country;
    private String previousvalue;
    private String forecasevalue;
    private String currentvalue;
    private String importantlevel;
    private String newsanal;
    private String publishtime;

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPreviousvalue() {
        return previousvalue;
    }

    public void setPreviousvalue(String previousvalue) {
        this.previousvalue = previousvalue;
    }

    /**
     * The accessor names follow the field forecasevalue as spelled, so a mapper keyed on field
     * names expects that spelling too.
     */
    public String getForecasevalue() {
        return forecasevalue;
    }

    public void setForecasevalue(String forecasevalue) {
        this.forecasevalue = forecasevalue;
    }

    public String getCurrentvalue() {
        return currentvalue;
    }

    public void setCurrentvalue(String currentvalue) {
        this.currentvalue = currentvalue;
    }

    public String getImportantlevel() {
        return importantlevel;
    }

    public void setImportantlevel(String importantlevel) {
        this.importantlevel = importantlevel;
    }

    public String getNewsanal() {
        return newsanal;
    }

    public void setNewsanal(String newsanal) {
        this.newsanal = newsanal;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
