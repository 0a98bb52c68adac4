/*
 * Receives a request's outcome as a success flag, status code, message and payload.
 */
package com.quavitec.motohud.http;

public interface BaseCallback {

    void onCallback(boolean success, int code, String msg, Object data);

}
