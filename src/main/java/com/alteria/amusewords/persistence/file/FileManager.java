package com.alteria.amusewords.persistence.file;

import com.alteria.amusewords.common.CustomApplication;

import java.io.File;

/**
 * Places where the app keeps its files.
 */
public class FileManager {

    /**
     * Directory for temporary files (camera shots, the cropped head image); the app's external
     * cache directory, which res/xml/file_paths.xml shares through the FileProvider.
     */
    public static File getStoreTempPath() {
        File dir = CustomApplication.getInstance().getExternalCacheDir();
        dir.mkdirs();
        return dir;
    }
}
