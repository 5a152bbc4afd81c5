/*
 * Lists the news items stored as favourites in the local database and lets the user open or remove
 * them. getCollectList copies each stored bean into a map row in arrayList, which backs a
 * SimpleAdapter. Tapping a row opens WebViewActivity with that row's image, link and title. A long
 * press offers a context menu whose delete removes the row from arrayList and then the stored
 * record by id. List positions index straight into arrayList, so it must stay in step with the
 * adapter.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.InFormationBean;
import com.TalriRo.TalriRoTz.db.InForDbManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 新闻收藏列表
 */
public class CollectListActivity extends TopBarBaseActivity {

    private SimpleAdapter adapter;
    /**
     * One map per favourite, keyed img, title, time, tag, url and id, in the order getCollectInfo
     * returned them.
     */
    private ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
    private ListView mListView;

    @Override
    protected int getContentView() {
        return R.layout.activity_history;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的收藏");
        setTopLeftButton();

        getCollectList();
    }

    @SuppressWarnings("unchecked")
    private void getCollectList() {
        mListView = (ListView) findViewById(R.id.mListView);
        ArrayList<InFormationBean> list = InForDbManager.getInstance().getCollectInfo();
        for (InFormationBean be : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", be.getImg());
            map.put("title", be.getTitle());
            map.put("time", be.getTime());
            map.put("tag", be.getTag());
            map.put("url", be.getUrl());
            map.put("id", be.getId());
            arrayList.add(map);
        }

        // Only the first four keys are bound, each to the view at the same index in the id array;
        // url and id stay in the map for the click and delete handlers.
        adapter = new SimpleAdapter(this, arrayList, R.layout.item_news, new String[]{
                "img", "title", "time", "tag"
        }, new int[]{R.id.image, R.id.tv_title, R.id.tv_time, R.id.tv_tag});

        mListView.setAdapter(adapter);

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            // Image views are filled by Glide from the img value and reported as handled;
            // returning false for any other view lets SimpleAdapter bind the text itself.
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view instanceof ImageView) {
                    Glide.with(CollectListActivity.this).load(data).into((ImageView) view);
                    return true;
                } else {
                    return false;
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
                Intent intent = new Intent(CollectListActivity.this, WebViewActivity.class);
                // Concatenating with an empty string turns a missing map value into the text
                // "null" rather than a null extra.
                intent.putExtra("img", "" + map.get("img"));
                intent.putExtra("url", "" + map.get("url"));
                intent.putExtra("title", "" + map.get("title"));
                startActivity(intent);
            }
        });

        registerForContextMenu(mListView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("确认取消收藏？");
        menu.add(Menu.NONE, Menu.FIRST, 0, "删除");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (item.getItemId() == Menu.FIRST) {
            int position = info.position;
            // The menu's position indexes arrayList directly, because the adapter was built on
            // that same list.
            String id = "" + arrayList.get(position).get("id");
            delete(position, id);
        }

        return super.onContextItemSelected(item);
    }

    private void delete(int position, String id) {
        // The row is removed from arrayList before notifyDataSetChanged so the adapter redraws
        // from the shortened list; the stored record is then deleted by its id string.
        arrayList.remove(position);
        adapter.notifyDataSetChanged();
        InForDbManager.getInstance().deleteInfomation(id);
    }

}
