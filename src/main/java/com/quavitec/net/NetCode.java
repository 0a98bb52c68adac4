/*
 * Status constants: RESPONSE_OK is the HTTP success status, while RESULT_OK and the negative
 * RESULT values are app-level outcome codes.
 */
package com.quavitec.net;

public class NetCode {
    public static final int RESPONSE_OK = 200;
    public static final int RESULT_OK = 0x0;
    public static final int RESULT_ERROR_PARAM = -1;
    public static final int RESULT_ERROR_NETWORK = -2;
    public static final int RESULT_ERROR_DECODE = -3;
    public static final int RESULT_ERROR_SERVER = -4;
    public static final int RESULT_TOKEN_INVALID = -5;
}
