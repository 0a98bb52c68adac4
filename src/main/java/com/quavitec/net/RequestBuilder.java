/*
 * Abstract contract for turning collected request data into an OkHttp Request for each HTTP verb,
 * implemented by FormRequestBuilder.
 */
package com.quavitec.net;

import okhttp3.Request;

public abstract class RequestBuilder {

    public abstract Request creatPostRequest();

    public abstract Request creatPutRequest();

    public abstract Request creatDeleteRequest();

    public abstract Request creatPatchRequest();

    public abstract Request creatGetRequest();

}
