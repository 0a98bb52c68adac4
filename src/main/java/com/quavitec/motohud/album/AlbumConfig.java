/*
 * Integer codes for the album's content kinds, numbered 0 through 3.
 */
package com.quavitec.motohud.album;

public class AlbumConfig {

    /**图片*/
    public static final int ALBUM_PICTURE = 0;
    /**视频*/
    public static final int ALBUM_VIDEO = 1;
    /**截屏*/
    public static final int ALBUM_SCREENHOT = 2;
    /**行车轨迹*/
    public static final int ALBUM_TRIPREC = 3;
}
