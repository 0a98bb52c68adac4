/*
 * Holds the Call started by enqueue so that callers can cancel it.
 */
package com.quavitec.net;

import okhttp3.Call;

public class VCall
{
    private Call call;

    public VCall(Call call)
    {
        this.call = call;
    }

    public void cancel()
    {
        call.cancel();
    }
}
