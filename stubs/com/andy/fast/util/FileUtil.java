package com.andy.fast.util;

import java.io.File;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: file system helpers.
 */
public class FileUtil {

    /**
     * Makes the folder and any missing parents, and returns the same path.
     */
    public static String createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }
}
