/*
 * Plays one video whose details are fetched by id, and shows its title, play count and a list of
 * recommended videos below it. onCreate reads the id and share url from the intent, wires the
 * click handlers and the comment input dialog, then starts the single detail request. A successful
 * reply flows into resolveData, which sets up the player and builds one row per recommendation.
 * Tapping a row switches the player to that video. Sending a comment needs a login and only shows
 * a timed progress dialog and a toast. Leaving the screen releases every video on pause; on
 * destroy the screen cancels its requests and closes that dialog.
 */
package com.TalriRo.TalriRoTz.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;
import com.TalriRo.TalriRoTz.utils.CommonUtils;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.TalriRo.TalriRoTz.view.TCInputTextMsgDialog;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class LiveDetailActivity extends AppCompatActivity implements View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener {

    private String TAG = LiveDetailActivity.class.getSimpleName();

    private JZVideoPlayerStandard jzVideoPlayerStandard;

    private TextView tvTitle;

    private TextView tvPlayCount;

    private LinearLayout llRecommend;

    /**
     * Read from the "id" extra and sent as the "vid" parameter of the detail request.
     */
    private String id;

    private OnProcessFragment loadingFragment;

    /**
     * Read from the "url" extra; it is only used as the text shared from the share button.
     */
    private String url;

    private ImageView mIvBack;

    private ImageView mIvShare;

    private ImageView full;

    private EditText etComment;

    private TCInputTextMsgDialog mInputTextMsgDialog;

    /**
     * Progress of a comment being sent; closed at the latest when the screen is destroyed.
     */
    private ProgressDialog pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);

        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        loadingFragment = new OnProcessFragment();

        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        etComment = (EditText) findViewById(R.id.et_comment);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvPlayCount = (TextView) findViewById(R.id.tv_play_count);
        llRecommend = (LinearLayout) findViewById(R.id.ll_recommend);

        mIvShare.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        etComment.setOnClickListener(this);

        // Created once and reused for every comment; registering this activity as the listener
        // routes the entered text to onTextSend.
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        getVideoDetail();
    }


    private void getVideoDetail() {

        // The request is tagged with this activity, and onDestroy cancels the requests of that tag,
        // so the callbacks are not left running after the screen closes.
        OkGo.<LiveDetailData>post(ApiConfig.liveDetail)
                .tag(this)
                .params("vid", id)
                .params("system", "android")
                .execute(new JsonCallback<LiveDetailData>() {
                    // The loading dialog is shown when the request starts and dismissed in both
                    // the success and the error callbacks.
                    @Override
                    public void onStart(Request<LiveDetailData, ? extends Request> request) {
                        super.onStart(request);
                        loadingFragment.show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(Response<LiveDetailData> response) {
                        super.onSuccess(response);
                        loadingFragment.dismiss();
                        // Only an HTTP 200 reply is parsed; any other code just closes the loading
                        // dialog and leaves the screen empty.
                        if (response.code() == 200) {
                            LiveDetailData data = response.body();
                            resolveData(data);
                        }
                    }

                    @Override
                    public void onError(Response<LiveDetailData> response) {
                        super.onError(response);
                        loadingFragment.dismiss();
                    }
                });

    }

    /**
     * Expects the reply's data, info and list parts to be present; info drives the main player and
     * list fills the recommendation rows.
     */
    private void resolveData(LiveDetailData data) {
        LiveDetailData.DataBean dataBean = data.getData();
        LiveDetailData.DataBean.InfoBean liveInfo = dataBean.getInfo();
        List<LiveDetailData.DataBean.ListBean> recommendList = dataBean.getList();


        String playUrl = liveInfo.getUrl();
        jzVideoPlayerStandard.setUp(playUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, liveInfo.getTitle());
        // The player's own back button is made visible and closes the screen.
        jzVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
        jzVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(liveInfo.getTitle());
        tvPlayCount.setText(liveInfo.getPlay_count());


        // One pair of drawables is shared by every row; setCompoundDrawables draws them at the
        // bounds set here, so bounds must be set before they are attached.
        Drawable left = getResources().getDrawable(R.drawable.sp_timslong);
        Drawable left2 = getResources().getDrawable(R.drawable.sp_times);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        left2.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());


        Glide.with(this).load(liveInfo.getPicture()).into(jzVideoPlayerStandard.thumbImageView);

        for (final LiveDetailData.DataBean.ListBean bean : recommendList) {
            // Each row is inflated with no parent and appended to llRecommend, keeping the reply's
            // order.
            View view = LayoutInflater.from(this).inflate(R.layout.item_recommend, null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_recommend_content);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvPlayCount = (TextView) view.findViewById(R.id.tv_play_count);

            tvTitle.setText(bean.getTitle());
            // The publish time is formatted through CommonUtils.stampToDate2 before display.
            tvTime.setText(CommonUtils.stampToDate2(bean.getPublish_time()));
            tvPlayCount.setText(bean.getPlay_count());

            tvTime.setCompoundDrawables(left,null,null,null);
            tvPlayCount.setCompoundDrawables(left2,null,null,null);

            Glide.with(this).load(bean.getPicture()).into(ivImage);
            llRecommend.addView(view);

            // A row tap only reloads the player and its thumbnail with that item; no new request
            // is made, and the title and play count views above keep the first video's values.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jzVideoPlayerStandard.setUp(bean.getUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, bean.getTitle());
                    Glide.with(LiveDetailActivity.this).load(bean.getPicture()).into(jzVideoPlayerStandard.thumbImageView);
                }
            });
        }
    }


    /**
     * The input dialog is stretched to the full display width, and the soft keyboard is asked to
     * appear as it opens.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, it returns true and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos on pause stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (pb != null) {
            pb.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_comment:
                showInputMsgDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                // Shares the url extra as plain text through a system chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextSend(String msg) {
        // An empty stored password from CommonUtils counts as not logged in, so only a toast asks
        // the user to log in.
        if (TextUtils.isEmpty(CommonUtils.getPassword())){
            ToastUtil.showToast("请先登录");
        }else{
            // The toast is built up front and kept final so the delayed task can show it.
            final Toast toast = Toast.makeText(this, "提交成功,等待审核", Toast.LENGTH_LONG);

            pb = new ProgressDialog(this);

            pb.setMessage("正在提交中...");

            pb.show();

            // After 2000 ms the task closes the progress dialog and shows the toast centred; pb is
            // a field so onDestroy can reach the same dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.dismiss();// 关闭ProgressDialog
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }, 2000);
        }

    }
}
