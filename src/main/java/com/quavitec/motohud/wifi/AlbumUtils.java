/*
 * Maps server file paths to local files under fixed folders in the public DCIM directory, and
 * picks the folder from a numeric type code. Only the part of the path after the last slash is
 * kept as the file name. The thumbnail folder can change: initThumbPath can point it at a folder
 * in the app's external cache, and every thumbnail path after that uses the new folder.
 */
package com.quavitec.motohud.wifi;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AlbumUtils {
    public static final File pathImage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "VPicture/");

    public static final File orginVideoThumb = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "VVideoThumb/");
    /**
     * Starts as the DCIM thumbnail folder and is replaced by initThumbPath when that succeeds.
     * Read this field, not orginVideoThumb, to get the current folder.
     */
    public static File pathVideoThumb = orginVideoThumb;
    public static final File pathScreenHot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "VScreenHot/");
    public static final File pathVideo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "VVideo/");



    public static String getImageLocalPath(int type, String serverPath) {
        if (serverPath == null) return null;
        // Example: "/DCIM/a.jpg" with type 0 gives pathImage + "/a.jpg". A path with no slash
        // gives lastIndexOf -1, so the whole string becomes the file name.
        String fileName = serverPath.substring(serverPath.lastIndexOf("/") + 1);
        // Types 1 and 3 both map to the thumbnail folder. Every other value, including negative
        // ones, falls through to the screenshot folder.
        if (type == 0) {
            return pathImage.getAbsolutePath() + File.separator + fileName;
        }else if (type ==1){
            return pathVideoThumb.getAbsolutePath() + File.separator + fileName;
        } else if (type == 3) {
            return pathVideoThumb.getAbsolutePath() + File.separator + fileName;
        }  else {
            return pathScreenHot.getAbsolutePath() + File.separator + fileName;
        }

    }

    public static String getImageLocalPath(String serverPath) {
        if (serverPath == null) return null;
        String fileName = serverPath.substring(serverPath.lastIndexOf("/") + 1);
            return pathImage.getAbsolutePath() + File.separator + fileName;
    }

    public static String getThumbLocalPath(int albumType, String serverPath) {
        if (serverPath == null) return null;
        String fileName = serverPath.substring(serverPath.lastIndexOf("/") + 1);
        return pathVideoThumb.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Must keep the same type-to-folder mapping as getImageLocalPath, because downloads pair this
     * directory with that file path.
     */
    public static File getLocalDirFile(int type) {
        if (type == 0) {
            return pathImage;
        }else if (type ==1){
            return pathVideoThumb;
        } else if (type == 3) {
            return pathVideoThumb;
        }  else {
            return pathScreenHot;
        }
    }


    public static String getVideoLocalPath(String FilePath) {
        String fileName = FilePath.substring(FilePath.lastIndexOf("/") + 1);
        return pathVideo.getAbsolutePath() + File.separator + fileName;
    }




    /**
     * 初始化缩略图临时目录地址文件夹
     *
     * @param context
     * @return
     */
    public static boolean initThumbPath(Context context) {
        String path = context.getExternalCacheDir().getAbsolutePath() + File.separator + "Thumb" + "/";
        File file = new File(path);
        boolean state = false;
        if (file.exists() && file.isDirectory()) {
            state = true;
        } else {
            // mkdir creates only the last level of the path. If it fails, pathVideoThumb keeps its
            // old value and false is returned.
            state = file.mkdir();
        }

        if (state) pathVideoThumb = file;
        return state;
    }
}
