/*
 * Builds OkHttp requests for one URL by collecting form fields and headers through chained
 * addParam and addHeader calls, then producing a request for the chosen HTTP verb. The constructor
 * adds fixed headers, a device id when one exists, and any location values held in static fields
 * that every instance shares. Those location values are copied into headers only when a builder is
 * constructed, so the static setters must run first for a builder's requests to carry them.
 */
package com.quavitec.net;

import android.text.TextUtils;

import com.quavitec.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class FormRequestBuilder extends RequestBuilder{

    /**
     * Public and mutable, so callers may add to either builder directly as well as through the
     * chaining methods.
     */
    public FormBody.Builder formBody = new FormBody.Builder();
    public Headers.Builder headers = new Headers.Builder();

    private String url;

    /**
     * 位置
     */
    private static String locCity;
    private static String locLatitude;
    private static String locLongitude;

    public FormRequestBuilder(String url){
        this.url = url;

        headers.add("Content-Type","application/x-www-form-urlencoded");
        headers.add("device-type","1");

        String uuid = StringUtils.getDeviceUuid();
        // A null or empty id adds no header at all rather than a blank one.
        if (!TextUtils.isEmpty(uuid)) headers.add("device-uuid",uuid);

        try
        {
            if (!TextUtils.isEmpty(locCity))
            {
                try {
                    // OkHttp rejects non-ASCII header values, so the city is URL-encoded as UTF-8,
                    // while latitude and longitude go in as given.
                    headers.add("location", URLEncoder.encode(locCity, "utf-8"));
                }catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(locLatitude)) {
                headers.add("latitude", locLatitude);
            }
            if (!TextUtils.isEmpty(locLongitude)) {
                headers.add("longitude", locLongitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLocLongitude(String longitude){
        FormRequestBuilder.locLongitude = longitude;
    }

    public static void setLocLatitude(String locLatitude){
        FormRequestBuilder.locLatitude = locLatitude;
    }

    public static void setLocCity(String locCity){
        FormRequestBuilder.locCity = locCity;
    }


    public FormRequestBuilder addParam(String k,String v){
        formBody.add(k,v);
        return this;
    }


    public FormRequestBuilder addHeader(String k,String v){
        headers.add(k,v);
        return this;
    }

    /**
     * Each creat method builds a new FormBody from every field added so far, so one builder can
     * produce several requests that carry the same fields.
     */
    public Request creatPostRequest(){
        FormBody formBody = this.formBody.build();
        Request request = new Request.Builder().headers(headers.build()).url(url).post(formBody).build();
        return request;
    }

    public Request creatPutRequest(){
        FormBody formBody = this.formBody.build();
        Request request = new Request.Builder().headers(headers.build()).url(url).put(formBody).build();
        return request;
    }

    public Request creatDeleteRequest(){
        FormBody formBody = this.formBody.build();
        Request request = new Request.Builder().headers(headers.build()).url(url).delete(formBody).build();
        return request;
    }

    public Request creatPatchRequest(){
        FormBody formBody = this.formBody.build();
        Request request = new Request.Builder().headers(headers.build()).url(url).patch(formBody).build();
        return request;
    }

    /**
     * No body is sent, so fields added through addParam do not reach a GET request.
     */
    public Request creatGetRequest(){
        Request request = new Request.Builder().headers(headers.build()).url(url).get().build();
        return request;
    }
}
