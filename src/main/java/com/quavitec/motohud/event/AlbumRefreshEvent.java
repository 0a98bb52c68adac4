package com.quavitec.motohud.event;

/**
 * @desc:  Album refresh event
 */
public class AlbumRefreshEvent {
}
