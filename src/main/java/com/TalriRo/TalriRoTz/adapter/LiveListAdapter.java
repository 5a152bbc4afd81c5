/*
 * Feeds a RecyclerView from a caller-supplied list of LiveData.DataBean entries, one
 * item_live_list row per entry. onCreateViewHolder inflates a row, and ViewHolder looks up its six
 * views once. onBindViewHolder then fills those views from the entry at that position: it loads
 * the picture through Glide and writes the title into two views. A tap on a row's content area is
 * passed back as the row position through OnLiveItemClickListener. The click handler calls that
 * listener without checking it, so setOnLiveItemClickListener has to be called before any row can
 * be tapped.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.LiveData;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflate;
    /**
     * The list is stored by reference, so changes the caller makes to it only appear after the
     * adapter is notified.
     */
    private ArrayList<LiveData.DataBean> dataList;
    private OnLiveItemClickListener listener;
    public LiveListAdapter(Context context, ArrayList<LiveData.DataBean> dataList) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_live_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LiveData.DataBean data = dataList.get(position);
        // Glide shows the default image until the picture has loaded, so a recycled row shows the
        // placeholder rather than the previous entry's picture.
        Glide.with(context).load(data.getPicture()).placeholder(R.drawable.ic_default_image).into(holder.mImage);
        holder.mTitle.setText(data.getTitle());
        // The publish time is turned into display text by CommonUtils.stampToDate2.
        holder.mTime.setText(CommonUtils.stampToDate2(data.getPublish_time()));
        holder.mCount.setText(data.getPlay_count());
        // The same title goes into both the image-overlay title view and the content title view.
        holder.mTitleContent.setText(data.getTitle());
        // Each bind replaces the row's click listener. The new one reports the position captured
        // at this bind.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLiveItemClick(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView mTime;
        private TextView mCount;
        private TextView mTitleContent;
        private View llContent;
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast means ll_content in item_live_list must be a LinearLayout, or building the
            // holder throws ClassCastException.
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTitleContent = (TextView) itemView.findViewById(R.id.tv_content_title);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Callback for taps on a row. It receives the adapter position the row was last bound to.
     */
    public interface OnLiveItemClickListener {
        void OnLiveItemClick(int position);
    }

}
