package com.TalriRo.TalriRoTz.bean;

import java.io.Serializable;

/**
 * A news item kept in the history/collection table; collect is 1 for a collected item.
 * Serializable, so it can travel as the "Info" extra of WebViewActivity.
 */
public class InFormationBean implements Serializable {

    /**
     * Every field must stay Serializable for the "Info" extra to pass; all are String or int now.
     */
    private String id;
    private String img;
    private String title;
    private String time;
    private String tag;
    private String url;
    /**
     * A new bean starts at 0, not collected; WebViewActivity sets 1 before saving.
     */
    private int collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
