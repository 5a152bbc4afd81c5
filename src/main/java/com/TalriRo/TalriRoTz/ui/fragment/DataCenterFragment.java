/*
 * Lists the named links of one data-center item group and opens a tapped link in
 * CommonWebViewActivity. newInstance stores the group as a Serializable argument. When the view is
 * created, each entry's name and web URL are copied into a DataUrlBean, and the beans are bound to
 * a plain ListView through an ArrayAdapter. This fragment is the click listener for that ListView.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.DataCenterBean;
import com.TalriRo.TalriRoTz.bean.DataUrlBean;
import com.TalriRo.TalriRoTz.ui.activity.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class DataCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View view;
    private ArrayList<DataUrlBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_listview, null);
        initView();
        return view;
    }

    private void initView() {

        // This requires creation through newInstance, because the cast and getItems depend on the
        // "itemList" argument being present and of this type.
        DataCenterBean.DataBean.ItemsBeanX itemsBeanX = (DataCenterBean.DataBean.ItemsBeanX) getArguments().getSerializable("itemList");
        List<DataCenterBean.DataBean.ItemsBeanX.ItemsBean> itemBeanxList = itemsBeanX.getItems();
        // A recreated view lists the items afresh.
        list.clear();
        for (DataCenterBean.DataBean.ItemsBeanX.ItemsBean itemsBean : itemBeanxList) {
            String name = itemsBean.getName();
            String url = itemsBean.getWeb_url();
            DataUrlBean urlBean = new DataUrlBean();
            urlBean.setName(name);
            urlBean.setUrl(url);
            list.add(urlBean);
        }
        ListView listView = view.findViewById(R.id.mDataList);
        // With simple_list_item_1, ArrayAdapter shows each DataUrlBean's toString() as the row
        // text.
        ArrayAdapter<DataUrlBean> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    public static Fragment newInstance(DataCenterBean.DataBean.ItemsBeanX items) {
        DataCenterFragment dataCenterFragment = new DataCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemList", items);
        dataCenterFragment.setArguments(bundle);
        return dataCenterFragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition returns the element of list at the tapped row, so the bean's name and
        // URL match what the row shows.
        DataUrlBean urlbean = (DataUrlBean) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", urlbean.getName());
        intent.putExtra("url", urlbean.getUrl());
        startActivity(intent);
    }
}
