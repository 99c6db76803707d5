/*
 * A lazily made singleton that gives the folder for taken and cropped photos, a "photo" folder
 * under the root from UIHelper.getFileRoot.
 */
package com.jk724.health.common.util;

import com.jk724.health.data.JKApplication;

import java.io.File;

/**
 * 本地文件目录
 */
public class FileUtils {

    private static FileUtils inst;

    private FileUtils() {
    }

    /**
     * synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized FileUtils getInst() {
        if (inst == null) {
            inst = new FileUtils();
        }
        return inst;
    }

    //拍照、剪裁后图片的保存目录，不存在时创建
    public String getPhotoSavedPath() {
        File dir = new File(UIHelper.getFileRoot(JKApplication.getApp()), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
