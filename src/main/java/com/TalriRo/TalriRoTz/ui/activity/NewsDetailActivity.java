/*
 * Shows two news pages in a ViewPager: a real-time news list and a commentary list, switched by
 * two buttons or by swiping. Both lists are requested through the NewsDetailMgr singleton. The
 * manager reports back through onLoading, onRequest with a type, and onError. The callback is
 * registered before either request starts. onRequest chooses the page by type and appends the
 * items to that page's backing list. The two buttons and onPageSelected share one rule: the
 * disabled button marks the current page.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.adapter.ViewPagerAdapter;
import com.TalriRo.TalriRoTz.bean.CommentData;
import com.TalriRo.TalriRoTz.bean.RecentBean;
import com.TalriRo.TalriRoTz.callback.EmptyCallback;
import com.TalriRo.TalriRoTz.manager.NewsDetailMgr;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetailActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsDetailMgr.OnNewsCallback {

    private ViewPager mViewPager;

    private TabLayout tabs;

    private Button zx;

    private Button cj;

    /**
     * dataList backs the first page (real-time news) and dataList2 the second (commentary); rows
     * are only ever appended.
     */
    private ArrayList<Map<String, Object>> dataList = new ArrayList<>();

    private ArrayList<Map<String, Object>> dataList2 = new ArrayList<>();

    private ArrayList<View> viewList = new ArrayList<>();

    private ListView mListView;

    private ListView mListView2;


    private SimpleAdapter adapter;

    private SimpleAdapter adapter2;

    private OnProcessFragment loadingFragment;

    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // LoadSir wraps this activity's content so status views such as the empty callback can
        // replace it.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });

        initView();
    }

    private void initView() {

        // The content is shown right away; only onError swaps it for the empty view.
        loadService.showSuccess();

        mViewPager = (ViewPager) findViewById(R.id.ViewPager);

        View ivLeft = findViewById(R.id.iv_left);
        zx = (Button) findViewById(R.id.btn_sszx);
        cj = (Button) findViewById(R.id.btn_cjzx);

        ivLeft.setOnClickListener(this);
        zx.setOnClickListener(this);
        cj.setOnClickListener(this);

        // Page 0 is shown first, so its button starts disabled to mark it as current.
        zx.setEnabled(false);


        LayoutInflater inflate = LayoutInflater.from(this);
        // Both pages use the same list id, so each ListView is looked up inside its own inflated
        // view rather than the activity.
        View view = inflate.inflate(R.layout.layout_sszx_list, null);
        View view2 = inflate.inflate(R.layout.layout_cjdp_list, null);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mListView2 = (ListView) view2.findViewById(R.id.mListView);

        viewList.add(view);
        viewList.add(view2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

        // The callback is set before getRecent and getCjdp start their requests, so no reply can
        // arrive without a receiver.
        NewsDetailMgr.getInstance().setNewsCallback(this);

        getRecent();
        getCjdp();

    }

    private void getRecent() {
        // "url" is stored in each row but not bound, so the click handler can pass it to the web
        // view.
        adapter = new SimpleAdapter(this, dataList, R.layout.item_sszx,
                new String[]{"title", "image", "content", "author", "time"},
                new int[]{R.id.tv_title, R.id.image, R.id.tv_content, R.id.tv_author, R.id.tv_time});

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map item = (Map) parent.getItemAtPosition(position);
                Intent intent = new Intent(NewsDetailActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", item.get("url") + "");
                intent.putExtra("title", item.get("title") + "");
                startActivity(intent);
            }
        });

        // The adapter already exists here, so replies handled by resolveRecent can notify it.
        NewsDetailMgr.getInstance().getRecentNews();
    }

    @Override
    public void onClick(View v) {
        // Clicking a button sets the same enabled states that onPageSelected sets, and changing
        // the page then calls onPageSelected as well.
        switch (v.getId()) {
            case R.id.btn_cjzx:
                zx.setEnabled(true);
                cj.setEnabled(false);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.btn_sszx:
                zx.setEnabled(false);
                cj.setEnabled(true);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void getCjdp() {

        // The reply is handled in onRequest, which uses adapter2, so the callback must arrive
        // after this method has created it.
        NewsDetailMgr.getInstance().getCjDpList();

        adapter2 = new SimpleAdapter(this, dataList2, R.layout.item_cjdp,
                new String[]{"title", "time", "img"},
                new int[]{R.id.tv_title, R.id.tv_content, R.id.iv_pic});

        mListView2.setAdapter(adapter2);

        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map item = (Map) parent.getItemAtPosition(position);
                startActivity(new Intent(NewsDetailActivity.this, CommonWebViewActivity.class).putExtra("url", item.get("url") + "").putExtra("title", item.get("title") + ""));
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                zx.setEnabled(false);
                cj.setEnabled(true);
                break;
            case 1:
                zx.setEnabled(true);
                cj.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onLoading() {
        getLoadingFragment();
    }

    /**
     * The dialog is created and shown only on the first call; later calls return the same instance
     * without showing it again.
     */
    public OnProcessFragment getLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new OnProcessFragment();
            loadingFragment.show(getSupportFragmentManager(), "");
            return loadingFragment;
        } else {
            return loadingFragment;
        }
    }

    @Override
    public void onRequest(Object data, int type) {
        // Assumes onLoading ran first, so loadingFragment exists when a reply arrives.
        loadingFragment.dismiss();
        loadService.showSuccess();
        // TYPE_RECENT_NEWS carries recent news; every other type is treated as commentary.
        if (type == NewsDetailMgr.TYPE_RECENT_NEWS) {
            resolveRecent(data);
        } else {
            resolveComment(data);
        }

    }

    private void resolveComment(Object data) {
        // An unchecked cast: the manager must pass a List of CommentData.DataBean for every other
        // type.
        List<CommentData.DataBean> dpList = (List<CommentData.DataBean>) data;

        for (CommentData.DataBean com : dpList) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", com.getTitle());
            // Commentary times are stamps formatted by CommonUtils.stampToDate, while recent news
            // uses its date as received.
            map.put("time", CommonUtils.stampToDate(com.getAddtime()));
            map.put("url", com.getUrl());
            map.put("img", com.getThumb());
            dataList2.add(map);
        }

        // The binder is set after the notify; it applies to rows as they are bound.
        adapter2.notifyDataSetChanged();
        adapter2.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {

                if (view instanceof ImageView) {
                    Glide.with(NewsDetailActivity.this).load(data).into((ImageView) view);

                    return true;
                }
                return false;
            }
        });

    }

    private void resolveRecent(Object data) {
        // Same unchecked cast: for TYPE_RECENT_NEWS the manager must pass a List of
        // RecentBean.RootBean.ListBean.
        List<RecentBean.RootBean.ListBean> datalist = (List<RecentBean.RootBean.ListBean>) data;

        for (RecentBean.RootBean.ListBean lb : datalist) {

            Map<String, Object> map = new HashMap<>();
            map.put("title", lb.getTitle());
            // The author is shown with the "来源:" prefix added here.
            map.put("author", "来源:" + lb.getAuthor());
            map.put("image", lb.getImglink());
            map.put("content", lb.getContent168());
            map.put("time", lb.getDate());
            map.put("url", lb.getUrl());
            dataList.add(map);
        }

        adapter.notifyDataSetChanged();

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {

                if (view instanceof ImageView) {
                    // A default image is shown while Glide loads each picture.
                    Glide.with(NewsDetailActivity.this).load(data).placeholder(R.drawable.ic_default_image).into((ImageView) view);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Any error replaces the whole page with the empty callback view and closes the loading
        // dialog.
        loadingFragment.dismiss();
        loadService.showCallback(EmptyCallback.class);
    }
}
