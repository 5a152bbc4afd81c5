/*
 * Collects an account name and password, checks that neither is empty, then after a 2-second
 * loading pause looks the name up in DBManager. If the name is already stored it reports that;
 * otherwise it stores the credentials in application values and a new UserBean in the database,
 * then closes. The email field is read into a view but never checked or saved.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.db.DBManager;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.TalriRo.TalriRoTz.utils.UniqueUtils;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class RegisterActivity extends TopBarBaseActivity {

    private EditText etName;

    private EditText etPass;

    private EditText etEmail;

    private OnProcessFragment loadingFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("用户注册");
        setTopLeftButton();

        etPass = (EditText) findViewById(R.id.et_pass);
        etName = (EditText) findViewById(R.id.et_account);
        etEmail = (EditText) findViewById(R.id.et_email);
    }

    /**
     * Takes a View so it can serve as a click handler; both checks return early with a toast
     * before anything is stored.
     */
    public void register(View v) {

        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showLongToast(this, "账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtils.showLongToast(this, "密码不能为空");
            return;
        }

        loadingFragment = showLoadingFragment();
        // The lookup and save happen only after 2000 ms, on the main thread through a Handler
        // created here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingFragment.dismiss();

                // getUser's result is dereferenced directly, so it must return an object even for
                // unknown names; the name counts as taken only when the stored userName equals the
                // input exactly.
                String account = DBManager.getInstance().getUser(etName.getText().toString()).getUserName();
                if (account != null && account.equals(etName.getText().toString())) {
                    ToastUtil.showToast("已经注册过了");
                } else {
                    // Name and password are kept under the Constant keys as well as in the
                    // database record.
                    ApplicationVar.getApplication().saveValue(Constant.USERNAME, etName.getText().toString());
                    ApplicationVar.getApplication().saveValue(Constant.PASSWORD, etPass.getText().toString());
                    UserBean user = new UserBean();
                    // Each new user gets an id from UniqueUtils.getUnique.
                    user.setUserId(UniqueUtils.getUnique());
                    user.setUserName(etName.getText().toString());
                    user.setPassWord(etPass.getText().toString());
                    DBManager.getInstance().saveUser(user);
                    ToastUtil.showToast("注册成功");
                    finish();
                }
            }
        }, 2000);
    }
}
