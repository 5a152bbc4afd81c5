/*
 * Checks how MyRightAdapter colours a quote row. It builds two MarketData rows, one with a
 * positive change and rate and one with a negative change and rate. It then reads the text colour
 * of the seven text views in each view the adapter produces. The colours helper turns these into a
 * seven-letter code: R for red_text, G for green and ? for any other colour, so a view left in a
 * third colour also fails.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.MarketData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class MyRightAdapterTest extends AppTestCase {

    /** Quote colours: rate and change by their sign, open/close/high/low against the open; a fall is green, else red. */
    @Test
    public void risesRedFallsGreen() {
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<MarketData> rows = new ArrayList<>();
        // Arguments are buy, change, rate, open, last close, high and low, in the order the row
        // helper takes them.
        rows.add(row("1.10", "0.10", "0.1", "1.00", "0.90", "1.20", "0.95"));
        rows.add(row("0.90", "-0.10", "-0.1", "1.00", "1.00", "1.00", "1.10"));
        MyRightAdapter adapter = new MyRightAdapter(c, rows);
        FrameLayout parent = new FrameLayout(c);
        View rise = adapter.getView(0, null, parent);
        // The expected letters follow text views 0 to 6 in the order of the ids array in colours.
        assertEquals("RRRRGRG", colours(c, rise));
        // The falling row is bound into the view made for the rising row, so every colour must be
        // set again on reuse and not only when a view is created.
        assertEquals("GGGGRRR", colours(c, adapter.getView(1, rise, parent)));
    }

    private static MarketData row(String buy, String upDown, String rate, String open, String close, String high, String low) {
        MarketData m = new MarketData();
        m.setBuy(buy);
        m.setUpDown(upDown);
        m.setUpDownRate(rate);
        m.setOpen(open);
        m.setLastClose(close);
        m.setHigh(high);
        m.setLow(low);
        return m;
    }

    /**
     * Resolves red_text and green through ContextCompat on each call, so the comparison uses the
     * same colour ints the adapter would get from the resources.
     */
    private static String colours(Context c, View row) {
        int[] ids = {R.id.right_item_textview0, R.id.right_item_textview1, R.id.right_item_textview2,
                R.id.right_item_textview3, R.id.right_item_textview4, R.id.right_item_textview5, R.id.right_item_textview6};
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            int colour = ((TextView) row.findViewById(id)).getCurrentTextColor();
            s.append(colour == ContextCompat.getColor(c, R.color.red_text) ? 'R'
                    : colour == ContextCompat.getColor(c, R.color.green) ? 'G' : '?');
        }
        return s.toString();
    }
}
