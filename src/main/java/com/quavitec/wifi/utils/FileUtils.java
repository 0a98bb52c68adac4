/*
 * Static file helpers based on a fixed folder in external storage: they map a URL to a local file
 * there, format byte counts for display, and check whether a file exists or how large it is.
 */
package com.quavitec.wifi.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "QuaviTec/";

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf(File.separator) + 1);
    }

    public static File gerateLocalFile(String url) {
        String name = getFileName(url);
        File dirFile = new File(ROOT_PATH);
        // Creates the root folder on first use; the returned File is only named here, not created
        // on disk.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        return new File(dirFile, name);

    }

    public static String FormetFileSize(long size) {
        if(size <= 0){
            return "0KB";
        }

        // Each unit is 1024 times the one before; 1536 falls in the K range and 1536 / 1024 = 1.5
        // formats as "1.50K", while 512 gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }

        return fileSizeString;
    }

    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        } else {
            // A missing file logs an error and returns size 0, the same result as an empty file.
            Log.e("FileUtil", "File not found!");
            return size;
        }

        return size;
    }


    public static boolean isFileExits(String fileUrl){
        if (TextUtils.isEmpty(fileUrl)) {
            return false;
        }

        File file = new File(fileUrl);
        if(file.exists()){
            return true;
        }
        else
        {
            return false;
        }
    }
}
