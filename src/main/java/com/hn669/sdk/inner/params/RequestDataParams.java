/*
 * Base for request objects that turn their own fields into request data. Gson serializes the
 * subclass instance using a String adapter that maps empty strings to null. toJsonObject wraps
 * that JSON in an org.json JSONObject, and toString flattens it into a key-sorted key=value
 * string. Subclasses only supply getServiceString.
 */
package com.hn669.sdk.inner.params;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hn669.sdk.inner.utils.WL;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestDataParams {
    private static final String TAG = RequestDataParams.class.getSimpleName();
    /**
     * Treats an empty string like null in both directions. An empty field is written as JSON null,
     * which Gson's default writer drops along with its key, and an empty JSON string is read back
     * as null.
     */
    private static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (TextUtils.isEmpty(value))
                writer.nullValue();
            else
                writer.value(value);
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String str = reader.nextString();
            if (!TextUtils.isEmpty(str))
                return str;
            return null;
        }
    };

    public abstract String getServiceString();

    /**
     * Builds a fresh Gson on each call and serializes the runtime subclass, so the keys are that
     * subclass's fields under their SerializedName names.
     */
    public final JSONObject toJsonObject() {
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, STRING).create();
        String jsonStr = gson.toJson(this);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WL.d(TAG, "toJsonString : " + jsonObject.toString());
        return jsonObject;
    }

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, STRING).create();
        String jsonStr = gson.toJson(this);
        Map<String, Object> params = gson.fromJson(jsonStr,
                new TypeToken<Map<String, String>>() {
                }.getType());

        List<Map.Entry<String, Object>> entries = new ArrayList<>(params.entrySet());
        Collections.sort(entries, new StringASCIIComparator());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : entries) {
            if (entry == null)
                continue;
            Object value = entry.getValue();
            if (value == null || TextUtils.isEmpty(value.toString()))
                continue;
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        WL.d(TAG, "toString : " + sb.toString());
        return sb.toString();
    }

    /**
     * Orders entries by String.compareTo on their keys, so ordering is by character code and
     * case-sensitive; for example, key "Z" sorts before "a".
     */
    private static class StringASCIIComparator implements Comparator<Map.Entry<String, Object>>, Serializable {

        private static final long serialVersionUID = 1525697019388357094L;

        @Override
        public int compare(Map.Entry<String, Object> object1, Map.Entry<String, Object> object2) {
            return (object1.getKey()).compareTo(object2.getKey());
        }
    }


}
