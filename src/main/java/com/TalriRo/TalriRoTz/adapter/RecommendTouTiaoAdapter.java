/*
 * Lists headline items (ToutiaoBean) in item_recomend_live rows and labels each one with its
 * category name, looked up in a second list passed to the constructor. onBindViewHolder fills in
 * the text fields, compares the item's category_id with every category id, and then sizes the
 * image. Position 0 gets a fixed, taller, centre-cropped image; every other position gets back the
 * height its holder read from the layout when it was created. The picture is loaded as a bitmap
 * through Glide. Taps on the content area go by position to an optional
 * OnLiveTouTiaoItemClickListener.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.RecommendData;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendTouTiaoAdapter extends RecyclerView.Adapter<RecommendTouTiaoAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflate;
    private List<RecommendData.DataBean.ToutiaoBean> dataList;
    private OnLiveTouTiaoItemClickListener listener;
    /**
     * Must not be null, because every bind iterates over it. This adapter only reads it.
     */
    private List<RecommendData.DataBean.CategoryBean> cateList;


    public RecommendTouTiaoAdapter(Context context, List<RecommendData.DataBean.ToutiaoBean> dataList, List<RecommendData.DataBean.CategoryBean> categoryList) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.dataList = dataList;
        this.cateList = categoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_recomend_live, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecommendData.DataBean.ToutiaoBean data = dataList.get(position);
        holder.mTitle.setText(data.getTitle());
        holder.mTime.setText(CommonUtils.stampToDate2(data.getPublish_time()));
        holder.mCount.setText(data.getPlay_count());
        // Linear scan on every bind. If several categories share an id, the last match wins; if
        // none match, the label stays empty.
        holder.mCategoryName.setText("");
        for (int i = 0; i < cateList.size(); i++) {
            // getId() is called on each category, so every category needs a non-null id for the
            // equals call.
            if (cateList.get(i).getId().equals(data.getCategory_id())) {
                holder.mCategoryName.setText(cateList.get(i).getCat_name());
            }
        }
        if (position == 0) {
            // The first item shows a taller, cropped image
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams heights are in pixels, so the first image is 550 px tall whatever the
            // screen density.
            linearParams.height = 550;
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // These are FrameLayout params, so iv_image must be a direct child of a FrameLayout in
            // item_recomend_live.
            holder.mImage.setLayoutParams(linearParams);
        } else {
            // A holder recycled from position 0 gets back the layout's image height.
            holder.mImage.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, holder.imageHeight));
        }
        Glide.with(context).load(data.getPicture()).asBitmap().into(holder.mImage);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, a tap does nothing. Otherwise the listener gets
                // the position captured at this bind.
                if (listener != null) {
                    listener.OnLiveTouTiaoItemClick(position);
                }
            }
        });

    }

    public void setOnLiveTouTiaoItemClickListener(OnLiveTouTiaoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // dataList is read without a null check, so it must not be null.
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView mTime;
        private TextView mCount;
        private View llContent;
        private TextView mCategoryName;
        /**
         * The raw height value from the inflated params. It may be a pixel size or a constant such
         * as WRAP_CONTENT, and it is passed back unchanged.
         */
        private int imageHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            mImage = (ImageView) itemView.findViewById(R.id.iv_image);
            // Read in the constructor, before any bind has replaced the params. It therefore holds
            // the layout's own value even for a holder that is later bound at position 0.
            imageHeight = mImage.getLayoutParams().height;
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mCount = (TextView) itemView.findViewById(R.id.tv_count);
            mCategoryName = (TextView) itemView.findViewById(R.id.tv_guancha);
        }
    }

    /**
     * Receives the position the tapped row was last bound to.
     */
    public interface OnLiveTouTiaoItemClickListener {
        void OnLiveTouTiaoItemClick(int position);
    }

}
