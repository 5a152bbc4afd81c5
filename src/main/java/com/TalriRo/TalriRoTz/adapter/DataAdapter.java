/*
 * RecyclerView adapter that draws each CalendarData.DataBean of a day as one row and reports taps
 * to an OnDateClickListener by adapter position. Empty or null text fields show as --. The
 * importance string becomes a bar of three stars, and the previous, forecast and actual values get
 * fixed label prefixes. The flag image id comes from Country.getName on the country string, and
 * the same string is shown as text.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.CalendarData;
import com.TalriRo.TalriRoTz.bean.Country;

import java.util.List;

/**
 * Calendar data rows: time, country flag and name, importance stars, the indicator name and its
 * previous, forecast and actual values; a tap reports the row position.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataViewHolder> {

    private Context context;
    private List<CalendarData.DataBean> list;
    private OnDateClickListener listener;

    public DataAdapter(Context context, List<CalendarData.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_data, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, int position) {
        CalendarData.DataBean bean = list.get(position);
        // Every text field goes through text(), so a missing time shows -- instead of an empty
        // cell.
        holder.tvTime.setText(text(bean.getTime()));
        holder.ivFlag.setImageResource(Country.getName(bean.getCountry()));
        holder.tvCountry.setText(text(bean.getCountry()));
        holder.tvStar.setText(stars(bean.getImportance()));
        holder.tvName.setText(text(bean.getName()));
        holder.tvPrevious.setText("前值:" + text(bean.getPrevious()));
        holder.tvForecast.setText("预期:" + text(bean.getForecast()));
        holder.tvActual.setText("公布:" + text(bean.getActual()));
        // Reads the position when the tap happens, not the bound one, so taps after list changes
        // report the right row. Taps with no listener, or during removal (NO_POSITION), are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onclick(pos);
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both show as --.
     */
    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    /**
     * Importance 1-3 as that many stars out of three; anything else shows no star.
     */
    private static String stars(String importance) {
        // Starts at zero stars. A null importance throws NullPointerException at trim, and the
        // broad catch treats it like any failed parse, so null and non-numeric text both end at 0.
        int n = 0;
        try {
            n = Integer.parseInt(importance.trim());
        } catch (Exception e) {
            n = 0;
        }
        // Clamps to the range 0 to 3: "5" gives 3 and "-1" gives 0. This clamp is why values
        // outside 1 to 3 do not break the bar.
        n = Math.max(0, Math.min(3, n));
        StringBuilder sb = new StringBuilder();
        // Always writes three characters, filled for i below n and hollow after; for n = 2 the
        // result is ★★☆.
        for (int i = 0; i < 3; i++) {
            sb.append(i < n ? "★" : "☆");
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        ImageView ivFlag;
        TextView tvCountry;
        TextView tvStar;
        TextView tvName;
        TextView tvPrevious;
        TextView tvForecast;
        TextView tvActual;

        DataViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_data_time);
            ivFlag = (ImageView) itemView.findViewById(R.id.iv_data_flag);
            tvCountry = (TextView) itemView.findViewById(R.id.tv_data_country);
            tvStar = (TextView) itemView.findViewById(R.id.tv_data_star);
            tvName = (TextView) itemView.findViewById(R.id.tv_data_name);
            tvPrevious = (TextView) itemView.findViewById(R.id.tv_data_previous);
            tvForecast = (TextView) itemView.findViewById(R.id.tv_data_forecast);
            tvActual = (TextView) itemView.findViewById(R.id.tv_data_actual);
        }
    }

    /**
     * Called with the adapter position read at the time of the tap.
     */
    public interface OnDateClickListener {
        void onclick(int pos);
    }
}
