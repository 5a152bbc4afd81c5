/*
 * Drives the exchange-rate screen in Robolectric. The first test reads the rows loaded from the
 * default data, checks their flags and texts, opens the converter and checks the converted
 * results. The second serves 22 generated rates and checks that the last row has no flag. Row
 * texts are read through t, which indexes the list's laid-out children, so row numbers count from
 * the first visible row.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RateActivityTest extends AppTestCase {

    /** Rates: rows with one flag each, 兑换 shows the converter, the typed amount converts every row. */
    @Test
    public void listsRatesAndConvertsTheTypedAmount() throws Exception {
        final RateActivity a = Robolectric.buildActivity(RateActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.mListView);
        // The loop below reads children 0 to 2, so at least three rows must be laid out first.
        waitUntil("rate rows", () -> list.getChildCount() > 2);
        int[] flags = {R.drawable.country_1, R.drawable.country_2, R.drawable.country_3};
        for (int i = 0; i < 3; i++) {
            ImageView flag = list.getChildAt(i).findViewById(R.id.iv_rate_flag);
            // Compares the resource id the flag drawable was built from, not its pixels.
            assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
        assertEquals("美元 USD 100 718.5200", t(list, 0, R.id.tv_rate_name) + " " + t(list, 0, R.id.tv_rate_code)
                + " " + t(list, 0, R.id.tv_rate_money) + " " + t(list, 0, R.id.tv_rate_rmb));
        // The converter panel starts hidden, and only a tap on 兑换 reveals it.
        assertEquals(View.GONE, a.findViewById(R.id.rl_hlhs).getVisibility());
        tapText(a, "兑换");
        assertTrue(a.findViewById(R.id.rl_hlhs).isShown());
        ((EditText) a.findViewById(R.id.et_unit)).setText("100");
        waitUntil("converted", () -> list.getChildAt(0).findViewById(R.id.tv_rate_result).isShown());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_rate_money).getVisibility());
        // 13.92 agrees with 100 typed against 100 units costing 718.52: 100 × 100 ÷ 718.52 ≈
        // 13.9175, rounded to two places.
        assertEquals("13.92", t(list, 0, R.id.tv_rate_result));
        assertEquals("2117.25", t(list, 2, R.id.tv_rate_result));
    }

    /** Rows past the 21 flags are listed without a flag. */
    @Test
    public void rowsPastTheFlagsHaveNone() throws Exception {
        StringBuilder rates = new StringBuilder("[");
        for (int i = 1; i <= 22; i++) {
            // Builds 22 entries, C1..C22 and N1..N22, one more than the flags, each with money 100
            // and rmb 1; the comma goes before every entry but the first.
            rates.append(i > 1 ? "," : "").append("{\"code\":\"C").append(i).append("\",\"name\":\"N")
                    .append(i).append("\",\"money\":\"100\",\"rmb\":\"1\"}");
        }
        serveOnly("rates.json", rates.append("]").toString());
        final RateActivity a = Robolectric.buildActivity(RateActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.mListView);
        waitUntil("rate rows", () -> list.getCount() == 22);
        // Selecting position 21 brings row 22 into the laid-out children, and findText only sees
        // views that exist.
        list.setSelection(21);
        idle(50);
        View row = findText(list, "N22");
        // findText returns the text view, so walk up to the list's direct child, which is the row
        // itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertNull(((ImageView) row.findViewById(R.id.iv_rate_flag)).getDrawable());
    }

    private static String t(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
