/*
 * ListView adapter for home news items; each row shows the news title and a thumbnail that Glide
 * loads. Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs only
 * once for each inflated row.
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
import com.TalriRo.TalriRoTz.bean.HomeListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Home news rows: title and thumbnail. getItem returns the HomeListBean.DataBean.
 */
public class HomeAdapter extends BaseAdapter {

    private Context context;
    private List<HomeListBean.DataBean> list;

    public HomeAdapter(Context context, List<HomeListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public HomeListBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and gets its holder; a recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
            holder = new ViewHolder();
            holder.ivThumb = (ImageView) convertView.findViewById(R.id.iv_home_thumb);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_home_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeListBean.DataBean bean = list.get(position);
        // Concatenating with "" turns a null title into the text "null" rather than throwing.
        holder.tvTitle.setText("" + bean.getNewsTitle());
        // The same concatenation turns a null thumbnail into the string "null". The placeholder is
        // shown while loading, which also replaces the old image of a recycled row, and the error
        // image is shown if the load fails.
        Glide.with(context).load("" + bean.getNewsThumbnail()).placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image).into(holder.ivThumb);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
    }
}
