/*
 * Login screen that checks the entered account and password against users stored in the local
 * database. On each resume it loads the user named by CommonUtils.getUserName() and pre-fills the
 * account field. The login button shows a progress dialog for three seconds, and then doLogin
 * compares the input with the stored record. On a match the credentials are saved in the
 * application, and the activity finishes with result code 11000 carrying the user name.
 */
package com.TalriRo.TalriRoTz.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.ApplicationVar;
import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.db.DBManager;
import com.TalriRo.TalriRoTz.ui.activity.RegisterActivity;
import com.TalriRo.TalriRoTz.ui.activity.TopBarBaseActivity;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.NetWorkUtils;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class LoginActivity extends TopBarBaseActivity {
    private static String TAG = LoginActivity.class.getSimpleName();

    private TextView etAccount;
    private TextView etPass;

    private OnProcessFragment loadingFragment;
    /**
     * Loaded in onResume. The login method does nothing while this is null, so no login starts
     * here until a user is stored under the current name.
     */
    private UserBean user;
    private ProgressDialog pb;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("登录");
        setTopLeftButton();
        etAccount = (TextView) findViewById(R.id.et_account);
        etPass = (TextView) findViewById(R.id.et_pass);

        pb = new ProgressDialog(this);
        pb.setMessage("登录中...");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so returning from the registration screen picks up a newly
        // stored user.
        user = DBManager.getInstance().getUser(CommonUtils.getUserName());
        // A user named test is still loaded but is not shown in the account field.
        if(user != null && !("test".equals(user.getUserName()))){
            etAccount.setText(user.getUserName());
        }
    }

    public void toRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void login(View view) {
        if(user != null){
            String account = etAccount.getText().toString();
            String pass = etPass.getText().toString();

            if (TextUtils.isEmpty(account)) {
                ToastUtils.showLongToast(this, "账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.showLongToast(this, "密码不能为空");
                return;
            }

            // Without a network connection the tap is ignored and no message is shown.
            if (NetWorkUtils.isNetworkConnected(this)) {
                pb.show();
                // Runs on the main thread three seconds later, after the dialog is dismissed. The
                // fields are read again at that point, so edits made during the wait are the ones
                // checked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pb.dismiss();
                        doLogin();
                    }
                }, 3000);
            }
        }
    }

    public void close(View view) {
        finish();
    }

    private void doLogin() {
        String account = etAccount.getText().toString();
        String pass = etPass.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showLongToast(this, "账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showLongToast(this, "密码不能为空");
            return;
        }

        // Looks up the record by the typed account, not by the user loaded in onResume.
        UserBean userBean = DBManager.getInstance().getUser(account);

        String userName = userBean != null ? userBean.getUserName() : null;

        // equalsIgnoreCase returns false for a null userName, so when no record exists the
        // password getter is never reached. The account comparison ignores case, while the
        // password must match exactly.
        if (account.equalsIgnoreCase(userName) &&pass.equals(userBean.getPassWord())) {
            ApplicationVar.getApplication().saveValue(Constant.USERNAME, account);

            ApplicationVar.getApplication().saveValue(Constant.PASSWORD, pass);
            ToastUtil.showToast("登录成功");

            Intent intent = new Intent();
            intent.putExtra("userName", userName);
            // The caller receives result code 11000, with the stored user name under the userName
            // extra.
            setResult(11000, intent);
            finish();
        } else {
            ToastUtil.showToast("用户名或密码错误");
        }
    }
}
