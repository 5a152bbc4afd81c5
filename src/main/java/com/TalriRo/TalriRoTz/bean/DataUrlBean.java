package com.TalriRo.TalriRoTz.bean;

/**
 * A named link of the data center; toString gives the name, the text of its list row.
 */
public class DataUrlBean {

    /**
     * Gson fills the fields by name, so renaming one leaves it null.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the name alone, so the url never shows in a list row.
     */
    @Override
    public String toString() {
        return name;
    }
}
