/*
 * Static file helpers around java.io and the Android context: text read and write in a given
 * charset, copying from assets or a content Uri, PNG saving, and an app storage directory. Writers
 * first create missing parent folders through makeParentDir, then stream through copy with an 8 KB
 * buffer. Most methods catch IOException, log it via XLog and return false or null;
 * copyAssetsToSDCard instead lets the exception reach its caller. Name and existence checks are
 * passed through to FileUtils.
 */
package com.quavitec.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quavitec.wifi.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件读写工具。
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /**
     * 文件后缀(含 "."), 如 "a.apk" 为 ".apk"; 没有后缀时返回 ""
     */
    public static String getFileSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // A dot before the last separator belongs to a folder name, so "dir.v2/readme" yields "";
        // a leading dot counts, so ".nomedia" yields ".nomedia".
        if (dot < 0 || dot < fileName.lastIndexOf(File.separatorChar)) {
            return "";
        }
        return fileName.substring(dot);
    }

    public static boolean isFileExits(String path) {
        return FileUtils.isFileExits(path);
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    /**
     * 写入文本(覆盖原文件), 目录不存在时创建
     */
    public static boolean writerText2File(String path, String text) {
        // Opening with append false truncates any existing content; text must not be null, since
        // getBytes on null throws outside the IOException catch.
        File file = makeParentDir(path);
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            XLog.e(TAG, "writerText2File fail , " + e.getMessage());
            return false;
        }
    }

    /**
     * 读取文本文件, 文件不存在或读取失败时返回 null
     */
    public static String readTextFromFile(String path, String charset) {
        File file = new File(path);
        // isFile is false both for a missing path and for a directory, so both return null without
        // opening a stream.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            // readText buffers the whole stream in memory before decoding; an unknown charset name
            // makes Charset.forName throw an unchecked exception that this catch does not cover.
            return readText(is, charset);
        } catch (IOException e) {
            XLog.e(TAG, "readTextFromFile fail , " + e.getMessage());
            return null;
        }
    }

    /**
     * 读取 assets 中的文本, 失败时返回 null
     */
    public static String readTextFromAsset(Context context, String assetName, String charset) {
        try (InputStream is = context.getAssets().open(assetName)) {
            return readText(is, charset);
        } catch (IOException e) {
            XLog.e(TAG, "readTextFromAsset fail , " + e.getMessage());
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false when the file is already gone as well as when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * 应用的文件缓存目录(以分隔符结尾), 不存在时创建
     */
    public static String getQuavitecDir(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used then.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "QuaviTec");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 将 assets 中的文件复制到指定路径
     */
    public static void copyAssetsToSDCard(Context context, String assetName, String destPath) throws IOException {
        // Unlike the other helpers, failures here propagate to the caller, and try-with-resources
        // closes both streams either way.
        File dest = makeParentDir(destPath);
        try (InputStream is = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(dest)) {
            copy(is, os);
        }
    }

    /**
     * 将 Uri 指向的内容复制到指定路径
     */
    public static boolean copyFromUri(Context context, Uri uri, String destPath) {
        File dest = makeParentDir(destPath);
        // The destination is opened, and so created or truncated, before the null check, so a null
        // stream from the resolver returns false with an empty file left at destPath.
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(dest)) {
            if (is == null) {
                return false;
            }
            copy(is, os);
            return true;
        } catch (IOException e) {
            XLog.e(TAG, "copyFromUri fail , " + e.getMessage());
            return false;
        }
    }

    /**
     * 将图片以 PNG 格式保存到指定路径
     */
    public static boolean saveBitmap2file(Context context, Bitmap bitmap, String path) {
        File file = makeParentDir(path);
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; the boolean from compress is returned
            // as is.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            XLog.e(TAG, "saveBitmap2file fail , " + e.getMessage());
            return false;
        }
    }

    /**
     * 创建文件所在的目录(不存在时), 返回该文件
     */
    private static File makeParentDir(String path) {
        File file = new File(path);
        // getParentFile is null for a bare name such as "a.txt", so no directory is created for
        // it.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    private static String readText(InputStream is, String charset) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        copy(is, bos);
        return new String(bos.toByteArray(), Charset.forName(charset));
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        // Only flushes; the streams stay open and are closed by the callers' try-with-resources,
        // including the in-memory buffer used by readText.
        os.flush();
    }
}
