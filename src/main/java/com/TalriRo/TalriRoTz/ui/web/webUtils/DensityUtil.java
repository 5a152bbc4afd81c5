package com.TalriRo.TalriRoTz.ui.web.webUtils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
