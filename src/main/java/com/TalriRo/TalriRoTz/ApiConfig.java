/*
 * Builds every endpoint url of the content server by prefixing one host constant, so changing HOST
 * moves all of them at once. Most are complete urls. calendar and event end in an empty date=
 * value that callers append to. The video and quote urls carry a fixed channel= or market= value
 * and are used as they stand.
 */
package com.TalriRo.TalriRoTz;

/**
 * Urls of the app's content server. calendar and event are prefixes: the day (yyyy-M-d) is
 * appended to them.
 */
public class ApiConfig {

    /**
     * Ends with a slash, so each path below is appended without a leading one; dropping it would
     * join the host name and the path.
     */
    private static final String HOST = "http://api.marketinfo.example/";

    // 首页
    public static final String banner = HOST + "api/banner";
    public static final String rate_exchange = HOST + "api/rate";
    public static final String login = HOST + "api/login";
    public static final String countryDataList = HOST + "api/country";
    public static final String homeAllNews = HOST + "api/home/news";

    // 日历
    public static final String calendar = HOST + "api/calendar?date=";
    /**
     * Like calendar, this ends in an empty date= value; the caller appends a day such as 3-5 for
     * the fifth of March, with no leading zeros (yyyy-M-d).
     */
    public static final String event = HOST + "api/event?date=";
    public static final String dataCenter = HOST + "api/datacenter";

    // 资讯
    public static final String recent_News = HOST + "api/news/recent";
    public static final String fastNews = HOST + "api/news/fast";
    public static final String cjdp = HOST + "api/news/comment";

    // 视频
    public static final String hsjm = HOST + "api/video/list?channel=hsjm";
    /**
     * The channel urls differ only in the channel query value; each is a full url with nothing
     * left to append.
     */
    public static final String cjgc = HOST + "api/video/list?channel=cjgc";
    public static final String tzxt = HOST + "api/video/list?channel=tzxt";
    public static final String tbjm = HOST + "api/video/list?channel=tbjm";
    public static final String recommend = HOST + "api/video/recommend";
    public static final String liveDetail = HOST + "api/video/detail";

    // 行情
    public static final String waihui = HOST + "api/quote?market=waihui";
    /**
     * The market urls differ only in the market query value and, like the video ones, need nothing
     * appended.
     */
    public static final String guojijin = HOST + "api/quote?market=guojijin";
    public static final String wtiyy = HOST + "api/quote?market=wtiyy";
    public static final String bltyy = HOST + "api/quote?market=bltyy";
    public static final String qqzs = HOST + "api/quote?market=qqzs";
    public static final String shqh = HOST + "api/quote?market=shqh";
    public static final String nyqh = HOST + "api/quote?market=nyqh";
    public static final String ldjs = HOST + "api/quote?market=ldjs";
}
