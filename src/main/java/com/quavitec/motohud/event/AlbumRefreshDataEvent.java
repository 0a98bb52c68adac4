package com.quavitec.motohud.event;

import com.quavitec.motohud.bean.MediaDataBean;

import java.util.ArrayList;

/**
 * @desc: Refresh all data form glass album
 */
public class AlbumRefreshDataEvent {
    /**
     * Photos on the SD card
     */
    public ArrayList<MediaDataBean> photoListSD = null;

    /**
     * Videos on the SD card
     */
    public ArrayList<MediaDataBean> videoListSD = null;

    /**
     * Trip records on the SD card
     */
    public ArrayList<MediaDataBean> tripRecListSD = null;

}
