// Stand-in for the CityPicker library (com.lljjcoder): a small working replacement written from the app's calls.
package com.lljjcoder.city_20170724.bean;

/**
 * A city (市) chosen in the city picker.
 */
public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
