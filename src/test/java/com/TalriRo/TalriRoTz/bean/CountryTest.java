package com.TalriRo.TalriRoTz.bean;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CountryTest extends AppTestCase {

    /** Flags: a listed name gives its flag, any other name (or none) the launcher icon. */
    @Test
    public void flagByNameElseLauncherIcon() {
        assertEquals(R.drawable.aodaliya, Country.getName("澳大利亚"));
        assertEquals(R.drawable.zhongguo, Country.getName("中国"));
        assertEquals(R.drawable.jianada, Country.getName("加拿大"));
        // 中国香港 contains 中国 but still gets the launcher icon, so only a whole name matches. A null
        // name also falls back to the icon instead of throwing.
        assertEquals(R.mipmap.ic_launcher, Country.getName("中国香港"));
        assertEquals(R.mipmap.ic_launcher, Country.getName("OECD"));
        assertEquals(R.mipmap.ic_launcher, Country.getName(null));
    }
}
