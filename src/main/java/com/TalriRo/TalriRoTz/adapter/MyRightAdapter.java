/*
 * Fills layout_right_item rows in a list view with seven quote figures for each MarketData entry
 * and colours each figure red or green. getView reuses the ViewHold stored in a recycled row's tag
 * when there is one; otherwise it inflates a new row and caches its seven TextViews. The figures
 * arrive as Strings. The open price is parsed and compared with buy, last close, high and low to
 * choose four of the colours. The buy price, rate and change are coloured by whether their text
 * contains a minus sign. Buy, open, last close, high, low and the rate must all hold parseable
 * numbers, because Double.valueOf throws NumberFormatException for any that do not.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.MarketData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyRightAdapter extends BaseAdapter {

    private Context context;
    /**
     * If the list is null, getCount reports 0 and getItem returns null.
     */
    private List<MarketData> list;

    public MyRightAdapter(Context context, ArrayList<MarketData> models) {
        super();
        this.context = context;
        this.list = models;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the id, so an entry's id changes when entries before it
        // are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;

        // A null convertView means there is no recycled row. In that case the row and its holder
        // are built once, and the holder is stored as the view's tag for later calls.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item, null);
            viewHold.textView = (TextView) convertView.findViewById(R.id.right_item_textview0);
            viewHold.textView1 = (TextView) convertView.findViewById(R.id.right_item_textview1);
            viewHold.textView2 = (TextView) convertView.findViewById(R.id.right_item_textview2);
            viewHold.textView3 = (TextView) convertView.findViewById(R.id.right_item_textview3);
            viewHold.textView4 = (TextView) convertView.findViewById(R.id.right_item_textview4);
            viewHold.textView5 = (TextView) convertView.findViewById(R.id.right_item_textview5);
            viewHold.textView6 = (TextView) convertView.findViewById(R.id.right_item_textview6);
            convertView.setTag(viewHold);
        } else {//有直接获得ViewHolder
            viewHold = (ViewHold) convertView.getTag();
        }
        MarketData md = list.get(position);
        String buy = md.getBuy();
        String upDownRate = md.getUpDownRate();
        String upDown = md.getUpDown();
        String open = md.getOpen();
        String high = md.getHigh();
        String low = md.getLow();
        String lastClose = md.getLastClose();
        // Each difference is open minus another price, and only its sign is used below. For
        // example, open "10.50" and buy "10.20" give 0.30, so the open figure shows green; open
        // equal to buy gives 0 and shows red.
        Double newPrice = Double.valueOf(open) - Double.valueOf(buy);
        Double closeColor = Double.valueOf(open) - Double.valueOf(lastClose);
        Double highColor = Double.valueOf(open) - Double.valueOf(high);
        Double lowColor = Double.valueOf(open) - Double.valueOf(low);

        // The percent pattern multiplies by 100 and keeps two decimals, so a rate string of
        // "0.0123" displays as "1.23%" and "-0.005" displays as "-0.50%".
        DecimalFormat df = new DecimalFormat("0.00%");
        viewHold.textView.setText(buy);
        viewHold.textView1.setText(df.format(Double.valueOf(upDownRate)));
        viewHold.textView2.setText(upDown);
        viewHold.textView3.setText(open);
        viewHold.textView4.setText(lastClose);
        viewHold.textView5.setText(high);
        viewHold.textView6.setText(low);

        // All seven backgrounds are set to white on every call, so a newly inflated row and a
        // recycled row look the same.
        viewHold.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView4.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView5.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewHold.textView6.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Green needs a difference strictly above zero; zero or a negative difference gives red.
        // Because each branch sets a colour, the colour a recycled row carried is always
        // overwritten.
        if(newPrice>0){
            viewHold.textView3.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView3.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        if(closeColor>0){
            viewHold.textView4.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView4.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        // The high figure is green only when open is above the high. For example, open 10.5 and
        // high 10.8 give -0.3, which shows red.
        if(highColor>0){
            viewHold.textView5.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView5.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        if(lowColor>0){
            viewHold.textView6.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView6.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        // The sign is read from the raw text, not the parsed value. "-0.01" turns buy and rate
        // green, while "0" or "0.01" turns them red.
        if(upDownRate.contains("-")){
            viewHold.textView.setTextColor(ContextCompat.getColor(context, R.color.green));
            viewHold.textView1.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            viewHold.textView1.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        // The change text is never parsed. It is only checked for a minus sign and is displayed
        // exactly as received.
        if(upDown.contains("-")){
            viewHold.textView2.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else{
            viewHold.textView2.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }
        return convertView;
    }

    /**
     * Holds a row's seven TextViews in the same order as the ids right_item_textview0 to
     * right_item_textview6, so findViewById runs once per inflated row.
     */
    static class ViewHold {
         TextView textView;
         public TextView textView1;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public TextView textView6;
    }
}
