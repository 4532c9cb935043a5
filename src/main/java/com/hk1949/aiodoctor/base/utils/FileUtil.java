package com.hk1949.aiodoctor.base.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays. A
     * missing folder is left alone.
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
