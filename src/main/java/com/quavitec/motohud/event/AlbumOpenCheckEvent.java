package com.quavitec.motohud.event;

/**
 * @desc: open album check local or remote files
 */
public class AlbumOpenCheckEvent {
}
