/*
 * RecyclerView adapter that shows a list of CountryListData as rows of flag and country name, and
 * passes row taps to an optional listener. The flag's drawable id comes from Country.getName,
 * given the same country string that is shown as text. The list is stored as given, so when the
 * caller changes it the rows only update after the caller notifies the adapter.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.Country;
import com.TalriRo.TalriRoTz.bean.CountryData;

import java.util.ArrayList;

/**
 * Country rows: flag (Country.getName) and name; a tap reports the row position.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private Context context;
    private ArrayList<CountryData.CountryListData> list;
    private OnCountryClickListener listener;

    public CountryAdapter(Context context, ArrayList<CountryData.CountryListData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CountryViewHolder holder, int position) {
        CountryData.CountryListData data = list.get(position);
        // Country.getName's return value goes straight to setImageResource, so it is used here as
        // a drawable resource id.
        holder.ivFlag.setImageResource(Country.getName(data.getCountry()));
        holder.tvName.setText(data.getCountry());
        // A listener is set again on each bind. The position is read when the tap happens, through
        // getAdapterPosition, rather than taken from the bind, so a tap after rows are inserted or
        // removed reports the current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or a layout is pending; such
                // taps are dropped, and every tap is dropped while no listener is set.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onCountryClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFlag;
        TextView tvName;

        CountryViewHolder(View itemView) {
            super(itemView);
            ivFlag = (ImageView) itemView.findViewById(R.id.iv_country_flag);
            tvName = (TextView) itemView.findViewById(R.id.tv_country_name);
        }
    }

    public interface OnCountryClickListener {
        void onCountryClick(int position);
    }
}
