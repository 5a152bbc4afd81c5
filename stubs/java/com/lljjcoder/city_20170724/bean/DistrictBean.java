// Stand-in for the CityPicker library (com.lljjcoder): a small working replacement written from the app's calls.
package com.lljjcoder.city_20170724.bean;

/**
 * A district (区县) chosen in the city picker.
 */
public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
