/*
 * A menu page with four entries that each open an activity, above a marquee of the latest
 * fast-news titles. Once the activity is created, it asks the shared NewsDetailMgr for fast news
 * and registers itself as that manager's callback. onLoading shows a loading dialog. onRequest and
 * onError hide it, and then either refill the marquee or show a toast.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.FastNewsData;
import com.TalriRo.TalriRoTz.manager.NewsDetailMgr;
import com.TalriRo.TalriRoTz.ui.activity.FastNewsActivity;
import com.TalriRo.TalriRoTz.ui.activity.LiveActivity;
import com.TalriRo.TalriRoTz.ui.activity.NewsDetailActivity;
import com.TalriRo.TalriRoTz.ui.activity.RateActivity;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.ArrayList;

public class MenuListFragment extends BaseFragment implements NewsDetailMgr.OnNewsCallback, View.OnClickListener {

    private View view;
    private LinearLayout llKx, llYw, llHs, llLive;
    private SimpleMarqueeView marqueeView;
    private SimpleMF marqueeFactory;
    private ArrayList<String> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initView then looks up the menu rows and the marquee that
        // onRequest needs.
        view = inflater.inflate(R.layout.fragment_menu_list, null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView, so the marquee and its factory exist when the
        // answer arrives.
        getData();
    }

    private void getData() {
        NewsDetailMgr.getInstance().getFastNews();
        // setNewsCallback replaces the shared manager's earlier callback, so answers delivered
        // from here on reach this fragment.
        NewsDetailMgr.getInstance().setNewsCallback(this);
    }

    private void initView(){
        llKx=(LinearLayout)view.findViewById(R.id.ll_kx);
        llYw=(LinearLayout)view.findViewById(R.id.ll_yw);
        llHs=(LinearLayout)view.findViewById(R.id.ll_hs);
        llLive=(LinearLayout)view.findViewById(R.id.ll_live);
        marqueeView=(SimpleMarqueeView)view.findViewById(R.id.marqueeView);
        marqueeFactory=new SimpleMF<>(getActivity());
        llKx.setOnClickListener(this);
        llYw.setOnClickListener(this);
        llHs.setOnClickListener(this);
        llLive.setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        loadingFragment = showLoadingFragment();
    }

    @Override
    public void onRequest(Object list, int type) {
        if (loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
        //跑马灯数据
        ArrayList<FastNewsData> fastDataList = (ArrayList<FastNewsData>) list;
        // Only the first five titles are kept; with fewer than five all are used. A new result
        // replaces the earlier titles.
        datas.clear();
        for (int i=0;i<fastDataList.size();i++){
            if (i<5){
                datas.add(fastDataList.get(i).getNewstitle());
            }
        }
        // The factory gets the new titles and is set on the view again before flipping starts, so
        // the marquee shows this answer in place of the old one.
        marqueeFactory.setData(datas);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    @Override
    public void onError(String msg) {
        if (loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
        // The manager's message is shown as a toast, and the marquee keeps its previous titles.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one screen, and a view with no matching id does nothing.
        switch (v.getId()){
            case R.id.ll_kx://7*24快讯
                startActivity(new Intent(getActivity(),FastNewsActivity.class));
                break;
            case R.id.ll_yw://要闻
                startActivity(new Intent(getActivity(),NewsDetailActivity.class));
                break;
            case R.id.ll_hs:
                startActivity(new Intent(getActivity(),RateActivity.class));
                break;
            case R.id.ll_live://直播间
                startActivity(new Intent(getActivity(),LiveActivity.class));
                break;
        }
    }
}
