/*
 * Turns an image Uri from the gallery into a readable file path, trying the file scheme directly,
 * then the media store's DATA column, and finally a copy in the cache directory made through
 * FileUtil.copyFromUri.
 */
package com.quavitec.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 相册图片工具。
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * 取相册返回的图片的文件路径。
     * 媒体库给出文件路径且文件可读时直接使用; 否则(如 Android 10 以上)把内容复制到缓存目录, 返回副本路径。
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Query failures are only logged; path stays null and the code falls through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            XLog.e("PhotoUtils", "query image path fail , " + e.getMessage());
        }
        // A stored path can exist yet be unreadable under scoped storage, so canRead decides, not
        // just a non-empty value.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp keeps successive copies apart; the .jpg suffix is fixed
        // whatever the source format.
        File copy = new File(dir, "album_" + System.currentTimeMillis() + ".jpg");
        FileUtil.copyFromUri(context, uri, copy.getAbsolutePath());
        return copy.getAbsolutePath();
    }
}
