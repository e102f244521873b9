/*
 * Writes a bitmap as a JPEG at quality 90, replacing any file of the same name. An IOException is
 * printed and swallowed, so callers get no sign of failure.
 */
package com.alteria.amusewords.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具。
 */
public class FileUtil {

    /**
     * 把图片以 JPEG 保存到目录 dirPath 下的 fileName，目录不存在时先创建。
     */
    public static void saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
