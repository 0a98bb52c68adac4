/*
 * Describes one download: source URL, target directory and file name, plus total and progress
 * counters. It derives from the name the paths of the finished file, a .tmp working file and a
 * .dwl info file. Each name and path getter returns null when filename is null or empty.
 */
package com.quavitec.net.download;

import android.text.TextUtils;

import com.quavitec.base.utils.FileUtil;

public class DownloadInfo {

    public String url;//文件的下载地址
    public long total;//下载内容的总长度
    public long progress=0;//当前的下载进度
    public String filename;//文件名
    public String dir;//存储目录

    public DownloadInfo() {
    }

    public DownloadInfo(String url, String path, String filename) {
        this.url = url;
        this.dir = path;
        this.filename = filename;
    }

    //临时下载文件名称
    public String getTempFilename(){
        if(!TextUtils.isEmpty(filename)){
            String filenameSuffix = FileUtil.getFileSuffix(filename);
            // String.replace swaps every occurrence of the suffix text in the name, not only the
            // one at the end.
            String dwlFileName = filename.replace(filenameSuffix, ".tmp");
            return dwlFileName;
        }
        return null;
    }

    //文件下载信息名称
    public String getInfoFilename() {
        if(!TextUtils.isEmpty(filename)){
            String filenameSuffix = FileUtil.getFileSuffix(filename);
            String dwlFileName = filename.replace(filenameSuffix, ".dwl");
            return dwlFileName;
        }
        return null;
    }

    //临时下载文件路径
    public String getAbsoluteTempPath(){
        if(!TextUtils.isEmpty(filename)){
            // dir is joined with no separator added, so it must already end with one.
            return dir+getTempFilename();
        }
        return null;
    }

    //获取下载文件路径
    public String getAbsoluteFilePath() {
        if(!TextUtils.isEmpty(filename)){
            return dir+filename;
        }
        return null;
    }

    //获取下载信息文件路径
    public String getAbsoluteInfoPath() {
        if(!TextUtils.isEmpty(filename)){
            return dir + getInfoFilename();
        }
        return null;
    }

}
