/*
 * Loads a province and city table from the asset file "pca.txt", a JSON array of provinces that
 * each have a "name" and a "city" array. initListP must run first: it parses the file into
 * jsonArrayP, which setListC then reads to list the cities of one province by index.
 */
package com.quavitec.motohud.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapInfoUtils {
    private Context context;

    /**
     * Created once and cleared on each initListP call, so every list that call returns is this
     * same object.
     */
    private List<String> listP = new ArrayList<>();
    private List<String> listC;


    private JSONArray jsonArrayP;
    public MapInfoUtils(Context cotext) {
        this.context = cotext;
    }

    /**
     * 读取assets 根目录下的文本文件
     */
    public String readPCA() {
        // Reads the whole asset into memory in 1024-byte chunks and decodes it with the platform
        // default charset. Returns null if the file cannot be opened or read.
        InputStream in = null;
        try {
            // 读取JSON文件
            in = context.getAssets().open("pca.txt");
            // 将文件内容转换为字符串
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            String jsonString = new String(byteArrayOutputStream.toByteArray());
            return (jsonString);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Re-reads and re-parses the asset on every call. It returns province names in file order, or
     * null when the JSON cannot be parsed.
     */
    public List initListP() {
        try {
            jsonArrayP = new JSONArray(readPCA());
            listP.clear();
            // 遍历省份数据
            if(jsonArrayP!=null){
                for (int i = 0; i < jsonArrayP.length(); i++) {
                    JSONObject provinceObj = jsonArrayP.getJSONObject(i);
                    String provinceName = provinceObj.getString("name");
                    listP.add(provinceName); // 添加省份到列表
                }
                return listP;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * position is an index into the province array from initListP. An index outside the array
     * makes getJSONObject throw JSONException, and the method returns null. Each call creates a
     * new list.
     */
    public List setListC(int position) {
        listC = new ArrayList<>();
        try {
            // 获取选中省份的城市数据
            JSONArray citiesArray = jsonArrayP.getJSONObject(position).getJSONArray("city");

            // 遍历城市数据并添加到 listC
            for (int j = 0; j < citiesArray.length(); j++) {
                JSONObject cityObj = citiesArray.getJSONObject(j);
                String cityName = cityObj.getString("name");
                listC.add(cityName); // 添加城市到列表
            }
            return listC;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
