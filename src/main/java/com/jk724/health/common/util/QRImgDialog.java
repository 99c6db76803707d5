package com.jk724.health.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jk724.health.R;

/**
 * 显示二维码图片的对话框，点击图片或外部关闭
 */
public class QRImgDialog extends Dialog {

    private ImageView ivQR;

    public QRImgDialog(Context context) {
        super(context, R.style.QRImgDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_img, null);
        setContentView(view);
        ivQR = (ImageView) view.findViewById(R.id.iv_qr_img);
        ivQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public void setImageQR(Bitmap bitmap) {
        ivQR.setImageBitmap(bitmap);
    }
}
