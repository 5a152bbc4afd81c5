/*
 * Builds a 14-character id from a month-to-second timestamp (10 digits) plus a random 1000–9999
 * number.
 */
package com.TalriRo.TalriRoTz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UniqueUtils {

    public static String getUnique(){
        SimpleDateFormat sdf=new SimpleDateFormat("MMddHHmmss");
        String time=sdf.format(new Date());

        String random= String.valueOf(((int)((Math.random()*9+1)*1000)));

        return time+random;
    }
}
