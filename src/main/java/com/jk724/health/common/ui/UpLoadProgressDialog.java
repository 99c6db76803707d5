/*
 * Shows a non-cancelable dialog with upload size and percent, and lets the user pause, resume or
 * cancel an upload run by the hosting activity. The context must be a HealthVideoActivity, since
 * the constructor casts it and every button action calls back into it. Each time show opens the
 * dialog, it resets all labels, the progress bar and the pause button. Both show and dismiss do
 * nothing while the activity is finishing.
 */
package com.jk724.health.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.dietitian.activity.HealthVideoActivity;

public class UpLoadProgressDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private boolean isPaused = false;
    private HealthVideoActivity activity;

    public UpLoadProgressDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.up_vedio_progress);
        ButterKnife.bind(this);
        mContext = context;
        // The cast throws ClassCastException for any other kind of context.
        activity = (HealthVideoActivity) context;
        setCancelable(false);
    }


    public void changeProgress(long uploadedSize, long totalSize, int progres) {
        progressBar.setProgress(progres);
        // Sizes are integer-divided into whole megabytes, so 3,500,000 bytes shows as 3M and
        // anything under 1,048,576 bytes shows as 0M.
        tv_total.setText("总大小：" + totalSize / 1024 / 1024 + "M");
        tvProgress.setText("已上传：" + uploadedSize / 1024 / 1024 + "M");
        tvPercent.setText(progres + "%");
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing and while the activity is not finishing.
        if (!((Activity) mContext).isFinishing() && isShowing()) super.dismiss();
    }

    @Override
    public void show() {
        // Reopening resets the pause state, so a dialog left paused by an earlier upload shows the
        // pause label again.
        if (!((Activity) mContext).isFinishing() && !isShowing()) {
            progressBar.setProgress(0);
            tv_total.setText("总大小：" + 0 + "M");
            tvProgress.setText("已上传：" + 0 + "M");
            tvPercent.setText(0 + "%");
            tvStop.setText("暂停");
            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_photo_continue);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvStop.setCompoundDrawables(nav_up, null, null, null);
            isPaused = false;
            super.show();
        }
    }

    @OnClick({R.id.iv_deleteVedio, R.id.tv_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_deleteVedio:

                // Cancelling first asks for confirmation; only the confirm button deletes the
                // video and closes this dialog.
                activity.showSimpleAlertDialog("提示", "确认取消本次上传吗？", false, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.dismissDialog();
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.dismissDialog();
                        activity.delectVideo();
                        dismiss();
                    }
                });
                break;
            case R.id.tv_stop:
                // Each tap toggles isPaused: from paused it resumes with stopUpload(false) and
                // shows the pause label; otherwise it pauses with stopUpload(true) and shows the
                // continue label.
                if (isPaused) {
                    tvStop.setText("暂停");
                    Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_photo_continue);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvStop.setCompoundDrawables(nav_up, null, null, null);
                    activity.stopUpload(false);
                    isPaused = false;
                } else {
                    tvStop.setText("继续");
                    Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_photo_stop);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvStop.setCompoundDrawables(nav_up, null, null, null);
                    activity.stopUpload(true);
                    isPaused = true;
                }
                break;
        }
    }
}
