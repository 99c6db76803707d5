/*
 * Screen for writing or editing a health video post, which has a title, a cover image, an
 * introduction, an uploaded video and up to five recommended products, sent as a publication or a
 * draft. Router-injected extras pick the mode: editBean pre-fills the form, and a non-empty
 * draftId fetches a draft first. A picked video waits for upload credentials and then goes to the
 * VOD upload client, whose success sets videoId. A picked cover is cropped to a file and uploaded
 * to get coverUrl. publishVideo reads these fields and the product ids stored as view tags in
 * llItems.
 */
package com.jk724.health.dietitian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AddProductListResponce;
import com.jk724.health.common.net.support.bean.StsCredentResponce;
import com.jk724.health.common.net.support.bean.SubmitVideoEntity;
import com.jk724.health.common.net.support.bean.UpdataResponse;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.ActionSheetDialog;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.UpLoadProgressDialog;
import com.jk724.health.common.util.FileUtils;
import com.jk724.health.common.util.ImageUtils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.TimeUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.common.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Route path by which the router opens this screen; the Autowired fields below are filled from the
 * starting intent's extras under their own names.
 */
@Route(path = "/publis/video")
public class HealthVideoActivity extends BaseActivity {

    @BindView(R.id.iv_deleteVedio)
    ImageView ivDeleteVedio;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_vedioTitle)
    EditText etVedioTitle;
    @BindView(R.id.iv_photo)
    LoaderImageView ivPhoto;
    @BindView(R.id.iv_deleteCover)
    ImageView ivDeleteCover;
    @BindView(R.id.et_vedioTag)
    EditText etVedioTag;
    @BindView(R.id.tv_addCover)
    TextView tvAddCover;
    @BindView(R.id.rich_edit)
    EditText richEdit;
    @BindView(R.id.ll_items)
    LinearLayout llItems;
    @BindView(R.id.tv_wifiState)
    TextView tvWifiState;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_addVedio)
    TextView tvAddVedio;
    @BindView(R.id.iv_videoBtn)
    ImageView ivVideoBtn;
    @BindView(R.id.iv_vedioShow)
    LoaderImageView ivVedioShow;
    /**
     * Post being edited. When it is non-null, initData copies it into the form, and the back
     * button and publishVideo use it to choose their exit flow.
     */
    @Autowired
    VideoDetailsResponce.ResultBean editBean;
    /**
     * Server id of a draft to reopen. When it is non-empty, initView fetches its details, and
     * publishVideo sends it as the entity id in preference to id.
     */
    @Autowired
    String draftId;
    /**
     * 推荐商品标识
     */
    public static final int REQUEST_CODE_CHOOSE_PRODUCT = 6;
    /**
     * 选择封面标识
     */
    public static final int REQUEST_CODE_CHOOSE_COVER = 9;
    /**
     * 选择视频标识
     */
    public static final int REQUEST_CODE_CHOOSE_VEDIO = 3;
    /**
     * 截图的Tag;
     **/
    public static final int PHOTO_REQUEST_CUT = 10;
    private UpLoadProgressDialog progressDialog;
    /**
     * Id of an existing post, sent as the entity id only when draftId is empty.
     */
    @Autowired
    String id;
    private NetApi netApi;
    private LayoutInflater layoutInflater;
    /**
     * Holds the server URL returned by uploadImg or the edit bean's cover; empty or null means no
     * cover, which blocks publishing.
     */
    private String coverUrl;//封面
    /**
     * Products last returned by the product picker; delete buttons on rows added from that result
     * also drop the matching ids here.
     */
    private List<AddProductListResponce.ResultBean.ItemsBean> selItemsLis = new ArrayList<>();
    /**
     * Created in initUploader and released in onDestroy; every upload, pause, resume and cancel in
     * this screen goes through this one client.
     */
    VODSVideoUploadClient vodsVideoUploadClient = null;
    /**
     * 视频上传地址
     */
    private String videoPath;

    /**
     * The HTTP config and svideoInfo are built once in initUploader and reused for every upload
     * session; svideoInfo gets new values on each pick in initVideoInfo.
     */
    VodHttpClientConfig vodHttpClientConfig;
    VodSessionCreateInfo vodSessionCreateInfo;
    SvideoInfo svideoInfo;
    /**
     * Content Uri of the picked video, used only to draw its thumbnail in initVideoViewShow.
     */
    private Uri videoUri;
    /**
     * Set true when upLoadVideo starts an upload so that delectVideo cancels it; false for an
     * edited post whose video is already on the server.
     */
    private boolean canCancle = false;
    /**
     * Target file of the crop step; kept as a field because the crop result comes back in a later
     * onActivityResult call, which uploads this file.
     */
    private File jpgFile;
    /**
     * Id from a finished upload or from the edit bean; initVideoViewHide clears it, and publishing
     * requires it to be non-empty.
     */
    private String videoId;
    /**
     * Video id the edit bean arrived with; after publishing, a videoId that differs from it means
     * a new video was uploaded and triggers the processing notice.
     */
    private String editvideoId;
    /**
     * Set by the network receiver when it pauses the upload, so that a later Wi‑Fi event knows to
     * resume it.
     */
    private boolean isPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_video);

        // Views are bound first because initView and initData write to them; inject must run
        // before initView, which reads editBean and draftId.
        ButterKnife.bind(this);
        RouterHelper.inject(this);
        initUploader();
        initView();
    }

    /**
     * Creates and initialises the upload client and the shared HTTP config: two retries and 15 000
     * ms (15 * 1000) for both the connect timeout and the socket timeout.
     */
    private void initUploader() {
        // 初始化上传
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        //设置http超时时间
        vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        // 设置上传信息
        svideoInfo = new SvideoInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the Wi‑Fi hint reflects network changes made while the screen
        // was in the background.
        if (UIHelper.isWifi(mContext)) {
            tvWifiState.setText("当前网络环境为wifi");
        } else {
            tvWifiState.setText("未连接无线网，建议通过wifi上传");
        }
    }

    /**
     * Sets the empty-form visibility before any pre-fill, so initData only has to reveal the parts
     * it has data for.
     */
    private void initView() {
        tvTitle.setText("健康视频");
        tvSend.setVisibility(View.VISIBLE);
        tvSend.setEnabled(true);
        ivVideoBtn.setVisibility(View.GONE);
        ivDeleteVedio.setVisibility(View.GONE);
        ivDeleteCover.setVisibility(View.GONE);
        progressDialog = new UpLoadProgressDialog(mContext);
        layoutInflater = LayoutInflater.from(mContext);
        // Both branches can run: editBean fills the form at once, and a draft's details, when they
        // arrive, replace editBean and fill the form again.
        if (editBean != null) {
            initData();
        }
        if (!TextUtils.isEmpty(draftId))
            getVideoDetails();
    }

    /**
     * Copies editBean into the form; getVideoDetails also calls it after a draft loads.
     */
    private void initData() {
        etVedioTitle.setText(editBean.getTitle());
        richEdit.setText(editBean.getIntroduction());
        VideoDetailsResponce.ResultBean.VideoInfoBean videoInfoBean = editBean.getVideoInfo();
        videoId = videoInfoBean.getVideoId();
        // Keeping a copy of the original id lets publishVideo detect whether the user replaced the
        // video.
        editvideoId = videoId;
        // The video already lives on the server, so deleting it must not call cancel on the
        // client.
        canCancle = false;
        // Without a snapshot URL the add-video prompt stays visible even though videoId is set.
        if (!TextUtils.isEmpty(videoInfoBean.getSnapshot())) {
            ImageLoaderUtils.getInstance().loadImage(videoInfoBean.getSnapshot(), ivVedioShow, "100");
            tvAddVedio.setVisibility(View.GONE);
            ivVideoBtn.setVisibility(View.VISIBLE);
            ivDeleteVedio.setVisibility(View.VISIBLE);
        }
        // An empty or null cover URL leaves the add-cover prompt in place.
        coverUrl = videoInfoBean.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().loadImage(coverUrl, ivPhoto, "240_135");
            tvAddCover.setVisibility(View.GONE);
            ivDeleteCover.setVisibility(View.VISIBLE);
        }

        List<VideoDetailsResponce.ResultBean.RelatedGoodsBean> relatedGoodsBeanList = editBean.getRelatedGoods();
        // Existing rows are cleared before adding, so a second call (edit bean first, draft
        // details later) does not duplicate rows; an empty goods list leaves the current rows
        // untouched.
        if (!StringUtils.isEmptyList(relatedGoodsBeanList)) {
            //插入VideoProduct到LinearLayout
            llItems.removeAllViews();
            for (VideoDetailsResponce.ResultBean.RelatedGoodsBean itemsBean : relatedGoodsBeanList) {
                View item = layoutInflater.inflate(R.layout.item_video_product, null);
                // The row tag is the product id; the product picker launch and publishVideo read
                // every row's tag back as a String.
                item.setTag(itemsBean.getId());
                ImageView iv_delect = item.findViewById(R.id.iv_delete);
                // The delete icon carries its own row as its tag, so the listener removes exactly
                // that row.
                iv_delect.setTag(item);
                iv_delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes only the view; rows built from the edit bean are not tracked in
                        // selItemsLis.
                        llItems.removeView((View) view.getTag());
                    }
                });
                LoaderImageView ivProductImg = item.findViewById(R.id.iv_product_img);
                TextView tvProductStatus = item.findViewById(R.id.tv_product_status);
                TextView tvProductName = item.findViewById(R.id.tv_product_name);
                TextView tvProductPrice = item.findViewById(R.id.tv_product_price);
                String img = itemsBean.getImgs();
                // Image fields may hold several URLs joined by '|', and only the first is shown,
                // e.g. "a.jpg|b.jpg" shows "a.jpg".
                if (img.contains("|")) {
                    String[] imgs = img.split("\\|");
                    if (imgs != null && imgs.length > 0) {
                        img = imgs[0];
                    }
                }
                ImageLoaderUtils.getInstance().loadImage(img, ivProductImg);
                tvProductStatus.setVisibility(View.GONE);
                tvProductName.setText(itemsBean.getName());
                tvProductPrice.setText(StringUtils.moneyFormat(itemsBean.getPriceInYuan()));
                llItems.addView(item);
            }
        }
    }

    /**
     * Sole assignment of netApi, which every network call in this screen uses.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    /**
     * Both pickers need storage access, so the permission request gates them. A denial shows a
     * toast, and an error in the permission stream does nothing.
     */
    @OnClick({R.id.tv_addCover, R.id.tv_addVedio})
    public void onViewClicked(final View view) {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // view is final so this callback, which runs after the permission
                            // result, can still tell which button started it.
                            switch (view.getId()) {
                                case R.id.tv_addCover:
                                    // Single-image picker; its result comes back under
                                    // REQUEST_CODE_CHOOSE_COVER and is passed on to cropping.
                                    Matisse.from(HealthVideoActivity.this)
                                            .choose(MimeType.ofImage(), true)
                                            .theme(R.style.Matisse_Zhihu)
                                            .countable(false)
                                            .maxSelectable(1)
                                            .imageEngine(new PicassoEngine())
                                            .forResult(REQUEST_CODE_CHOOSE_COVER);
                                    break;
                                case R.id.tv_addVedio:
                                    // Single-video picker; its result comes back under
                                    // REQUEST_CODE_CHOOSE_VEDIO and starts the upload.
                                    Matisse.from(HealthVideoActivity.this)
                                            .choose(MimeType.ofVideo(), true)
                                            .theme(R.style.Matisse_Zhihu)
                                            .countable(false)
                                            .maxSelectable(1)
                                            .imageEngine(new PicassoEngine())
                                            .forResult(REQUEST_CODE_CHOOSE_VEDIO);

                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showToast("权限请求被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.tv_selProduct, R.id.iv_deleteVedio, R.id.tv_send, R.id.iv_deleteCover})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The screen closes at once only when title, cover, introduction, video id and product
            // rows are all empty. Editing a published post (edit bean present, no draft id) offers
            // only to discard or stay. New posts and drafts get a sheet: save as draft, which
            // calls publishVideo without validation and closes only when the save succeeds, or
            // leave without saving.
            case R.id.iv_back:
                if (TextUtils.isEmpty(etVedioTitle.getText().toString()) && TextUtils.isEmpty(coverUrl) && TextUtils
                        .isEmpty(richEdit.getText().toString()) && TextUtils.isEmpty(videoId) && llItems.getChildCount() <= 0)
                    finish();
                else if (editBean != null && TextUtils.isEmpty(draftId))
                    showSimpleAlertDialog("提示", "您有修改尚未保存，是否放弃当前变更？", true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                            finish();
                        }
                    });
                else
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("保存草稿", ActionSheetDialog.SheetItemColor.Gray,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            publishVideo(true);
                                            dismissDialog();
                                        }
                                    })
                            .addSheetItem("不保存", ActionSheetDialog.SheetItemColor.Gray,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            dismissDialog();
                                            finish();
                                        }
                                    }).show();
                break;
            case R.id.tv_selProduct:
                //跳转到选择推荐商品
                ArrayList<String> itemIds = new ArrayList<String>();
                // Ids of the rows already shown are passed to the product picker; its result
                // arrives under REQUEST_CODE_CHOOSE_PRODUCT.
                if (llItems.getChildCount() > 0) {
                    for (int i = 0; i < llItems.getChildCount(); i++) {
                        itemIds.add((String) llItems.getChildAt(i).getTag());
                    }
                }
                JKApplication.getApp().upBurypData("managers-video-edit", "OnGo",
                        "go-choose-product", "");
                RouterHelper.jumpToSelectProduct("/add/product", this, itemIds, REQUEST_CODE_CHOOSE_PRODUCT);
                break;
            case R.id.tv_send:
                publishVideo(false);
                break;
            case R.id.iv_deleteCover:
                // Clearing coverUrl is what publishVideo checks, so publishing is blocked until a
                // new cover is uploaded.
                coverUrl = "";
                ivDeleteCover.setVisibility(View.GONE);
                ImageLoaderUtils.getInstance().loadImage(coverUrl, ivPhoto, "240_135");
                ivPhoto.setVisibility(View.GONE);
                tvAddCover.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_deleteVedio:
                delectVideo();
                break;
        }
    }

    /**
     * Cancels the client only while an upload started in this screen may be running, then resets
     * the video area and clears videoId.
     */
    public void delectVideo() {
        if (canCancle)
            vodsVideoUploadClient.cancel();//取消上传
        initVideoViewHide();
    }

    /**
     * Fills the shared svideoInfo before the session is built. The title is the file name, e.g.
     * /x/clip.mp4 gives clip.mp4, and the category is 1.
     */
    private void initVideoInfo(String path) {
        svideoInfo.setTitle(new File(path).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
    }

    /**
     * Draws the picked video's thumbnail from videoUri with a resize value of 1000, then swaps the
     * add prompt for the play and delete buttons.
     */
    private void initVideoViewShow() {
        SelectionSpec.getCleanInstance().imageEngine.loadThumbnail(mContext, 1000,
                new BitmapDrawable(), ivVedioShow, videoUri);
        tvAddVedio.setVisibility(View.GONE);
        ivVideoBtn.setVisibility(View.VISIBLE);
        ivDeleteVedio.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of initVideoViewShow: passing a null Uri clears the thumbnail, the add prompt
     * returns, and videoId and isPaused are reset, so publishing needs a new upload.
     */
    private void initVideoViewHide() {
        SelectionSpec.getCleanInstance().imageEngine.loadThumbnail(mContext, 1000,
                new BitmapDrawable(), ivVedioShow, null);
        ivVideoBtn.setVisibility(View.GONE);
        ivDeleteVedio.setVisibility(View.GONE);
        tvAddVedio.setVisibility(View.VISIBLE);
        videoId = "";
        isPaused = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, crops and product selections are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_VEDIO) {
                // Off Wi‑Fi, the upload waits for the user to confirm on a mobile connection and
                // is refused with a toast when offline; on Wi‑Fi it starts at once.
                if (!UIHelper.isWifi(mContext)) {
                    dismissDialog();
                    if (UIHelper.isNetworkConnected(mContext)) {
                        showSimpleAlertDialog("提示", "wifi已断开是否继续上传", true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissDialog();
                            }
                        }, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same start sequence as the Wi‑Fi branch, run only after the user
                                // confirms the mobile-data dialog.
                                videoPath = Matisse.obtainPathResult(data).get(0);
                                initVideoInfo(videoPath);
                                getStsCredentials(false);
                                videoUri = Matisse.obtainResult(data).get(0);
                                initVideoViewShow();
                                dismissDialog();
                            }
                        });
                    } else
                        showToast("当前网络已断开");
                } else {
                    // videoPath and svideoInfo must be set before getStsCredentials, whose
                    // asynchronous callback builds the session from them; the Uri can come after
                    // because only the thumbnail uses it.
                    videoPath = Matisse.obtainPathResult(data).get(0);
                    initVideoInfo(videoPath);
                    getStsCredentials(false);
                    videoUri = Matisse.obtainResult(data).get(0);
                    initVideoViewShow();
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_PRODUCT) {
                // Replaces selItemsLis with the new selection; rows already in llItems are kept
                // and the new ones are appended.
                selItemsLis = data.getParcelableArrayListExtra("selItem");
                if (!StringUtils.isEmptyList(selItemsLis)) {
                    for (AddProductListResponce.ResultBean.ItemsBean itemsBean : selItemsLis) {
                        View item = layoutInflater.inflate(R.layout.item_video_product, null);
                        item.setTag(itemsBean.getId());
                        ImageView iv_delect = item.findViewById(R.id.iv_delete);
                        iv_delect.setTag(item);
                        iv_delect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the iterator so matching entries can be removed during the
                                // loop; every entry with this row's id is dropped before the row
                                // itself is removed.
                                View item = (View) view.getTag();
                                for (Iterator<AddProductListResponce.ResultBean.ItemsBean> iterator = selItemsLis.iterator(); iterator.hasNext(); ) {
                                    AddProductListResponce.ResultBean.ItemsBean itemsBean = iterator.next();
                                    if (itemsBean.getId().equals(item.getTag())) {
                                        iterator.remove();
                                    }
                                }
                                llItems.removeView(item);
                            }
                        });
                        LoaderImageView ivProductImg = item.findViewById(R.id.iv_product_img);
                        TextView tvProductStatus = item.findViewById(R.id.tv_product_status);
                        TextView tvProductName = item.findViewById(R.id.tv_product_name);
                        TextView tvProductPrice = item.findViewById(R.id.tv_product_price);
                        String img = itemsBean.getImgs();
                        if (img.contains("|")) {
                            String[] imgs = img.split("\\|");
                            if (imgs != null && imgs.length > 0) {
                                img = imgs[0];
                            }
                        }
                        ImageLoaderUtils.getInstance().loadImage(img, ivProductImg, "230");
                        tvProductStatus.setVisibility(View.GONE);
                        tvProductName.setText(itemsBean.getName());
                        tvProductPrice.setText(StringUtils.moneyFormat(itemsBean.getPriceInYuan()));
                        // Caps the list at five rows: with 4 rows and 3 picks, the first pick is
                        // added, the second sees 5 rows, shows the toast and stops the loop, and
                        // the third is never reached.
                        if (llItems.getChildCount() >= 5) {
                            showToast("最多选择5个商品哦");
                            break;
                        } else
                            llItems.addView(item);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_COVER) {
                // The crop output goes to a new file named by the current time in yyyyMMddHHmmss
                // form under the photo save path.
                jpgFile = ImageUtils.getImageSaveFile(FileUtils.getInst().getPhotoSavedPath() + "/" +
                        TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss"), false);

                Uri photoUri = Matisse.obtainResult(data).get(0);
                // Asks a system crop activity for a 16:9 crop scaled to 320 x 180, written as JPEG
                // to jpgFile rather than returned in the intent; the chooser lets the user pick
                // the crop app.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(photoUri, "image/*");
                intent.putExtra("aspectX", 16);
                intent.putExtra("aspectY", 9);
                intent.putExtra("outputX", 320);
                intent.putExtra("outputY", 180);
                intent.putExtra("scale", true);
                //将剪切的图片保存到目标Uri中
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(jpgFile));
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                intent = Intent.createChooser(intent, "裁剪图片");
                startActivityForResult(intent, PHOTO_REQUEST_CUT);
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // The crop's result intent is not read; the cropped image is taken from jpgFile,
                // which was chosen before cropping.
                showLoadding(true);
                uploadImg(jpgFile);
            }
        }
    }

    /**
     * Loads the draft by draftId. A result with a body replaces editBean and re-runs initData; an
     * error shows the exception's message.
     */
    public void getVideoDetails() {
        netApi.getVideoDetails(draftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<VideoDetailsResponce>() {
                    @Override
                    public void onNextSuccess(VideoDetailsResponce value) {
                        VideoDetailsResponce.ResultBean resultBean = value.getResult();
                        if (resultBean != null) {
                            editBean = resultBean;
                            initData();
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Uploads the cropped file. On success coverUrl takes the server URL while the preview shows
     * the local file; a null result goes through the same timeout toast as a network error.
     */
    private void uploadImg(final File imgFile) {
        netApi.uploadImg(imgFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<UpdataResponse>() {
                    @Override
                    public void onNextSuccess(UpdataResponse value) {
                        showLoadding(false);
                        UpdataResponse.ResultBean result = value.getResult();
                        if (result != null) {
                            coverUrl = result.getImgUrl();
                            ivPhoto.setVisibility(View.VISIBLE);
                            ivPhoto.setImageURI(Uri.fromFile(imgFile));
                            tvAddCover.setVisibility(View.GONE);
                            ivDeleteCover.setVisibility(View.VISIBLE);
                        } else
                            onErrorHappend(null);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showToast("上传超时，请重新选择");
                        showLoadding(false);
                    }
                });
    }

    /**
     * Fetches temporary upload credentials. With false it shows the loading indicator, builds a
     * new session and starts the upload. With true, coming from the token-expiry callback, it only
     * refreshes the running client's token.
     */
    private void getStsCredentials(final boolean isRefreshSTSToken) {
        if (!isRefreshSTSToken)
            showLoadding(true);
        netApi.getStsCredentials()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<StsCredentResponce>() {
                    @Override
                    public void onNextSuccess(StsCredentResponce value) {
                        showLoadding(false);
                        StsCredentResponce.ResultBean resultBean = value.getResult();
                        if (resultBean != null) {
                            if (isRefreshSTSToken)//如果是更新
                                vodsVideoUploadClient.refreshSTSToken(resultBean.getAccessKeyId(), resultBean.getAccessKeySecret(), resultBean.getSecurityToken(), resultBean.getExpiration());
                            else {
                                // 设置凭证
                                vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                                        .setImagePath("/sdcard/upload.png")
                                        .setVideoPath(videoPath)
                                        .setAccessKeyId(resultBean.getAccessKeyId())
                                        .setAccessKeySecret(resultBean.getAccessKeySecret())
                                        .setSecurityToken(resultBean.getSecurityToken())
                                        .setRequestID("")
                                        .setExpriedTime(resultBean.getExpiration())
                                        .setIsTranscode(true)
                                        .setSvideoInfo(svideoInfo)
                                        .setVodHttpClientConfig(vodHttpClientConfig)
                                        .build();
                                // The only call to upLoadVideo, so an upload starts only after
                                // credentials have arrived and the session has been built.
                                upLoadVideo();
                            }
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                        // A failed credential request resets the video area, so the user has to
                        // pick the video again.
                        initVideoViewHide();
                        showToast("网络错误");
                    }
                });
    }

    /**
     * Shows the progress dialog and marks the upload as cancellable, then hands the session to the
     * client; its callbacks update videoId, the dialog and the token.
     */
    private void upLoadVideo() {
        progressDialog.show();
        canCancle = true;
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String vid, String url) {
                progressDialog.dismiss();
                // Storing the id here is what lets publishVideo pass its video check.
                videoId = vid;
                isPaused = false;
            }

            @Override
            public void onUploadFailed(String code, String message) {
                progressDialog.dismiss();
                showToast("上传失败");
                // A failed upload resets the video area and videoId, so the user has to pick a
                // video again.
                initVideoViewHide();
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Progress goes to handler in a Bundle, so the dialog is changed on the thread
                // that owns handler whatever thread this callback runs on.
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putLong("uploadedSize", uploadedSize);
                bundle.putLong("totalSize", totalSize);
                msg.obj = bundle;
                handler.sendMessage(msg);
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onSTSTokenExpried() {//凭证过期时重新获取并刷新
                getStsCredentials(true);
            }
        });
    }

    /**
     * Pauses the client when isPaus is true and resumes it otherwise.
     */
    public void stopUpload(boolean isPaus) {
        if (isPaus)
            vodsVideoUploadClient.pause();
        else
            vodsVideoUploadClient.resume();

    }

    /**
     * Submits the form. Publishing checks title, cover, introduction and video id in that order
     * and stops at the first gap with a toast; saving a draft skips every check.
     */
    private void publishVideo(final boolean isSaveDraft) {
        if (!isSaveDraft) {
            if (TextUtils.isEmpty(etVedioTitle.getText().toString())) {
                showToast("请输入视频标题");
                return;
            } else if (TextUtils.isEmpty(coverUrl)) {
                showToast("请选择视频封面");
                return;
            } else if (TextUtils.isEmpty(richEdit.getText().toString())) {
                showToast("请输入视频说明");
                return;
            } else if (TextUtils.isEmpty(videoId)) {
                showToast("请上传视频");
                return;
            }
        }
        // goodsIds stays null, not empty, when there are no product rows; otherwise it holds the
        // row tags in display order.
        List<String> goodsIds = null;
        if (llItems.getChildCount() > 0) {
            goodsIds = new ArrayList<String>();
            for (int i = 0; i < llItems.getChildCount(); i++) {
                goodsIds.add((String) llItems.getChildAt(i).getTag());
            }
        }
        SubmitVideoEntity entity = new SubmitVideoEntity();
        entity.setCoverUrl(coverUrl);
        entity.setGoodsIds(goodsIds);
        entity.setIsSaveDraft(isSaveDraft);
        entity.setTitle(etVedioTitle.getText().toString());
        entity.setVideoId(videoId);
        entity.setIntroduction(richEdit.getText().toString());
        // A draft id takes precedence over a post id; when both are empty, no id is set.
        if (!TextUtils.isEmpty(draftId))
            entity.setId(draftId);
        else if (!TextUtils.isEmpty(id))
            entity.setId(id);
        // Only publishing, not saving a draft, records the entity as JSON through the app's event
        // upload.
        if (!isSaveDraft)
            JKApplication.getApp().upBurypData("managers-video-edit", "OnClick", "click-managers-content" +
                            "-public",
                    JKApplication.getApp().getGson().
                            toJson(entity));
        showLoadding(true);
        netApi.submitCollegeVideo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        if (isSaveDraft)
                            showToast("保存成功");
                        else
                            showToast("发布成功");
                        UIHelper.hideSoftInputMethod(etVedioTitle);
                        // For an edited post the caller gets RESULT_OK. Drafts close at once. A
                        // publication shows the processing notice only when videoId differs from
                        // the id the screen opened with, e.g. re-publishing the same video closes
                        // directly.
                        if (editBean != null) {
                            setResult(RESULT_OK);
                            if (isSaveDraft)
                                finish();
                            else {
                                if (!videoId.equals(editvideoId)) {
                                    showSimpleAlertDialog("", "视频上传后需要处理0-5分钟后才能正式发布，正式发布后才能看到哦", false, "知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismissDialog();
                                            finish();
                                        }
                                    });
                                } else
                                    finish();
                            }

                        } else {
                            // For a new post, a draft closes at once and a publication always
                            // shows the processing notice first.
                            if (isSaveDraft)
                                finish();
                            else {
                                showSimpleAlertDialog("", "视频上传后需要处理0-5分钟后才能正式发布，正式发布后才能看到哦", false, "知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismissDialog();
                                        finish();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // An error only hides the loading indicator, and the form keeps its
                        // contents for another try.
                        showLoadding(false);
                    }
                });

    }

    /**
     * Created while the activity is being constructed, so it runs on that thread's looper, the
     * main thread; each message carries uploadedSize and totalSize in a Bundle.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                Bundle data = (Bundle) msg.obj;
                long uploadedSize = data.getLong("uploadedSize");
                long totalSize = data.getLong("totalSize");
                // The percentage is 100 * uploaded / total in long arithmetic, e.g. 3 000 000 of
                // 12 000 000 bytes gives 25.
                if (progressDialog != null)
                    progressDialog.changeProgress(uploadedSize, totalSize, (int) ((100 * uploadedSize) / totalSize));
            }
        }

    };

    /**
     * Dismisses a still-open progress dialog so its window does not outlive the activity, then
     * releases the upload client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        vodsVideoUploadClient.release();
    }

    /**
     * Reacts to network changes during an upload. When connected but off Wi‑Fi, it pauses and asks
     * whether to continue. When fully offline, it pauses and resets the video area. Back on Wi‑Fi,
     * it resumes when isPaused is set.
     */
    class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UIHelper.isWifi(context)) {
                // Closes any open dialog so the new prompt does not stack on top of it.
                dismissDialog();
                if (UIHelper.isNetworkConnected(mContext)) {
                    vodsVideoUploadClient.pause();
                    showSimpleAlertDialog("提示", "wifi已断开是否继续上传", true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPaused = true;
                            vodsVideoUploadClient.pause();
                            initVideoViewHide();
                            progressDialog.dismiss();
                            dismissDialog();
                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming resumes only when isPaused is already set; it restores
                            // the progress dialog and thumbnail before clearing the flag.
                            if (isPaused) {
                                if (progressDialog != null && !progressDialog.isShowing())
                                    progressDialog.show();
                                vodsVideoUploadClient.resume();
                                initVideoViewShow();
                                isPaused = false;
                            }
                            dismissDialog();
                        }
                    });
                } else {
                    showToast("当前网络已断开");
                    vodsVideoUploadClient.pause();
                    isPaused = true;
                    initVideoViewHide();
                    progressDialog.dismiss();
                    dismissDialog();
                }
            } else {
                // On Wi‑Fi a paused upload resumes, with its progress dialog and thumbnail shown
                // again.
                if (isPaused) {
                    if (progressDialog != null && !progressDialog.isShowing())
                        progressDialog.show();
                    vodsVideoUploadClient.resume();
                    initVideoViewShow();
                    isPaused = false;
                }
                dismissDialog();
            }

        }
    }
}
