package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.MarketData;

import java.util.ArrayList;

/**
 * Fixed left column of the quote table: one name per row, as high as a MyRightAdapter row.
 */
public class MyLeftAdapter extends BaseAdapter {

    private Context context;
    /**
     * This must be the same list, in the same order, as the MyRightAdapter beside it, or the names
     * and the quote rows go out of line.
     */
    private ArrayList<MarketData> list;

    public MyLeftAdapter(Context context, ArrayList<MarketData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            // Inflated with a null parent like MyRightAdapter's rows; the height comes from the
            // TextView's fixed height.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_left, null);
            tvName = (TextView) convertView.findViewById(R.id.tv_left_name);
            // The tag holds the TextView itself, because it is the only view per row that changes.
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
