/*
 * Wraps a shared Gson instance and the org.json types so that parse and serialize failures become
 * null, empty lists or empty objects instead of thrown exceptions.
 */
package com.rendatro.app.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Final, transient and static fields are skipped in both directions, and serializeNulls writes
     * null fields as JSON null.
     */
    public static final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .serializeNulls().create();

    public static <T> T fromJson(String jsonString, Class<T> klass) {
        T result = null;
        try {
            result = gson.fromJson(jsonString, klass);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    public static <T> T fromJson(JSONObject jsonObject, Class<T> klass) {
        // A null object is parsed as {} rather than returning early.
        if (jsonObject == null)
            jsonObject = new JSONObject();
        String jsonString = jsonObject.toString();
        return fromJson(jsonString, klass);
    }

    public static <T> ArrayList<T> fromJsonArray(JSONArray jsonArray, Class<T> klass) {
        // An element Gson cannot map is skipped. Any thrown error, such as a non-object element or
        // a null array, discards the whole result and returns an empty list.
        try {
            ArrayList<T> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                T object = fromJson(json, klass);
                if (object != null) {
                    result.add(object);
                }
            }
            return result;
        } catch (Exception e) {
            Logger.logExceptionMessage(e, "gson.serialize");
            return new ArrayList<>(1);
        }

    }

    public static JSONObject bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                // A value that put rejects with JSONException, such as a non-finite double, is
                // dropped and the other keys are kept.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException ignored) {
                // do nothing
            }
        }
        return json;
    }

    public static <T> JSONObject toJson(T object) {
        JSONObject result;
        try {
            // Anything that does not serialize to a JSON object, e.g. null giving "null" or a
            // string giving quoted text, fails in the JSONObject constructor and yields an empty
            // object.
            result = new JSONObject(gson.toJson(object));
        } catch (Exception e) {
            e.printStackTrace();
            result = new JSONObject();
        }
        return result;
    }
}
