/*
 * RecyclerView adapter that shows each EventListData.DataBean as a row of time, site, the event
 * text from getNFI and one combined line of values. Empty or null fields show as --. No click
 * listener is set on these rows.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.EventListData;

import java.util.List;

/**
 * Event rows: time, place, the event text, and its previous, forecast and actual values.
 */
public class EventDataAdapter extends RecyclerView.Adapter<EventDataAdapter.EventViewHolder> {

    private Context context;
    private List<EventListData.DataBean> list;

    public EventDataAdapter(Context context, List<EventListData.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_data, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        EventListData.DataBean bean = list.get(position);
        holder.tvTime.setText(text(bean.getTime()));
        holder.tvSite.setText(text(bean.getSite()));
        holder.tvTitle.setText(text(bean.getNFI()));
        // All three values share one TextView, separated by two spaces. For example, previous 1.2,
        // no forecast and actual 1.5 read 前值:1.2  预期:--  公布:1.5.
        holder.tvValues.setText("前值:" + text(bean.getBefore()) + "  预期:" + text(bean.getForecast())
                + "  公布:" + text(bean.getReality()));
    }

    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvSite;
        TextView tvTitle;
        TextView tvValues;

        EventViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_event_time);
            tvSite = (TextView) itemView.findViewById(R.id.tv_event_site);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_event_title);
            tvValues = (TextView) itemView.findViewById(R.id.tv_event_values);
        }
    }
}
