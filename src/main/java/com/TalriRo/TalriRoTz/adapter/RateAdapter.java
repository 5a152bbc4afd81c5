/*
 * ListView adapter for currency rows with two display modes chosen by type. Mode 0 shows the money
 * and rmb fields of each RateData. Any other type hides those two and shows the amount result
 * converted through them. setType and setResult each redraw the list, so the visible rows follow a
 * mode switch or a new amount. Each bind sets the visibility of all three value views, because a
 * recycled row may come from the other mode.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.RateData;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Exchange-rate rows. Type 0 lists the rate (money units of the currency = rmb yuan); type 1
 * converts the yuan amount given by setResult into each currency.
 */
public class RateAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RateData> list;
    /**
     * 0 by default, so a new adapter starts in listing mode.
     */
    private int type;
    /**
     * A whole number of yuan, 0 until setResult is called; in mode 1 every row whose rate parses
     * with a non-zero rmb then shows 0.00.
     */
    private int result;

    public RateAdapter(Context context, ArrayList<RateData> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setResult(int result) {
        this.result = result;
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false);
            holder = new ViewHolder();
            holder.ivFlag = (ImageView) convertView.findViewById(R.id.iv_rate_flag);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_rate_name);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_rate_code);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_rate_money);
            holder.tvRmb = (TextView) convertView.findViewById(R.id.tv_rate_rmb);
            holder.tvResult = (TextView) convertView.findViewById(R.id.tv_rate_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RateData data = list.get(position);
        holder.ivFlag.setImageResource(data.getImg());
        holder.tvName.setText(data.getName());
        holder.tvCode.setText(data.getCode());
        // Both branches set all three visibilities; setting only the shown views would leave
        // hidden or visible views carried over from a recycled row.
        if (type == 0) {
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvResult.setVisibility(View.GONE);
            holder.tvMoney.setText(data.getMoney());
            holder.tvRmb.setText(data.getRmb());
        } else {
            holder.tvMoney.setVisibility(View.GONE);
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvResult.setText(convert(data));
        }
        return convertView;
    }

    /**
     * result yuan in this currency: result × money ÷ rmb, two decimals; "--" when the rate is not a
     * number or rmb is zero.
     */
    private String convert(RateData data) {
        try {
            // String.valueOf turns a null field into the text "null". parseDouble rejects that
            // with a NumberFormatException, which the catch below turns into --.
            double money = Double.parseDouble(String.valueOf(data.getMoney()));
            double rmb = Double.parseDouble(String.valueOf(data.getRmb()));
            // Guards the division; without it a zero rmb would give Infinity or NaN.
            if (rmb == 0) {
                return "--";
            }
            // The int result is promoted to double. For example, 100 with money 100 and rmb 650
            // gives 100 × 100 ÷ 650 = 15.3846…, which "0.00" formats as 15.38.
            return new DecimalFormat("0.00").format(result * money / rmb);
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    static class ViewHolder {
        ImageView ivFlag;
        TextView tvName;
        TextView tvCode;
        TextView tvMoney;
        TextView tvRmb;
        TextView tvResult;
    }
}
