/*
 * Shows the browsing history saved in the local database as a list of news rows, each row opening
 * a web view when tapped and offering a delete action on long-press. init reads every stored
 * record once into arrayList, which backs the SimpleAdapter. Row positions therefore equal indices
 * in arrayList. The click handler and the delete path both rely on that match. Deleting removes
 * the entry from memory and from the database together.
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

public class HistoryActivity extends TopBarBaseActivity {

    private ListView mListView;

    private SimpleAdapter adapter;

    /**
     * Backing list of the adapter: index i is the row at ListView position i, so removing an entry
     * here and notifying the adapter is what removes the row.
     */
    private ArrayList<Map<String, Object>> arrayList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_history;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("浏览历史");
        setTopLeftButton();

        mListView = (ListView) findViewById(R.id.mListView);

        // Each record becomes a map; "url" and "id" are stored but not bound to any view, so the
        // click and delete handlers can read them back from the row.
        ArrayList<InFormationBean> infoBean = InForDbManager.getInstance().getInfo();
        for (InFormationBean be : infoBean) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", be.getImg());
            map.put("title", be.getTitle());
            map.put("time", be.getTime());
            map.put("tag", be.getTag());
            map.put("url", be.getUrl());
            map.put("id", be.getId());
            arrayList.add(map);
        }

        // The four keys are bound in order to the four view ids, so "img" goes to R.id.image and
        // "tag" to R.id.tv_tag.
        adapter = new SimpleAdapter(this, arrayList, R.layout.item_news,
                new String[]{"img", "title", "time", "tag"},
                new int[]{R.id.image, R.id.tv_title, R.id.tv_time, R.id.tv_tag});

        mListView.setAdapter(adapter);
        // For an ImageView the binder loads the value with Glide and returns true, so
        // SimpleAdapter skips its own image binding; returning false leaves text views to the
        // default binding.
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {

                if (view instanceof ImageView) {
                    Glide.with(HistoryActivity.this).load(data).into((ImageView) view);
                    return true;
                }
                return false;
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Map item = (Map) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(HistoryActivity.this, WebViewActivity.class);
                // Appending "" turns each value into a String; a missing key becomes the text
                // "null".
                intent.putExtra("img", item.get("img") + "");
                intent.putExtra("url", item.get("url") + "");
                intent.putExtra("title", item.get("title") + "");
                startActivity(intent);
            }
        });

        // Registering the list makes a long-press on a row call onCreateContextMenu.
        registerForContextMenu(mListView);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("确认删除？");
        // The single item uses id Menu.FIRST, the id onContextItemSelected checks for.
        menu.add(Menu.NONE, Menu.FIRST, 0, "删除");
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = 0;
        String id = "";
        // The menu info comes from the registered ListView, so its position is the row index in
        // arrayList, used to find the record id to delete.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case Menu.FIRST:
                position = menuInfo.position;
                id = arrayList.get(position).get("id") + "";
                delete(position, id);

                break;
            default:
                break;

        }

        return super.onContextItemSelected(item);
    }

    /**
     * The position and id must name the same entry; the row is removed and the list refreshed
     * before the database record is deleted by id.
     */
    private void delete(int position, String id) {

        arrayList.remove(position);
        adapter.notifyDataSetChanged();
        InForDbManager.getInstance().deleteInfomation(id);

    }

}
