package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * The economic data of one calendar day.
 */
public class CalendarData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One indicator: release time (HH:mm), country name (as in Country), name, previous,
     * forecast and actual values, importance 1-3 (stars), and the url of its page.
     */
    public static class DataBean {

        private String time;
        /**
         * This must be a name Country.getName knows, because the adapters pick the flag with it.
         */
        private String country;
        private String name;
        private String previous;
        private String forecast;
        private String actual;
        /**
         * This is text, not a number. DataAdapter parses it, and a null or non-numeric value shows
         * no star.
         */
        private String importance;
        private String url;

        public String getTime() {
            return time;
        }

        public String getCountry() {
            return country;
        }

        public String getName() {
            return name;
        }

        public String getPrevious() {
            return previous;
        }

        public String getForecast() {
            return forecast;
        }

        public String getActual() {
            return actual;
        }

        public String getImportance() {
            return importance;
        }

        public String getUrl() {
            return url;
        }
    }
}
