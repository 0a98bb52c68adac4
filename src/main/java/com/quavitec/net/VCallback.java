/*
 * reponseCode is the HTTP status, or RESULT_ERROR_SERVER with null headers on transport failure.
 */
package com.quavitec.net;

import okhttp3.Headers;

public interface VCallback
{
    void onCallback(boolean success, Headers reshead, int reponseCode, String reponeBody);
}
