/*
 * Shows one health manager's home page: a header with photo, background, introduction, fan count
 * and follow button, above three tabs (articles, videos, messages) hosted in fragments. onCreate
 * binds views, injects healthManagerId from the route, adds or restores the fragments and calls
 * getManagerInfo. That request fills the header, sets isOwnHealthCollege and builds the share map,
 * shareUrl and shareImg that the share button and QR dialog read later. Follow, unfollow and
 * message requests update local views and counters without reloading the page. isLeaveMsg and
 * userMessageId, set by the leave-message button or by AnswerMsg, decide whether a send creates a
 * new message or a reply.
 */
package com.jk724.health.dietitian.activity;

import android.app.FragmentTransaction;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.HealthManagerResponce;
import com.jk724.health.common.net.support.bean.LeaveMgsEntity;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.PublishCollegeDialog;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.common.util.ImageUtils;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.QRCodeUtil;
import com.jk724.health.common.util.QRImgDialog;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.dietitian.fragment.HealthArticlesFragment;
import com.jk724.health.dietitian.fragment.HealthVideosFragment;
import com.jk724.health.dietitian.fragment.UserMessagesFragment;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by router path. Every request and the share URL use the injected healthManagerId, so the
 * route must supply it.
 */
@Route(path = "/manager/details")
public class ManagerDetailActivity extends BaseActivity {

    /**
     * Filled by RouterHelper.inject in onCreate. It is passed to the info, follow, unfollow and
     * new-message requests, the share URL and the fragment arguments.
     */
    @Autowired
    String healthManagerId;
    @BindView(R.id.iv_photo)
    LoaderImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rb_healthColumn)
    RadioButton rbHealthColumn;
    @BindView(R.id.rg_property)
    RadioGroup rgProperty;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.iv_managerBg)
    LoaderImageView iv_managerBg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_leaveMsg)
    TextView tvLeaveMsg;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;

    private NetApi netApi;
    /**
     * Fan count from the last info response. Follow and unfollow change it by one locally instead
     * of reloading, so 12 becomes 13 after a successful follow.
     */
    private int fansNm;
    HealthArticlesFragment healthArticlesFragment;
    HealthVideosFragment healthVideosFragment;
    UserMessagesFragment userMessagesFragment;
    /**
     * Set from each info response. It decides whether the scan and publish controls or the follow
     * button are shown, and which controls each tab shows.
     */
    public boolean isOwnHealthCollege = false;
    /**
     * Current follow state, changed only through changeAttentionView. A tap on the follow button
     * reads it to choose between asking to unfollow and following at once.
     */
    private boolean isIsSubscribe = false;
    /**
     * Share parameters title, desc, img and url. getManagerInfo fills them and the share button
     * passes them on. They stay empty until the first info response with a result arrives.
     */
    private Map<String, String> map = new HashMap<>();
    private QRImgDialog qrImgDialog;
    private String shareUrl;
    private String shareImg;
    /**
     * True means a send posts a new message to the manager. False means it replies to
     * userMessageId. The leave-message button sets it to true and AnswerMsg sets it to false; it
     * stays false after a reply until the leave-message button is tapped again.
     */
    private boolean isLeaveMsg = true;
    /**
     * Id of the message being replied to. A new message is always sent with id 0 instead.
     */
    private int userMessageId = 0;
    /**
     * Makes the first onResume skip its reload, since onCreate has just started the same request.
     */
    private boolean isfirst = true;
    private PublishCollegeDialog publishCollegeDialog;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_details);
        // Views must be bound and healthManagerId injected before addChildFragment copies the id
        // into the fragment arguments and before getManagerInfo sends it.
        ButterKnife.bind(this);
        RouterHelper.inject(this);
        // Fragments are created and added only on a fresh start. After a restore the three
        // fragment fields are looked up by tag among the restored fragments.
        if (savedInstanceState == null) {
            addChildFragment();
        } else {
            // The tags must match the ones given in addChildFragment, or these fields stay null
            // and the tab switching fails on hide and show.
            healthArticlesFragment = (HealthArticlesFragment) getFragmentManager().findFragmentByTag("healthArticles");
            healthVideosFragment = (HealthVideosFragment) getFragmentManager().findFragmentByTag("healthVideos");
            userMessagesFragment = (UserMessagesFragment) getFragmentManager().findFragmentByTag("userMessages");
        }
        ViewGroup.LayoutParams layoutParams = tvDec.getLayoutParams();
        // Sets the introduction text to about 70% of the screen width. The division comes first,
        // so 1085 px gives 108 * 7 = 756 px.
        layoutParams.width = DisplayUtils.getWidthPixels() / 10 * 7;
        initView();
        getManagerInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every later resume, for example when returning from login or publishing, the header
        // and all three lists are reloaded.
        if (!isfirst) {
            getManagerInfo();
            refreshData();
        }
        isfirst = false;
    }


    private void initView() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.c_btn_bigshare);
        // The keyboard's send key repeats the tv_sendMsg logic. A new message also records an
        // analytics event with the manager id. Returning false lets the default editor action
        // handling continue.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(etInput.getText().toString())) {
                        if (isLeaveMsg) {
                            showToast("请输入留言内容");
                        } else {
                            showToast("请输入回复内容");
                        }
                    } else {
                        UIHelper.hideSoftInputMethod(etInput);
                        if (isLeaveMsg) {
                            // A new message carries id 0 and the manager id. A reply carries the
                            // replied-to message id and a null manager id.
                            creatUserMsg(0, healthManagerId, etInput.getText().toString());
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("healthManagerId", healthManagerId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JKApplication.getApp().upBurypData("managers-home", "OnClick", "click-managers-message-add-submit", jsonObject.toString());
                        } else {
                            creatUserMsg(userMessageId, null, etInput.getText().toString());
                        }
                    }
                }
                return false;
            }
        });
        // While the input has focus, the back key is consumed by returning true, so it shows a
        // toast instead of closing the screen.
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKey = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showToast("软键盘隐藏");
                    isKey = true;
                }
                return isKey;
            }
        });
        // Each tab records its own analytics event, hides the keyboard, sets the publish and
        // leave-message controls, then hides the other two fragments and shows its own. All of
        // this is done in one transaction committed at the end. The fragment fields must be
        // non-null here.
        rgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                switch (checkedId) {
                    case R.id.rb_healthColumn:
                        JKApplication.getApp().upBurypData("managers-home", "OnSelect", "select-manager-articles", "");
                        UIHelper.hideSoftInputMethod(etInput);
                        tvLeaveMsg.setVisibility(View.GONE);
                        // The input bar is hidden on the article and video tabs. The message tab
                        // leaves it as it was, so a half-written message reappears when switching
                        // back.
                        llInput.setVisibility(View.GONE);
                        if (isOwnHealthCollege) {
                            llPublish.setVisibility(View.VISIBLE);
                        } else {
                            llPublish.setVisibility(View.GONE);
                        }
                        fm.hide(healthVideosFragment).hide(userMessagesFragment).show(healthArticlesFragment);
                        break;
                    case R.id.rb_message:
                        JKApplication.getApp().upBurypData("managers-home", "OnSelect", "select-managers-usermessage", "");
                        UIHelper.hideSoftInputMethod(etInput);
                        llPublish.setVisibility(View.GONE);
                        // An owner cannot leave a message on their own page, so the leave-message
                        // button is shown only to other users.
                        if (isOwnHealthCollege) {
                            tvLeaveMsg.setVisibility(View.GONE);
                        } else {
                            tvLeaveMsg.setVisibility(View.VISIBLE);
                        }
                        fm.hide(healthVideosFragment).hide(healthArticlesFragment).show(userMessagesFragment);
                        break;
                    case R.id.rb_video:
                        JKApplication.getApp().upBurypData("managers-home", "OnSelect", "select-manager-videos", "");
                        UIHelper.hideSoftInputMethod(etInput);
                        tvLeaveMsg.setVisibility(View.GONE);
                        llInput.setVisibility(View.GONE);
                        if (isOwnHealthCollege) {
                            llPublish.setVisibility(View.VISIBLE);
                        } else {
                            llPublish.setVisibility(View.GONE);
                        }
                        fm.hide(userMessagesFragment).hide(healthArticlesFragment).show(healthVideosFragment);
                        break;
                }
                fm.commit();
            }
        });
    }

    /**
     * All three fragments share one Bundle and go into the same container. The tags given here are
     * the ones onCreate uses to find them again after a restore.
     */
    private void addChildFragment() {
        healthArticlesFragment = new HealthArticlesFragment();
        healthVideosFragment = new HealthVideosFragment();
        userMessagesFragment = new UserMessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("healthManagerId", healthManagerId);
        bundle.putBoolean("isOwnHealthCollege", isOwnHealthCollege);
        healthArticlesFragment.setArguments(bundle);
        healthVideosFragment.setArguments(bundle);
        userMessagesFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, healthArticlesFragment, "healthArticles")
                .add(R.id.fragment_container, healthVideosFragment, "healthVideos")
                .add(R.id.fragment_container, userMessagesFragment, "userMessages")
                .commit();
        // A second transaction leaves only the articles fragment visible, which matches the
        // article tab being the first one selected.
        getFragmentManager().beginTransaction()
                .hide(healthVideosFragment)
                .hide(userMessagesFragment)
                .show(healthArticlesFragment)
                .commit();
    }

    /**
     * Updates the follow state, label and left icon. setBounds is needed because
     * setCompoundDrawables draws with the drawable's own bounds; without it the icon would have
     * zero size.
     */
    private void changeAttentionView(boolean isSubscribe) {
        if (isSubscribe) {
            isIsSubscribe = true;
            tvAttention.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.cancel_btn_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAttention.setCompoundDrawables(drawable, null, null, null);
        } else {
            isIsSubscribe = false;
            tvAttention.setText("关注");
            Drawable drawable = getResources().getDrawable(R.drawable.follow_btn_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAttention.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Shows the loading state and runs the request on the io scheduler with results on the main
     * thread. On success with a null result only the loading state is cleared. On error also only
     * loading is cleared, leaving the page as it was.
     */
    private void getManagerInfo() {
        showLoadding(true);
        netApi.getHealthManagerInfo(healthManagerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<HealthManagerResponce>() {
                    @Override
                    public void onNextSuccess(HealthManagerResponce value) {
                        showLoadding(false);
                        HealthManagerResponce.ResultBean resultBean = value.getResult();
                        if (resultBean != null) {
                            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) fl_head.getLayoutParams();
                            int screenWidth = DisplayUtils.getWidthPixels();
                            // The header height is two thirds of the screen width, so a 1080 px
                            // screen gives a 720 px header.
                            int  height = (screenWidth * 2) / 3;
                            lp.height = height;
                            // The progress, failure and placeholder images are the same drawable,
                            // all center-cropped, so the header looks the same before, during and
                            // after a failed load.
                            final GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                            GenericDraweeHierarchy hierarchy = builder.setProgressBarImage(
                                    R.drawable.studio_bg_photo, ScalingUtils.ScaleType.CENTER_CROP)
                                    .setFailureImage(
                                            R.drawable.studio_bg_photo, ScalingUtils.ScaleType.CENTER_CROP)
                                    .setPlaceholderImage(
                                            R.drawable.studio_bg_photo, ScalingUtils.ScaleType.CENTER_CROP)
                                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
                            iv_managerBg.setHierarchy(hierarchy);
                            ImageLoaderUtils.getInstance().loadImage(resultBean.getImgUrl(), iv_managerBg, "750_500");
                            ImageLoaderUtils.getInstance().loadCircleImage(resultBean.getUserPic(), ivPhoto);
                            tvName.setText(resultBean.getUserName());
                            tvTitle.setText(resultBean.getUserName() + "的主页");
                            tvDec.setText(resultBean.getIntroduction());
                            fansNm = resultBean.getFansQty();
                            tvFans.setText("粉丝：" + fansNm);
                            rbHealthColumn.setText("健康专栏（" + resultBean.getCollegeArticleQty() + "）");
                            rbVideo.setText("视频（" + resultBean.getCollegeCourseQty() + "）");
                            rbMessage.setText("留言（" + resultBean.getUserMessageQty() + "）");
                            // An owner gets the scan button, publish bar and a tappable fan count.
                            // Anyone else gets the follow button, set from the response's follow
                            // state.
                            isOwnHealthCollege = resultBean.isOwnHealthCollege();
                            if (isOwnHealthCollege) {
                                ivScan.setVisibility(View.VISIBLE);
                                tvAttention.setVisibility(View.GONE);
                                tvFans.setEnabled(true);
                                llPublish.setVisibility(View.VISIBLE);
                            } else {
                                ivScan.setVisibility(View.GONE);
                                tvAttention.setVisibility(View.VISIBLE);
                                llPublish.setVisibility(View.GONE);
                                tvFans.setEnabled(false);
                                changeAttentionView(resultBean.isIsSubscribe());
                            }
                            if (resultBean.isVIP()) {
                                vipIcon.setVisibility(View.VISIBLE);
                            } else {
                                vipIcon.setVisibility(View.GONE);
                            }
                            map.put("title", "【" + resultBean.getUserName() + "】的线上工作室");
                            map.put("desc", resultBean.getIntroduction());
                            // A picture path that contains "http" is shared as is; otherwise the
                            // image host is prepended. If userPic is empty, shareImg keeps its
                            // previous value, which is null on the first load.
                            if (!TextUtils.isEmpty(resultBean.getUserPic())) {
                                if (resultBean.getUserPic().contains("http")) {
                                    shareImg = resultBean.getUserPic();
                                } else {
                                    shareImg = "https://img.health-app.example" + resultBean.getUserPic();
                                }
                            }
                            map.put("img", shareImg);
                            // The share URL joins the API host, the manager page path, the manager
                            // id and the user's referral code as the icd parameter. The QR dialog
                            // encodes this same string.
                            shareUrl = URLConfig.URL_API_HOST + "/health-college/managers-home/" + healthManagerId+ "?icd=" + JK724Utils.getReferralCode();
                            map.put("url", shareUrl);
                            // The main layout is revealed only after a result has filled it.
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    /**
     * The caller disables tvAttention before this request. Both success and error enable it again,
     * so a second tap cannot start another request while one is in flight.
     */
    private void SubscribehealthManager() {
        netApi.SubscribehealthManager(healthManagerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showToast("关注成功");
                        tvAttention.setEnabled(true);
                        // A successful follow adds one fan locally and switches the button to the
                        // followed state.
                        fansNm = fansNm + 1;
                        tvFans.setText("粉丝：" + fansNm);
                        changeAttentionView(true);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        tvAttention.setEnabled(true);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * The same pattern as following. Success removes one fan locally and switches the button back
     * to the follow state.
     */
    private void UnsubscribehealthManager() {
        netApi.UnsubscribehealthManager(healthManagerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showToast("取消成功");
                        tvAttention.setEnabled(true);
                        fansNm = fansNm - 1;
                        tvFans.setText("粉丝：" + fansNm);
                        changeAttentionView(false);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showToast(e.getMessage());
                        tvAttention.setEnabled(true);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_attention, R.id.tv_sendMsg, R.id.tv_leaveMsg,
            R.id.iv_scan, R.id.tv_fans, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                RouterHelper.jump("/share/activity-path", map);
                break;
            case R.id.tv_attention:
                // Following needs a login, so a guest is sent to the login route and nothing else
                // happens.
                if (!UserConstant.isLogin) {
                    RouterHelper.jumpToLogin("login", 0);
                    return;
                }
                // The button stays disabled until the request finishes or the confirmation is
                // cancelled. Unfollowing asks for confirmation, while following starts at once.
                // The analytics event below is recorded in both cases, even before the dialog is
                // answered.
                tvAttention.setEnabled(false);
                if (isIsSubscribe) {
                    showSimpleAlertDialog("提示", "确定取消关注该营养师吗？", true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling only enables the button again; the follow state is
                            // unchanged.
                            tvAttention.setEnabled(true);
                            dismissDialog();

                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UnsubscribehealthManager();
                            dismissDialog();
                        }
                    });
                } else {
                    SubscribehealthManager();
                }
                JSONObject jsonObje = new JSONObject();
                try {
                    jsonObje.put("healthManagerId",healthManagerId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("managers-home","OnClick","click-immediateattention", jsonObje.toString());
                break;
            case R.id.tv_sendMsg:
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    if (isLeaveMsg) {
                        showToast("请输入留言内容");
                    } else {
                        showToast("请输入回复内容");
                    }
                } else {
                    UIHelper.hideSoftInputMethod(etInput);
                    if (isLeaveMsg) {
                        creatUserMsg(0, healthManagerId, etInput.getText().toString());
                    } else {
                        creatUserMsg(userMessageId, null, etInput.getText().toString());
                    }
                }
                break;
            case R.id.iv_scan:
                // An open QR dialog is closed first, so showQRImg can rebuild the image and show
                // the dialog again.
                if (null != qrImgDialog && qrImgDialog.isShowing()) {
                    qrImgDialog.dismiss();
                }
                showQRImg();
                break;
            case R.id.tv_leaveMsg:
                // Leaving a message needs a login. Otherwise this switches to new-message mode,
                // opens the input bar with the keyboard and hides this button until the send
                // succeeds.
                if (!UserConstant.isLogin) {
                    RouterHelper.jumpToLogin("login", 0);
                } else {
                    isLeaveMsg = true;
                    UIHelper.showSoftInputMethod(etInput);
                    llInput.setVisibility(View.VISIBLE);
                    tvLeaveMsg.setVisibility(View.GONE);
                    JKApplication.getApp().upBurypData("managers-home", "OnClick", "click-managers-content-public", "");
                }
                break;
            case R.id.tv_fans:
                // Fans open through jumpToMyfans. The fan count can only be tapped when
                // isOwnHealthCollege is true, because that is the only case where getManagerInfo
                // enables it.
                RouterHelper.jumpToMyfans();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("healthManagerId", healthManagerId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("managers-home", "OnGo", "go-my-fans", jsonObject.toString());
                break;
            case R.id.tv_publish:
                // A new dialog is created on each tap. onDestroy dismisses the last one if it is
                // still showing.
                publishCollegeDialog = new PublishCollegeDialog(mContext);
                publishCollegeDialog.show();
                break;
        }
    }

    /**
     * Reuses one dialog. The QR image of shareUrl, with the bitmap from shareImg, is written at
     * 800 by 800 to a new file on a background thread, then decoded and shown on the UI thread.
     * Nothing is shown if creation fails. shareUrl must already be set by getManagerInfo.
     */
    private void showQRImg() {
        if (null == qrImgDialog) {
            qrImgDialog = new QRImgDialog(mContext);
        }

        // The millisecond timestamp gives each build its own file name, so a new image never
        // reuses an earlier file.
        String filePath = UIHelper.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QRCodeUtil.createQRImage(shareUrl.trim(), 800, 800,
                        ImageUtils.getbitmap(shareImg), filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy sets qrImgDialog to null, so a result that arrives after
                            // the screen is gone is dropped here.
                            if (null != qrImgDialog) {
                                qrImgDialog.setImageQR(BitmapFactory.decodeFile(filePath));
                                qrImgDialog.show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * On success the input is hidden and cleared, the leave-message button reappears only in
     * new-message mode, and the message list is reloaded. On error nothing changes, so the typed
     * text stays in the input.
     */
    private void creatUserMsg(int userMessageId, String healthManagerId, String content) {
        LeaveMgsEntity leaveMgsEntity = new LeaveMgsEntity(userMessageId, healthManagerId, content);
        netApi.creatUserMsg(leaveMgsEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        llInput.setVisibility(View.GONE);
                        etInput.setText("");
                        if (isLeaveMsg) {
                            tvLeaveMsg.setVisibility(View.VISIBLE);
                        } else {
                            tvLeaveMsg.setVisibility(View.GONE);
                        }
                        refreshUserMsg();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {

                    }
                });
    }


    /**
     * Switches to reply mode for the message with this id, so the next send posts a reply instead
     * of a new message. Reply mode lasts until the leave-message button is tapped.
     */
    public void AnswerMsg(int id) {
        isLeaveMsg = false;
        userMessageId = id;
        llInput.setVisibility(View.VISIBLE);
        UIHelper.showSoftInputMethod(etInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed if still showing, so no dialog outlives the screen. qrImgDialog
        // is always cleared so that a QR build still running skips showing it.
        if (null != publishCollegeDialog && publishCollegeDialog.isShowing()) {
            publishCollegeDialog.dismiss();
            publishCollegeDialog = null;
        }
        if (null != qrImgDialog && qrImgDialog.isShowing()) {
            qrImgDialog.dismiss();
        }
        qrImgDialog = null;
    }

    /**
     * Reloads all three lists. Each helper skips a fragment that is not there.
     */
    private void refreshData() {
        refreshColumn();
        refreshVideo();
        refreshUserMsg();
    }

    /**
     * 刷新留言
     */
    private void refreshUserMsg() {
        // Null when the fragment was not found after a restore.
        if (null != userMessagesFragment) {
            userMessagesFragment.getUserMessages(true);
        }
    }

    private void refreshColumn() {
        if (null != healthArticlesFragment) {
            // Skipped when the articles fragment is absent.
            healthArticlesFragment.getHealthArticles(true);
        }
    }

    private void refreshVideo() {
        if (null != healthVideosFragment) {
            // Skipped when the videos fragment is absent.
            healthVideosFragment.getHealthVideos(true);
        }
    }

}
