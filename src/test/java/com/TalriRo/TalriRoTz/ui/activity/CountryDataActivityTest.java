/*
 * Opens the country data screen, waits for its rows and checks that each row's flag drawable was
 * created from the resource Country.getName picks for that row's name. The header helper joins
 * five text views with spaces: GDP period and value, PPI, trade period and trade value. One string
 * therefore compares the whole header, before and after a row is tapped.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.Country;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets the RecyclerView lay out enough rows for the wait and the loop below.
 */
@Config(qualifiers = "h800dp")
public class CountryDataActivityTest extends AppTestCase {

    /** Country data: rows with flags, header from the first country (GDP from gdp_val), a tap shows that row's country. */
    @Test
    public void showsCountriesAndTheHeaderOfTheTappedOne() throws Exception {
        final CountryDataActivity a = Robolectric.buildActivity(CountryDataActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.data_list);
        // Rows load asynchronously; the wait needs the data layout to be shown and more than two
        // rows bound.
        waitUntil("country rows", () -> a.findViewById(R.id.ll_data).isShown() && list.getChildCount() > 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString();
            ImageView flag = row.findViewById(R.id.iv_country_flag);
            // A name with no listed flag expects the launcher icon, which is what Country.getName
            // returns for it.
            assertEquals(name, Country.getName(name), shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
        assertEquals("美国", text(list.getChildAt(0), R.id.tv_country_name));
        // Before any tap, the header holds the values of the first row's country.
        assertEquals("2026Q3 2.8% 3.0% 2026-10 -784亿", header(a));
        assertEquals("中国", text(list.getChildAt(1), R.id.tv_country_name));
        // Clicking the second row replaces every header field with that row's country values.
        list.getChildAt(1).performClick();
        assertEquals("2026Q3 4.6% -2.5% 2026-10 975亿", header(a));
    }

    private static String header(CountryDataActivity a) {
        View r = a.getWindow().getDecorView();
        return text(r, R.id.gdp_time) + " " + text(r, R.id.gdp_value) + " " + text(r, R.id.ppi_value)
                + " " + text(r, R.id.tra_time) + " " + text(r, R.id.tra_value);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
