/*
 * Renders a timeline of FastNewsData flash-news items in item_time_line rows, each showing a time
 * and a headline. onBindViewHolder picks red text for items whose importance level is "3" and gray
 * for all others, and then MyViewHolder.bindHolder writes the text. getItemViewType gives position
 * 0 its own view type, although onCreateViewHolder builds the same holder for both types.
 */
package com.TalriRo.TalriRoTz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.FastNewsData;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The empty list set here is replaced by the constructor argument. That argument must be
     * non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<FastNewsData> mList = new ArrayList<>();
    private Context context;

    public TimeLineAdapter(Context context, List<FastNewsData> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not used; both types inflate item_time_line into a MyViewHolder.
        return new MyViewHolder(inflater.inflate(R.layout.item_time_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        FastNewsData data=mList.get(position);
        // The level is compared as a string, so only the exact text "3" gives red, and "03" or "
        // 3" stay gray. getImportantlevel must not return null, since equals is called on its
        // result.
        if (data.getImportantlevel().equals("3")){
            // Both branches set both colours, so a recycled red row turns gray again when it is
            // bound to an ordinary item.
            myViewHolder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            myViewHolder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }else{
            myViewHolder.txt_time.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            myViewHolder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        }
        myViewHolder.bindHolder(data);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for the first row and 1 for the rest keeps them in separate recycled pools. The
        // holder created for position 0 is therefore only rebound to position 0, and the others
        // never receive it.
        return position == 0 ? 0 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_dot;
        private TextView txt_time;
        private TextView txt_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_dot = (ImageView) itemView.findViewById(R.id.iv_dot);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
        }

        /**
         * The publish time is shown exactly as received, without formatting.
         */
        public void bindHolder(FastNewsData express) {
            txt_time.setText(express.getPublishtime());
            txt_content.setText(express.getNewstitle());
        }
    }
}
