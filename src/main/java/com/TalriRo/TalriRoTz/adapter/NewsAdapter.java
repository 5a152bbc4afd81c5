/*
 * Binds a list of GlobalBean.DataBean news entries to item_news rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and NewViewHolder caches its image, title, time and tag views
 * plus the clickable content area. onBindViewHolder loads the thumbnail as a bitmap through Glide,
 * formats the add time with CommonUtils.stampToDate, and shows only the entry's first tag. Taps on
 * the content area go to an optional OnItemClickListener, which can be set at any time or left
 * unset.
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
import com.TalriRo.TalriRoTz.bean.GlobalBean;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewViewHolder> {
    private Context context;
    /**
     * The list is kept by reference and may be null; getItemCount treats null as empty.
     * onBindViewHolder is only called for positions below that count.
     */
    private List<GlobalBean.DataBean> beanList;
    private LayoutInflater inflate;
    private OnItemClickListener listener;

    public NewsAdapter(Context context, List<GlobalBean.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public NewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_news, parent, false);
        NewViewHolder holder = new NewViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewViewHolder holder, final int position) {
        GlobalBean.DataBean globalBean = beanList.get(position);
        // asBitmap decodes a single still image, so an animated thumbnail shows as one frame.
        Glide.with(context).load(globalBean.getThumb()).asBitmap().into(holder.image);
        holder.title.setText(globalBean.getTitle());
        holder.time.setText(CommonUtils.stampToDate(globalBean.getAddtime()));
        // getTags must not return null here. When the list is empty the tag view is cleared.
        List<String> tagList = globalBean.getTags();
        if (!tagList.isEmpty()) {
            holder.tag.setText(tagList.get(0));
        } else {
            holder.tag.setText("");
        }
        // Each bind sets a new listener that reports the position captured at bind time.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, a tap does nothing.
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // 避免空指针
        return beanList != null ? beanList.size() : 0;
    }

    /**
     * This is an inner, non-static class, so every holder keeps a reference to its adapter.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView time;
        private TextView tag;
        private View llContent;
        public NewViewHolder(View itemView) {
            super(itemView);
            // The content area is kept as a plain View, so ll_news_content can be any view type.
            llContent=itemView.findViewById(R.id.ll_news_content);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Receives the position the tapped row was last bound to.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
