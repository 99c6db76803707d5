/*
 * Shows and edits the signed-in user's profile: nickname, phone, sex, birthday, head image, QR
 * image and certification state, plus a logout action. On creation it binds the views, registers
 * five result handlers with PersonalDataModel and requests the profile and the certification
 * state, and the responses fill the views. Tapping the head or QR row stores the row id in select,
 * runs the pick and crop flow through onActivityResult, and uploads the cropped file. The URL that
 * comes back lands in fileHead or fileQR. save then sends those URLs with the edited fields, and
 * isClick blocks repeat saves until the save response resets it.
 */
package com.jk724.health.view.my.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.CarCertifyStateEntity;
import com.jk724.health.common.net.support.bean.UserDetailResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.ActionSheetDialog;
import com.jk724.health.common.ui.CustomDatePickerDialog;
import com.jk724.health.common.ui.LinearLayoutForDatePicker;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.DateUtil;
import com.jk724.health.common.util.FileUtils;
import com.jk724.health.common.util.ImageUtils;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.common.util.PictureUtils;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.common.util.TimeUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.EditOutClickActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;

/**
 * 个人资料
 */
@Route(path = "/users/user-info")
public class PersonalDataActivity extends EditOutClickActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    LoaderImageView ivHead;               //头像
    @BindView(R.id.tv_name)
    EditText tvName;                //昵称
    @BindView(R.id.tv_phone)
    TextView tv_phone;              //手机号
    @BindView(R.id.tv_sex)
    TextView tvSex;                 //性别
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;            //出生日期
    @BindView(R.id.liv_QRcode)
    LoaderImageView ivQR;                 //二维码
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_state)
    TextView tvState;               //认证状态
    @BindView(R.id.ll_certify)
    LinearLayout llCertify;         //认证

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;        //昵称
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;           //出生日期
    @BindView(R.id.ll_address)
    LinearLayout llAddress;         //地址
    @BindView(R.id.ll_QR)
    LinearLayout llQR;              //二维码
    @BindView(R.id.ll_rootView)
    RelativeLayout llRootView;

    @BindView(R.id.tv_address)
    TextView tvAddress;



    /**
     * URL returned by the head image upload. It stays null until an upload succeeds and is passed
     * to save unchanged.
     */
    private String fileHead;                //头像

    /**
     * URL returned by the QR image upload. Like fileHead, it is null until an upload succeeds.
     */
    private String fileQR;                  //二维码
    /**
     * Built on the first birthday tap and reused after that; onDestroy dismisses it.
     */
    private CustomDatePickerDialog mDatePicker;
    /**
     * Id of the last tapped row. The crop branch of onActivityResult reads it to decide whether
     * the cropped image is the head image or the QR image.
     */
    private int select;
    private PersonalDataModel mModel;
    /**
     * Status string from the certification response. It is null until that response arrives, so a
     * tap on the certify row before then opens mobile certification.
     */
    private String certifyState = null;

    @Override
    protected void setupActivityComponent(AppComponent component) {
        mModel = new PersonalDataModel(component.getNetApi());
        // The handler order matches the first argument the model passes to onSuccess: 0 user
        // detail, 1 head upload, 2 QR upload, 3 save, 4 certification state. The casts in each
        // handler depend on that pairing.
        mModel.addResponseAble(new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object userDetail) {
                if(code == ResponseAlbe.SUCCESS){
                    setUserDetail((UserDetailResponse.UserDetailInfo) userDetail);
                }
                // Both requests in getUserDetail share one loading indicator, so whichever
                // response arrives first hides it.
                showLoadding(false);
            }
        },new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object entity) {
                if(code == ResponseAlbe.SUCCESS){
                    // Keeps the uploaded head URL for the next save. On error the previous value
                    // stays.
                    fileHead = entity != null ? entity.toString() : null;
                }
                showLoadding(false);
            }
        },new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object entity) {
                if(code == ResponseAlbe.SUCCESS){
                    fileQR = entity != null ? entity.toString() : null;
                }
                showLoadding(false);
            }
        },new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object entity) {
                if(code == ResponseAlbe.SUCCESS){
                    finish();
                }else{
                    JKToast.showToast("保存失败");
                }

                // Reset on both outcomes so that a failed save can be tried again.
                isClick = false;
                showLoadding(false);
            }
        },new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                if(code == ResponseAlbe.SUCCESS){
                    CarCertifyStateEntity entity = (CarCertifyStateEntity) o;
                    CarCertifyStateEntity.ResultBean resultBean = entity.getResult();
                    //状态：0待审核，1已认证，2认证失败
                    certifyState = resultBean.getStatus();
                    // An empty status shows 去认证. Otherwise getStateStr maps it, so "1" becomes
                    // 已认证.
                    if(!TextUtils.isEmpty(resultBean.getStatus()))
                        tvState.setText(getStateStr(resultBean.getStatus()));
                    else
                        tvState.setText("去认证");
                }
                showLoadding(false);
            }
        });
    }

    /**
     * Maps "0", "1" and "2" to their labels. Any other value, such as "3", falls back to 去认证. A
     * null would throw in a string switch, which is why the caller checks for empty first.
     */
    private String getStateStr(String status) {
        String text = "去认证";
        switch(status){
            case "0"://待审核
                text = "待审核";
                break;
            case "1"://已认证
                text = "已认证";
                break;
            case "2"://认证失败
                text = "认证失败";
                break;
        }
        return text;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown to the model and drops the reference so later callbacks cannot reach it
        // through this field.
        if(mModel != null){
            mModel.onDestory();
            mModel = null;
        }
        if(mDatePicker != null){
            mDatePicker.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Binding must come before initView and initData because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("个人资料");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("退出");
    }


    private void initData() {
        llHead.setOnClickListener(this);
        llNickName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llBirth.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llQR.setOnClickListener(this);
        llCertify.setOnClickListener(this);

        getUserDetail();
    }

    /**
     * Starts the profile and certification requests together. Their results come back through the
     * handlers registered in setupActivityComponent.
     */
    private void getUserDetail() {
        showLoadding(true);
        mModel.getUserDetailInfo();
        mModel.getCardVertifyState();
    }

    private void setUserDetail(UserDetailResponse.UserDetailInfo userDetail) {
        tvName.setText(userDetail.getName());
        tv_phone.setText(userDetail.getPhoneNumber());
        UserDetailResponse.UserProfile profile = userDetail.getProfile();
        if(profile != null){
            tvBirthday.setText(JK724Utils.formatterBirthdayTime(profile.getBirthday()));
            Integer gender = profile.getGender();
            // A null gender shows 请选择, 0 shows 女, and any other value shows 男.
            tvSex.setText(gender == null ? "请选择" : (gender == 0 ? "女" : "男"));
        }else{
            // Without a profile, sex and birthday get fixed defaults, and save sends them back
            // unless the user edits them.
            tvSex.setText("男");
            tvBirthday.setText("2017-1-1");
        }

        String headImgURL = userDetail.getHeadImgURL();
        // An empty head URL shows the bundled placeholder drawable instead.
        if(TextUtils.isEmpty(headImgURL))
            ImageLoaderUtils.getInstance().loadUriCircleImage(ImageLoaderUtils.getResourceUrl(R.drawable.center_btn_photo), ivHead);
        else
            ImageLoaderUtils.getInstance().loadCircleImage(headImgURL, ivHead);

        String weChatQRCodeImgURL = userDetail.getWeChatQRCodeImgURL();
        // The QR view is left as it is when no URL comes back.
        if(!TextUtils.isEmpty(weChatQRCodeImgURL)){
            ImageLoaderUtils.getInstance().loadImage(weChatQRCodeImgURL,ivQR);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void onClick(View view) {
        // Recorded on every tap, so the last row tapped decides where the crop result goes.
        select = view.getId();
        switch (view.getId()) {
            case R.id.ll_head:
                // The picked image returns through onActivityResult.
                new PictureUtils().doPickPhotoAction(this, false, false);
                break;
            case R.id.ll_nickName:
                break;
            case R.id.ll_sex:
                // The choice only changes the label. save turns 男 into "1" and any other text,
                // including 请选择, into "0".
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Gray,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvSex.setText("男");
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Gray,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvSex.setText("女");
                                    }
                                })
                        .show();
                break;
            case R.id.ll_birth:
                //点击弹出生日期对话框
                if (mDatePicker == null) {
                    mDatePicker = new CustomDatePickerDialog(mContext
                            , new LinearLayoutForDatePicker.DatePickListener() {
                        @Override
                        public void DatePick(int year1, int month1, int theCurYear1, String date) {
                            // Writes the picked numbers without padding, so 1990, 3, 7 gives
                            // 1990-3-7, the same form as the 2017-1-1 default.
                            tvBirthday.setText(year1 + "-" + month1 + "-" + theCurYear1);
                            mDatePicker.dismiss();
                        }
                    });
                    // Today's date, split on hyphens, gives the year, month and day limits and the
                    // first selection. The year range starts at 1949.
                    String todayDate = DateUtil.getTodayDate();
                    String[] datas = todayDate.split("-");
                    mDatePicker.setTitle("请选择出生日期")
                            .setYearMonthDayRange(1949, Integer.parseInt(datas[0])
                                    , 1, Integer.parseInt(datas[1])
                                    , 1, Integer.parseInt(datas[2]));
                    if(datas != null && datas.length == 3)
                        mDatePicker.setCurrentSelectTime(Integer.parseInt(datas[0])
                                , Integer.parseInt(datas[1])
                                , Integer.parseInt(datas[2]));
                }
                mDatePicker.showDialog();
                break;
            case R.id.ll_address:
                //跳转至收货地址页面
                RouterHelper.jumpToAddressManager();
                break;
            case R.id.ll_QR:
                // Uses the same picker as the head row; the value in select tells the two apart
                // later.
                new PictureUtils().doPickPhotoAction(this, false, false);
                break;
            case R.id.ll_certify:
                // Any known status, including pending or failed, opens the result page. Only an
                // unknown or empty status opens mobile certification.
                if(TextUtils.isEmpty(certifyState))
                    RouterHelper.jumToMobileCertify();
                else
                    RouterHelper.jumToCertifyResult();
                break;
        }

    }

    /**
     * Runs the image flow in steps: a camera or album result is sent to crop, and the crop result
     * is saved, shown and uploaded. Results that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 结果码为成功时
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureUtils.REQUEST_CAMERA:
                    // 拍照后截取
                    if (PictureUtils.hasSdcard()) {
                        // The camera photo sits in external storage under PictureUtils.picTime
                        // plus _pic.png. The same name is rebuilt here so that file can be
                        // cropped.
                        File tempFile = new File(Environment.getExternalStorageDirectory(),
                                PictureUtils.picTime
                                + "_pic.png");
                        PictureUtils.crop(this, Uri.fromFile(tempFile));
                    } else {
                        JKToast.showToast("未找到存储卡，无法存储照片！");
                    }
                    break;
                case PictureUtils.REQUEST_ALBUM:
                    // An album result without data does nothing.
                    if (data != null) {
                        Uri uri = data.getData();
                        PictureUtils.crop(this, uri);
                    }
                    break;
                case PictureUtils.REQUEST_CROP: {
                    // 真正更新视图 截取后返回

                    showLoadding(true);
                    try {
                        // The yyyyMMddHHmmss pattern gives a 14-digit name, so two crops within
                        // the same second would map to the same path.
                        String path = FileUtils.getInst().getPhotoSavedPath() + "/" + TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss");
                        File pictureFile = ImageUtils.getImageSaveFile(path, false);
                        // The cropped bitmap arrives in the extras under "data". If the extras are
                        // missing, this throws and the catch only hides the loading indicator.
                        Bitmap bitmap = data.getExtras().getParcelable("data");
                        PictureUtils.toSaveAndShow(pictureFile, bitmap, new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registering the disposable with the model lets its teardown
                                // cancel the save.
                                mModel.addSubscrebe(d);
                            }

                            @Override
                            public void onNext(String fileName) {
                                // The loading indicator stays on until the matching upload handler
                                // (slot 1 or 2) hides it.
                                if(select == R.id.ll_head){
                                    ImageLoaderUtils.getInstance().loadUriCircleImage(Uri.fromFile(pictureFile), ivHead);
                                    mModel.updataImg(pictureFile.getAbsolutePath(),true);
                                }else if(select == R.id.ll_QR){
                                    ImageLoaderUtils.getInstance().loadUriImage(Uri.fromFile(pictureFile), ivQR);
                                    mModel.updataImg(pictureFile.getAbsolutePath(),false);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showLoadding(false);
                                JKToast.showToast("图片保存失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    } catch (Exception e) {
                        showLoadding(false);
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Blocks repeat saves while one is in flight. Only the save handler clears it.
     */
    private boolean isClick = false;


    public void save(View view) {
        // A blank or whitespace-only nickname stops the save before any request is made.
        String name = tvName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            JKToast.showToast("请输入昵称");
            return;
        }
        if(!isClick) {
            isClick = true;
            showLoadding(true);
            // The argument order matters: head URL, nickname, sex code, QR URL, birthday text. The
            // URLs are null when nothing has been uploaded in this session.
            mModel.saveUseData(fileHead, name,
                    "男".equals(tvSex.getText()) ? "1" : "0",
                    fileQR,
                    tvBirthday.getText().toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Clears the login first, then sends the user to the main index.
                JK724Utils.outLogin();
                JKToast.showToast("已退出登录！");
                RouterHelper.jumpToMainIndex(0);
                // The alias is built from getUserId after outLogin has run. 1096 is passed as the
                // sequence argument.
                JPushInterface.setAlias(this,
                        1096
                        ,"jk724_"+ JK724Utils.getUserId());
                // Resets the stored cart count to zero.
                SPUtil.setParam(mContext,"carcount",0);

                // Two separate broadcasts share the MainActivity action string and differ only in
                // the action extra: outLogin, then shopCount.
                Intent intent = new Intent("MainActivity");
                intent.putExtra("action","outLogin");
                sendBroadcast(intent);

                Intent i = new Intent("MainActivity");
                i.putExtra("action","shopCount");
                sendBroadcast(i);

                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework handling, passes the result on to PermissionUtil.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
