/*
 * Starts the picture flows: a chooser or a direct path to the camera or album, each after
 * PermissionUtil grants what it needs, then the system crop, all through startActivityForResult so
 * results reach the calling Activity's onActivityResult. The camera writes to a file named from
 * the static picTime, which the caller must read before another photo is taken. toSaveAndShow
 * writes a bitmap on an io thread and reports the file name on the main thread.
 */
package com.jk724.health.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jk724.health.common.constant.AppConstant;

/**
 * 选图：拍照（requestCode 1）、相册（2）、系统剪裁（3，结果 Bitmap 在 extra "data"）。
 * 拍照的照片存为 外部存储根目录/picTime_pic.png，调用方在 onActivityResult 里按 picTime 找回。
 */
public class PictureUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    //最近一次拍照的文件名前缀
    public static String picTime;

    /**
     * 让用户选择拍照或从相册选图，先申请所需权限。
     * onlyCamera / onlyAlbum 为 true 时不弹选择框，直接打开相机 / 相册；都为 false 时两者都可选。
     */
    public void doPickPhotoAction(final Activity activity, boolean onlyCamera, boolean onlyAlbum) {
        // onlyCamera is checked first, so when both flags are true the camera opens.
        if (onlyCamera) {
            takePhoto(activity);
            return;
        }
        if (onlyAlbum) {
            pickFromAlbum(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 opens the camera, any other
                        // index the album.
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            pickFromAlbum(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto(final Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The camera and album paths share AppConstant.PERMISSION_REQUEST_CODE, so only the
        // listener of the latest request is kept.
        PermissionUtil.requestPermisions(activity, AppConstant.PERMISSION_REQUEST_CODE, permissions, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (!hasSdcard()) {
                    JKToast.showToast("未找到存储卡，无法存储照片！");
                    return;
                }
                // The timestamp is set only after the permission and storage checks pass, so a
                // refused request leaves the previous picTime in place.
                picTime = String.valueOf(System.currentTimeMillis());
                File file = new File(Environment.getExternalStorageDirectory(), picTime + "_pic.png");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output file goes through UIHelper.getShareUri, and the read and write grant
                // flags let the camera app use that Uri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UIHelper.getShareUri(activity, file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startForResult(activity, intent, REQUEST_CAMERA);
            }

            @Override
            public void onRequestPermissionFail(int[] grantResults) {
                JKToast.showToast("请打开相机和存储权限");
            }
        });
    }

    private void pickFromAlbum(final Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtil.requestPermisions(activity, AppConstant.PERMISSION_REQUEST_CODE, permissions, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startForResult(activity, intent, REQUEST_ALBUM);
            }

            @Override
            public void onRequestPermissionFail(int[] grantResults) {
                JKToast.showToast("请打开存储权限");
            }
        });
    }

    /**
     * 调用系统剪裁，1:1 输出 300x300，结果以 Bitmap 放在 extra "data" 中返回
     */
    public static void crop(Activity activity, Uri uri) {
        // A file Uri is converted with UIHelper.getShareUri before it goes to another app; other
        // schemes pass through unchanged.
        if ("file".equals(uri.getScheme())) {
            uri = UIHelper.getShareUri(activity, new File(uri.getPath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data true, the cropped Bitmap comes back in the result Intent's "data" extra
        // at the 300x300 size set here.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startForResult(activity, intent, REQUEST_CROP);
    }

    public static boolean hasSdcard() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 在 io 线程把 bitmap 存成 JPEG 文件，成功后在主线程回调文件名
     */
    public static void toSaveAndShow(final File file, final Bitmap bitmap, Observer<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Opening outside the try means a failure to open goes straight to the observer's
                // onError with nothing to close.
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // The file name is emitted only after the stream is closed, so the observer
                    // sees a finished file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                emitter.onNext(file.getName());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * When no app can handle the intent, a toast is shown instead of a crash.
     */
    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            JKToast.showToast("未找到可用的应用");
        }
    }
}
