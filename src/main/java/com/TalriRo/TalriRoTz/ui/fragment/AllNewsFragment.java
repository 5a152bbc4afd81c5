/*
 * Shows a paged news list under an image banner, inside a layout that supports pull-to-refresh and
 * load-more, with four shortcut tiles that open other screens. On first visibility it registers
 * itself as the HomeManager callback and requests page 1 of the list plus the banner. Both results
 * come back through onRequest, split by type. A refresh resets the page to 1 and sets isRefresh,
 * so the next news result replaces the rows instead of appending them, while load-more increments
 * the page and appends. The banner result ends the refresh animation, the news result ends
 * load-more, and onError ends both.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.HomeAdapter;
import com.TalriRo.TalriRoTz.bean.BannerBean;
import com.TalriRo.TalriRoTz.bean.HomeListBean;
import com.TalriRo.TalriRoTz.callback.onRequestCallback;
import com.TalriRo.TalriRoTz.manager.HomeManager;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;
import com.TalriRo.TalriRoTz.ui.activity.CountryDataActivity;
import com.TalriRo.TalriRoTz.ui.activity.FastNewsActivity;
import com.TalriRo.TalriRoTz.ui.activity.NewsDetailActivity;
import com.TalriRo.TalriRoTz.ui.activity.RateActivity;
import com.TalriRo.TalriRoTz.ui.activity.WebViewActivity;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.TalriRo.TalriRoTz.view.MyListView;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AllNewsFragment extends BaseFragment implements onRequestCallback, View.OnClickListener, AdapterView.OnItemClickListener {


    private View view;
    private TwinklingRefreshLayout mRefreshLayout;
    /**
     * Shared with HomeAdapter, which gets this same instance, so rows are changed in place and
     * then announced with notifyDataSetChanged.
     */
    private List<HomeListBean.DataBean> arrayList = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Last requested list page: starts at 1, is reset to 1 by a pull and is incremented by each
     * load-more.
     */
    private int page = 1;
    private HomeManager homeMgr;
    private Banner banner;


    public static AllNewsFragment newInstance(String url) {
        AllNewsFragment fragment = new AllNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // The callback is set before the two requests are made, so their results reach onRequest
        // and onError here.
        homeMgr = HomeManager.getInstance();
        homeMgr.setRequestCallback(this);
        homeMgr.getHomeList(page);
        homeMgr.getBanner();
    }


    @Override
    public void onLoading() {

    }

    /**
     * Set by onRefresh and cleared by the next news result, so only the first list page after a
     * pull replaces the existing rows.
     */
    private boolean isRefresh = false;

    @Override
    public void onRequest(Object list, int type) {
        // Any type other than TYPE_HOME_NEWS is handled as banner data, so the cast in the else
        // branch relies on these two kinds being the only ones delivered.
        if (type == HomeManager.TYPE_HOME_NEWS) {
            if (isRefresh) {
                arrayList.clear();
                isRefresh = false;
            }
            List<HomeListBean.DataBean> dataList = (List<HomeListBean.DataBean>) list;
            arrayList.addAll(dataList);
            homeAdapter.notifyDataSetChanged();
            // Runs after every list page, including page 1 of a refresh; the refresh animation
            // itself is ended by the banner result below.
            mRefreshLayout.finishLoadmore();
        } else {
            final List<BannerBean.DataBean> bannerList = (List<BannerBean.DataBean>) list;

            ArrayList<String> titleList = new ArrayList<>();
            final ArrayList<String> imageList = new ArrayList<>();

            // Titles and images are added at the same index, so a banner position maps straight
            // back to bannerList.get(position) in the click listener.
            for (BannerBean.DataBean db : bannerList) {

                imageList.add(db.getThumb());
                titleList.add(db.getTitle());
            }
            mRefreshLayout.finishRefreshing();

            banner.setBannerTitles(titleList);
            banner.setImages(imageList);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerBean.DataBean bean = bannerList.get(position);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("img", bean.getThumb());
                    startActivity(intent);
                }
            });
        }


    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast(msg);
        // Both animations are ended because the failed request may have been either the list or
        // the banner.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }


    /**
     * Guards onCreateView so the layout is inflated once per instance; later calls return the same
     * view, keeping the list, adapter and banner state.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!isInit) {
            // Inflated with a null parent, so the XML root's layout params are not resolved
            // against the container.
            view = inflater.inflate(R.layout.fragment_all_news, null);

            initListView();
            isInit = true;
        }

        return view;
    }


    private void initListView() {
        // Static defaults for every TwinklingRefreshLayout; the header is then replaced on this
        // instance by a ProgressLayout.
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());

        mRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new ProgressLayout(getActivity()));
        mRefreshLayout.setOnRefreshListener(listener);

        MyListView myListView = (MyListView) view.findViewById(R.id.mListView);
        homeAdapter = new HomeAdapter(getActivity(), arrayList);
        myListView.setAdapter(homeAdapter);


        LinearLayout ll_ywzx = (LinearLayout) view.findViewById(R.id.ll_ywzx);
        LinearLayout ll_ggsj = (LinearLayout) view.findViewById(R.id.ll_ggsj);
        LinearLayout llCjkx = (LinearLayout) view.findViewById(R.id.ll_cjkx);
        LinearLayout ll_hlhs = (LinearLayout) view.findViewById(R.id.ll_hlhs);
        banner = (Banner) view.findViewById(R.id.banner);


        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(5);


        ll_ggsj.setOnClickListener(this);
        llCjkx.setOnClickListener(this);
        ll_hlhs.setOnClickListener(this);
        ll_ywzx.setOnClickListener(this);
        myListView.setOnItemClickListener(this);

    }

    /**
     * Initialised with the fragment, before initListView runs, so it is already non-null when
     * passed to setOnRefreshListener.
     */
    RefreshListenerAdapter listener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            isRefresh = true;
            page = 1;
            homeMgr.getHomeList(page);
            homeMgr.getBanner();
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // For example, after page 1 the first load-more asks for page 2 and the result is
            // appended to arrayList.
            page++;
            homeMgr.getHomeList(page);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkGo's cancelAll cancels every pending OkGo request, not just the ones made for this
        // fragment.
        OkGo.getInstance().cancelAll();
    }


    @Override
    public void onClick(View v) {
        // Each shortcut tile opens its own screen; clicks from any other view id fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.ll_cjkx:
                startActivity(new Intent(getActivity(), FastNewsActivity.class));
                break;
            case R.id.ll_ggsj:
                startActivity(new Intent(getActivity(), CountryDataActivity.class));
                break;
            case R.id.ll_hlhs:
                startActivity(new Intent(getActivity(), RateActivity.class));
                break;
            case R.id.ll_ywzx:
                startActivity(new Intent(getActivity(), NewsDetailActivity.class));
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter at the tapped position; appending "" turns a null title
        // or thumbnail into the text "null" instead of a null extra.
        HomeListBean.DataBean item = (HomeListBean.DataBean) parent.getItemAtPosition(position);

        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", item.getNewsTitle() + "");
        // The detail page address is built by appending the item's news id as the newsid query
        // parameter.
        intent.putExtra("url", "http://api.marketinfo.example/app_news_001.html?source=app&newsid=" + item.getNewsId());
        intent.putExtra("img", item.getNewsThumbnail() + "");
        startActivity(intent);
        
    }

    // 图片加载
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide shows the default image until the banner picture has loaded.
            Glide.with(context).load(path).placeholder(R.drawable.ic_default_image).into(imageView);
        }

    }
}
