/*
 * Collects a feedback message and optional photos and submits them. Typing updates the character
 * counter and the commit button's state. Tapping a photo-strip item whose type is not 1 starts
 * photo picking; camera and album results go to cropping, and the cropped bitmap is saved to a
 * file and uploaded through FeedBackModel. The model reports back through two ResponseAlbe
 * callbacks registered in setupActivityComponent: one adds an uploaded photo's returned value to
 * the adapter, the other handles the submit result. isCommitting blocks a second submit until a
 * failed result clears it.
 */
package com.jk724.health.view.my.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.ui.SearchEditText;
import com.jk724.health.common.util.FileUtils;
import com.jk724.health.common.util.ImageUtils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.common.util.PictureUtils;
import com.jk724.health.common.util.TimeUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.adapter.base.BaseAdatper;
import com.jk724.health.view.common.base.EditOutClickActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;

@Route(path = "/help/issues")
public class FeedBackActivity extends EditOutClickActivity implements BaseAdatper.OnItemCLickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ryc_photos)
    RecyclerView rycPhoto;
    @BindView(R.id.tv_commit)
    Button tvCommit;
    @BindView(R.id.et_edit)
    SearchEditText etEdit;
    @BindView(R.id.tv_max_limit)
    TextView tvMaxLimit;

    private FeedBackAdapter mAdapter;
    /**
     * Set when a submit starts and cleared only by a failed submit; on success the activity
     * finishes instead.
     */
    private boolean isCommitting;
    private FeedBackModel mModel;
    /**
     * Mirrors tvCommit's selected state, and the click listener ignores taps while it is false. It
     * starts true, so a tap before any typing still reaches commit, which then shows the
     * empty-content toast.
     */
    private boolean isCanClick = true;

    @Override
    protected void onSortKeyboardChange(boolean isKeyBoardUp) {
        // When the keyboard closes, the commit button is enabled only if the trimmed text is
        // non-empty.
        if (!isKeyBoardUp) {
            isCanCommit();
        }
    }

    private void isCanCommit() {
        tvCommit.setEnabled(!TextUtils.isEmpty(etEdit.getText().toString().trim()));
    }


    private void commit() {
        String content = etEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            JKToast.showToast("请填写反馈意见。");
            return;
        }
        // A tap while a submit is already running does nothing.
        if (!isCommitting) {
            showLoadding(true);
            isCommitting = true;
            // Sends the trimmed text along with the adapter's getPath value; the second
            // ResponseAlbe handles the result.
            mModel.feedback(content, mAdapter.getPath());
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mModel = new FeedBackModel(appComponent.getNetApi());
        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object value) {
                showLoadding(false);
                if (code == ResponseAlbe.SUCCESS) {
                    // The result value is turned into a string; a null value adds nothing to the
                    // strip.
                    String photos = value != null ? value.toString() : null;
                    if (photos != null) {
                        mAdapter.addItem(photos);
                    }
                }
            }
        }, new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object value) {
                showLoadding(false);
                if (code == ResponseAlbe.SUCCESS) {
                    JKToast.showToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    // Only a failed submit allows another attempt.
                    isCommitting = false;
                    JKToast.showToast("提交失败，请稍候重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestory();
            mModel = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("意见反馈");

        etEdit.setOnTextChangedListener(new SearchEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence beforeChanged, CharSequence afterChanged, int changedStart, int count) {
                // The counter shows the current length against 400; this listener only displays
                // the number and does not limit the length.
                tvMaxLimit.setText(afterChanged.length() + "/400");
                // Empty text turns isCanClick off through setCommitView, so commit taps are
                // ignored.
                setCommitView(afterChanged.length() != 0);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanClick) {
                    commit();
                }
            }
        });

        rycPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rycPhoto.setAdapter(mAdapter = new FeedBackAdapter());
        mAdapter.setOnItemClickListener(this);
    }

    private void setCommitView(boolean canClick) {
        // Updated only on a change, so ordinary typing does not reset the button each time.
        if (isCanClick != canClick) {
            isCanClick = canClick;
            tvCommit.setSelected(canClick);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and are ignored.
        if (resultCode == RESULT_OK) {
            String photoName;
            Uri uri;
            switch (requestCode) {
                case PictureUtils.REQUEST_CAMERA:// 系统相机回调
                    // 调用系统截图
                    if (PictureUtils.hasSdcard()) {
                        // The camera photo is expected in the external storage root, named from
                        // PictureUtils.picTime plus "_pic.png", and is passed on to the crop
                        // screen.
                        uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                PictureUtils.picTime + "_pic.png"));
                        PictureUtils.crop(this, uri);
                    } else {
                        JKToast.showToast("未找到存储卡，无法存储照片！");
                    }
                    break;

                case PictureUtils.REQUEST_ALBUM:// 系统相册回调
                    // The album result carries the picked image's Uri in data.
                    if (data != null) {
                        uri = data.getData();
                        PictureUtils.crop(this, uri);
                    }

                    break;

                case PictureUtils.REQUEST_CROP:// 图片剪裁回调
                    showLoadding(true);
                    try {
                        // The saved file is named from a timestamp in seconds, so two crops within
                        // the same second get the same name.
                        photoName = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss");
                        final File jpgFile = ImageUtils.getImageSaveFile(FileUtils.getInst().getPhotoSavedPath() + "/" + photoName, false);

                        // The cropped bitmap comes from the "data" extra. If data or its extras
                        // are missing, the resulting NullPointerException reaches the catch below,
                        // which hides the loading indicator.
                        Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");

                        PictureUtils.toSaveAndShow(jpgFile, bitmap, new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The save subscription is handed to the model so that it is
                                // tracked with the model's other work.
                                mModel.addSubscrebe(d);
                            }

                            @Override
                            public void onNext(String file) {
                                // The upload uses jpgFile's path rather than the emitted string;
                                // the upload's ResponseAlbe hides the loading indicator.
                                mModel.uploadPhoto(jpgFile.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                showLoadding(false);
                                JKToast.showToast("图片保存失败，请稍候重试");
                                e.printStackTrace();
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
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FeedBackAdapter.FeedResult feeds = (FeedBackAdapter.FeedResult) mAdapter.getData().get(i);
        // Items of type 1 do not start the picker; any other item opens the photo picker.
        if (feeds.type != 1) {
            new PictureUtils().doPickPhotoAction(this, false, false);
        }
    }

    @OnClick(R.id.tv_backTop)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
