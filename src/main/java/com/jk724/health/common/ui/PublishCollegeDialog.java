/*
 * A bottom sheet that offers two publishing actions and a close icon. The constructor inflates the
 * layout at full screen width, anchors it to the bottom, allows an outside touch to cancel it and
 * binds the click handler with ButterKnife. Each action starts a router jump and then dismisses
 * the sheet.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.DisplayUtils;

/**
 * @Description: 发布视频/发布文章 的dialog
 */
public class PublishCollegeDialog extends Dialog {
    private Context mContext;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams lp; // 窗口的管理

    public PublishCollegeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.publish_college_dialog, null);
        layout.setMinimumWidth(DisplayUtils.getWidthPixels());
        setContentView(layout);

        lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // Binds onViewClicked to the three ids listed in its annotation, looked up inside the
        // inflated layout.
        ButterKnife.bind(this, layout);
    }

    /**
     * Both publish options start their navigation before dismissing, so the jump is issued while
     * the dialog is still attached.
     */
    @OnClick({R.id.tv_publish_video, R.id.tv_publish_column, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_video://发布视频
                RouterHelper.jump("/publis/video");
                dismiss();
                break;
            case R.id.tv_publish_column://发布文章
                RouterHelper.jumpToArticleEdit("");
                dismiss();
                break;
            case R.id.iv_close://关闭
                dismiss();
                break;
            default:
                break;
        }
    }
}
