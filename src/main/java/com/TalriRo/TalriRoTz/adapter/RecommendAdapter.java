/*
 * Shows the entries of one recommended category (RecommendData.DataBean.CategoryBean.ListBean) as
 * item_recomend_live rows in a RecyclerView. ViewHolder caches the row's views once.
 * onBindViewHolder fills in the title, the formatted publish time and the play count, hides the
 * category label, and loads the picture through Glide with a default image. A tap on the content
 * area is reported by position to the OnLiveItemClickListener, if one has been set.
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
import com.TalriRo.TalriRoTz.bean.RecommendData;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflate;
    /**
     * Kept by reference. getItemCount calls size() on it directly, so it must not be null.
     */
    private List<RecommendData.DataBean.CategoryBean.ListBean> dataList;
    private OnLiveItemClickListener listener;

    public RecommendAdapter(Context context, List<RecommendData.DataBean.CategoryBean.ListBean> dataList) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_recomend_live, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecommendData.DataBean.CategoryBean.ListBean data = dataList.get(position);
        holder.mTitle.setText(data.getTitle());
        holder.mTime.setText(CommonUtils.stampToDate2(data.getPublish_time()));
        holder.mCount.setText(data.getPlay_count());
        // RecommendTouTiaoAdapter uses the same layout and fills this label with a category name.
        // Here it is set to GONE on every bind, so the row reserves no space for it.
        holder.mCategoryName.setVisibility(View.GONE);
        // The default image is shown while Glide loads the picture, so a recycled row does not
        // keep the previous picture.
        Glide.with(context).load(data.getPicture()).placeholder(R.drawable.ic_default_image).into(holder.mImage);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, a tap is ignored.
                if (listener!=null){
                    listener.OnLiveItemClick(position);
                }
            }
        });
    }

    public void setOnLiveItemClickListener(OnLiveItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the views found in item_recomend_live. tv_guancha is the category label that this
     * adapter always hides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView mTime;
        private TextView mCount;
        private View llContent;
        private TextView mCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            mImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mCount = (TextView) itemView.findViewById(R.id.tv_count);
            mCategoryName = (TextView) itemView.findViewById(R.id.tv_guancha);
        }
    }

    /**
     * Receives the position captured when the tapped row was last bound.
     */
    public interface OnLiveItemClickListener {
        void OnLiveItemClick(int position);
    }

}
