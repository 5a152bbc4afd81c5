/*
 * Shows the logged-in user's profile (avatar, nickname, sex and area), read from DBManager by the
 * current user name, and lets each row be edited. Row clicks open a bottom popup, a text dialog or
 * a city picker, and the popup's buttons are routed back into the same onClick. Nickname and sex
 * are saved to the database at once, then a 2-second progress dialog runs before the label is set
 * again; the area is written only when that delay ends. Avatar images come from the camera or
 * gallery with a square crop and reach takeSuccess, which stores the path and shows the image.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.Constant;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.bean.UserBean;
import com.TalriRo.TalriRoTz.db.DBManager;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.GlideImgManager;
import com.TalriRo.TalriRoTz.view.CustomPopupWindow;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import java.io.File;

public class PersonInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    private ImageView ivHead;

    private TextView tvNickName;

    private TextView tvSex;

    private TextView tvArea;

    private UserBean user;

    /**
     * One popup instance serves both the avatar-source menu and the sex menu; setPopView swaps its
     * content before each show, which is why btn_cancel from either layout lands in the same case.
     */
    private CustomPopupWindow window;

    private String localPath;

    private UserBean userBean;

    /**
     * Folder under external storage that receives the cropped output files; names are appended
     * directly, so the trailing slash is required, and makeDir creates the folder before each
     * pick.
     */
    private String sdPath = Environment.getExternalStorageDirectory() + "/baby/img/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);

        initView();
    }

    private void initView() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHead = (ImageView) findViewById(R.id.iv_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_nickname);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvArea = (TextView) findViewById(R.id.tv_area);

        LinearLayout llAvatar = (LinearLayout) findViewById(R.id.ll_avatar);
        LinearLayout llNickname = (LinearLayout) findViewById(R.id.ll_nickname);
        LinearLayout llSex = (LinearLayout) findViewById(R.id.ll_sex);
        LinearLayout llArea = (LinearLayout) findViewById(R.id.ll_area);

        // Loaded once for display; the edit handlers re-read the record instead of changing this
        // instance. The checks below call methods on it with no null test, so getUser must return
        // a record for the current name.
        user = DBManager.getInstance().getUser(CommonUtils.getUserName());

        toolbar.setTitle("");
        window = new CustomPopupWindow(this);

        llAvatar.setOnClickListener(this);
        llNickname.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llArea.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each field is set only when non-empty, so the layout's default text stays for missing
        // values.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            GlideImgManager.glideLoader(this, user.getAvatar(), ivHead, 0);
        }

        if (!TextUtils.isEmpty(user.getNickName())) {
            tvNickName.setText(user.getNickName());
        }

        if (!TextUtils.isEmpty(user.getSex())) {
            tvSex.setText(user.getSex());
        }

        if (!TextUtils.isEmpty(user.getAddress())) {
            tvArea.setText(user.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                CommonUtils.backgroundAlpha(this, 0.7f);
                window.setPopView(this, R.layout.pop_upload);
                window.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Listeners are attached after setPopView and show, because getView returns the
                // newly set content; every button forwards to this same onClick.
                window.getView().findViewById(R.id.btn_album).setOnClickListener(this);
                window.getView().findViewById(R.id.btn_camera).setOnClickListener(this);
                window.getView().findViewById(R.id.btn_cancel).setOnClickListener(this);
                break;
            case R.id.ll_nickname:
                final EditText et = new EditText(this);
                new AlertDialog.Builder(this).setView(et).setTitle("修改用户名")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh record is read so saveUser writes the current stored fields. The
                        // entered text is saved as typed, even when empty.
                        UserBean user = DBManager.getInstance().getUser(CommonUtils.getUserName());
                        user.setNickName(et.getText().toString());
                        DBManager.getInstance().saveUser(user);
                        tvNickName.setText(et.getText().toString());
                        // The label was just set, and setNickName sets it again after its 2-second
                        // progress dialog.
                        setNickName(et.getText().toString());
                    }
                }).show();
                break;
            case R.id.ll_sex:
                CommonUtils.backgroundAlpha(this, 0.7f);
                window.setPopView(this, R.layout.pop_sex_select);
                window.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                window.getView().findViewById(R.id.btn_female).setOnClickListener(this);
                window.getView().findViewById(R.id.btn_male).setOnClickListener(this);
                window.getView().findViewById(R.id.btn_cancel).setOnClickListener(this);
                break;
            case R.id.ll_area:
                showPicker();
                break;
            // Sex is saved and shown before the delay; the popup stays open until setSex dismisses
            // it 2 seconds later.
            case R.id.btn_female:
                UserBean user = DBManager.getInstance().getUser(CommonUtils.getUserName());
                user.setSex("女");
                DBManager.getInstance().saveUser(user);
                tvSex.setText("女");
                setSex("女");
                break;
            case R.id.btn_male:
                UserBean user1 = DBManager.getInstance().getUser(CommonUtils.getUserName());
                user1.setSex("男");
                DBManager.getInstance().saveUser(user1);
                tvSex.setText("男");
                setSex("男");
                break;

            // Dismisses whichever popup content is showing, avatar menu or sex menu.
            case R.id.btn_cancel:
                if (window.isShowing()) {
                    window.dismiss();
                }
                break;

            case R.id.btn_camera:
                // Aspect 1:1 gives a square avatar crop; camera and album build the same options.
                CropOptions camera_cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                makeDir();
                // The output file name comes from CommonUtils.getImageFileName appended to sdPath;
                // makeDir runs first so the folder exists when the crop is written.
                Uri cameraImageUri = Uri.fromFile(new File(sdPath + CommonUtils.getImageFileName()));
                getTakePhoto().onPickFromCaptureWithCrop(cameraImageUri, camera_cropOptions);
                break;
            case R.id.btn_album:
                CropOptions pic_cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                makeDir();
                Uri imageUri = Uri.fromFile(new File(sdPath + CommonUtils.getImageFileName()));
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, pic_cropOptions);
                break;
        }
    }

    /**
     * Opens preset to the given province, city and district. Only the province wheel wraps around,
     * seven items are visible, and all three levels are shown.
     */
    private void showPicker() {
        CityPickerView cityPicker = new CityPickerView.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#54A6F9")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("江苏省")
                .city("常州市")
                .district("天宁区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();


        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // Names are joined with no separator, e.g. "江苏省" + "常州市" + "天宁区" gives
                // "江苏省常州市天宁区".
                setArea(province.getName() + city.getName() + district.getName());
            }

            // Cancelling leaves the area label and the stored address unchanged.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Does no saving itself, because the caller has already stored the nickname. The Handler is
     * created on the main thread, so the runnable also runs there after 2000 ms.
     */
    private void setNickName(final String name) {
        final ProgressDialog pb = new ProgressDialog(this);
        pb.setMessage("设置昵称中...");
        pb.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pb.dismiss();
                tvNickName.setText(name);
            }
        }, 2000);
    }

    /**
     * Besides updating the label, this is the step that closes the sex popup after a choice.
     */
    private void setSex(final String sex) {
        final ProgressDialog pb = new ProgressDialog(this);
        pb.setMessage("设置性别中...");
        pb.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pb.dismiss();
                tvSex.setText(sex);
                window.dismiss();
            }
        }, 2000);

    }

    /**
     * Unlike nickname and sex, the value is stored only inside the delayed runnable, through
     * updateUser under the Constant.ADDRESS key.
     */
    private void setArea(final String area) {
        final ProgressDialog pb = new ProgressDialog(this);
        pb.setMessage("设置地区中...");
        pb.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pb.dismiss();
                tvArea.setText(area);
                DBManager.getInstance().updateUser(Constant.ADDRESS, area);
            }
        }, 2000);

    }

    /**
     * mkdirs also creates missing parent folders; its boolean result is not checked.
     */
    private void makeDir() {
        File dirFile = new File(sdPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Called by TakePhotoActivity after a capture or gallery pick and its crop complete.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Closes the avatar-source popup that started the pick.
        if (window != null) {
            window.dismiss();
        }

        // The stored and displayed path is the image's original path from the result.
        String path = result.getImage().getOriginalPath();
        localPath = path;
        // The avatar is stored on the logged-in user's record, as the area is.
        DBManager.getInstance().updateUser(Constant.AVATAR, path);
        // Loaded with plain Glide here, while initView uses GlideImgManager.
        Glide.with(this).load(path).into(ivHead);
    }
}
