/*
 * Seven outcome constants, OK plus six error kinds, with no data or behaviour.
 */
package com.quavitec.motohud.wifi;

public enum ErrorCode  {

    OK, ERROR_WIFI_DISABLE,
    ERROR_OPEN_FAIL,
    ERROR_CLOSE_FAIL,
    ERROR_WRONG_AP,
    ERROR_CONN_FAIL,
    ERROR_RESPONSE_TIMEOUT
}
