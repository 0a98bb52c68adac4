/*
 * Parses a JSON string with a top-level "content" array, takes its first element and turns each
 * entry of that element's "list" array into a MediaBean. Each bean copies the item's path, image,
 * time, id and city fields.
 */
package com.quavitec.motohud.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChangeUtils {
    public String changeJsonType(String input) {
        List<MediaBean> groupDataList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(input);
            // Only the first element of "content" is read. If "content" is missing, getJSONArray
            // throws JSONException, which the catch below handles.
            JSONObject inputJson= jsonObject.getJSONArray("content").getJSONObject(0);
            JSONArray jsonArray = inputJson.optJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
                MediaBean mediaBean = new MediaBean();
                JSONObject itemObject = jsonArray.getJSONObject(i);
                // optString gives "" and optLong gives 0 when a key is missing, so absent fields
                // never leave a bean field null.
                mediaBean.path=itemObject.optString("path");
                mediaBean.image=itemObject.optString("img");
                mediaBean.time=itemObject.optString("time");
                mediaBean.id=itemObject.optLong("id");
                mediaBean.city=itemObject.optString("city");
                groupDataList.add(mediaBean);
            }

            for (int i = 0; i < groupDataList.size(); i++) {
                String Timestr=groupDataList.get(i).time;
            }

        } catch (JSONException e) {
            // Parse errors are printed and not rethrown, so the caller gets no exception.
            e.printStackTrace();
        }

        return "";
    }

    // 辅助类，用于分组
    class GroupData {
        int type;
        String title;
        List<MediaBean> list;
    }

    /**
     * Holds one list item; the image field is filled from the JSON key "img", not "image".
     */
    class MediaBean {
        String path;
        String image;
        String time;
        String city;
        Long id;
    }
}
