/*
 * Wraps one shared Gson for object conversion and org.json for single-key reads, logging and
 * swallowing errors instead of throwing.
 */
package com.fendadex.common.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = new Gson();


    /**
     * Returns null when Gson throws on malformed JSON or a type mismatch; the caller cannot tell
     * that apart from a JSON literal null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T obj = null;
        try {
            obj = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 吞掉序列化异常, 出错时返回 null
     */
    public static String toJson(Object obj) {
        String result = null;
        try {
            result = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns the key's value as text, nested objects as their JSON; a missing key or unparseable
     * json falls back to "555".
     */
    public static String optJsonString(String json, String key) {
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Object opt = jsonObject.opt(key);
            value = opt != null ? opt.toString() : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (value == null) {
            value = "555";
        }
        return value;
    }


}
