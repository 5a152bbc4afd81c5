// Stand-in for the CityPicker library (com.lljjcoder): a small working replacement written from the app's calls.
package com.lljjcoder.city_20170724.bean;

/**
 * A province (省) chosen in the city picker.
 */
public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
