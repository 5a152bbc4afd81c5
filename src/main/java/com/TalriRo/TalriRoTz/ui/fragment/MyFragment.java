/*
 * Builds the profile tab. It inflates the layout, wires the avatar, every menu row and the push
 * switch to one click handler, and opens the matching screen for each. The push switch is backed
 * by the app-wide value "push", which defaults to on. Turning the switch off goes through a
 * confirm dialog. Tapping the avatar opens personal info when a stored password exists, and
 * otherwise opens login for a result. onActivityResult then updates the user label and avatar from
 * whatever code the settings or login screen returns.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.LoginActivity;
import com.TalriRo.TalriRoTz.ui.activity.AboutUsActivity;
import com.TalriRo.TalriRoTz.ui.activity.CollectListActivity;
import com.TalriRo.TalriRoTz.ui.activity.FeedBackActivity;
import com.TalriRo.TalriRoTz.ui.activity.HistoryActivity;
import com.TalriRo.TalriRoTz.ui.activity.PersonInfoActivity;
import com.TalriRo.TalriRoTz.ui.activity.SettingActivity;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.TalriRo.TalriRoTz.view.SwitchView;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed as request codes when starting settings and login, and also compared against the
     * returned resultCode in onActivityResult, so those screens must return these same numbers.
     */
    private static final int RESULT_CODE = 10000;
    private static final int LOGIN_CODE = 11000;

    /**
     * Root view inflated in onCreateView; initView looks up every child in it, so initView may
     * only run after inflation.
     */
    private View view;
    private SwitchView switch_push;
    private ImageView iv_head;
    private TextView tv_cache, tv_user;

    public static Fragment newInstance() {
        return new MyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        initView();
        return view;
    }

    private void initView() {
        switch_push = (SwitchView) view.findViewById(R.id.switch_push);
        LinearLayout ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
        LinearLayout ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
        LinearLayout ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        LinearLayout ll_about_us = (LinearLayout) view.findViewById(R.id.ll_about_us);
        LinearLayout ll_rate = (LinearLayout) view.findViewById(R.id.ll_rate);
        LinearLayout ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_user = (TextView) view.findViewById(R.id.tv_user);
        ll_feedback.setOnClickListener(this);
        ll_rate.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        switch_push.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        // The default is true, so push counts as on until the user has confirmed turning it off.
        // The switch is only set when the value is true; otherwise it keeps the state SwitchView
        // starts with.
        boolean isPush = ApplicationVar.getApplication().GetValue("push", true);
        if (isPush) {
            switch_push.setOpened(true);
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view here; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.iv_head:
                // A non-empty stored password is taken as the logged-in signal; an empty or
                // missing one sends the user to login instead.
                if (!TextUtils.isEmpty(CommonUtils.getPassword())) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_CODE);
                }
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), CollectListActivity.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.ll_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(settingIntent, RESULT_CODE);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_rate:
                try {
                    // If no installed app handles the market: scheme, startActivity throws, and
                    // the catch shows a toast instead of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("没有安装应用市场");
                }
                break;
            // The switch has already flipped when this runs, so "not opened" means the user just
            // turned push off, which is confirmed first; turning it on is saved at once.
            case R.id.switch_push:
                boolean isOpened = switch_push.isOpened();
                if (!isOpened) {
                    showPushDialog();
                } else {
                    ApplicationVar.getApplication().saveValue("push", true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code. RESULT_CODE from settings resets the
        // label to the login prompt and shows the default avatar. LOGIN_CODE shows the "userName"
        // extra from the returned intent. Any other code leaves the header unchanged.
        if (resultCode == RESULT_CODE) {
            tv_user.setText("登录/注册");
            iv_head.setBackgroundResource(R.drawable.default_avatar);
        } else if (resultCode == LOGIN_CODE) {
            String userName = data.getStringExtra("userName");
            tv_user.setText(userName);
        }
    }

    /**
     * The switch is already closed when this opens. Cancel reopens it to match the still-saved
     * true, and confirm saves false.
     */
    private void showPushDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("关闭推送后将不能收到最新的期货行情消息!您确定要关闭吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch_push.setOpened(true);
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApplicationVar.getApplication().saveValue("push", false);
                    }
                }).show();
    }
}
