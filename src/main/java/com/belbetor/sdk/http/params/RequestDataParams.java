/*
 * Base class for request data objects. It finds the concrete subclass's declared fields by
 * reflection, reads each one through its public getter, and serializes the non-null values in key
 * order. The result is either a JSONObject, used as the request data, or a concatenated key=value
 * string, used as the signed input. Both forms are rebuilt from the current getter values on every
 * call, so they match as long as no setter runs between the two calls. Subclasses only declare
 * fields with matching getters and name their service.
 */
package com.belbetor.sdk.http.params;

import android.text.TextUtils;

import com.belbetor.sdk.log.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类<code>RequestDataParams</code>是所有http请求数据的父类
 * 
 */
public abstract class RequestDataParams {

    /** TAG. */
    private final static String TAG = RequestDataParams.class.getSimpleName();

    /**
     * 使用json对象的格式描述本对象.
     *
     * @return json对象
     */
    public final JSONObject toJsonObject() {
        HashMap<String, Object> fieldValues = getFieldAndValue();
        ArrayList<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(fieldValues.entrySet());
        Collections.sort(entries, new StringASCIIComparator());
        JSONObject jsonObject = new JSONObject();
        String key = null;
        Object value = null;
        try {
            for (Map.Entry<String, Object> entry : entries) {
                if (null == entry) {
                    continue;
                }
                key = entry.getKey();
                value = entry.getValue();
                // Fields whose getter returned null, including fields with no matching public
                // getter, are left out.
                if (null == value) {
                    continue;
                }
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and the object is returned with the keys put so far.
            Log.e(TAG, "toJsonString ---> JSONException");
        }
        Log.d(TAG, "toJsonString : " + jsonObject.toString());
        return jsonObject;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        HashMap<String, Object> fieldValues = getFieldAndValue();
        ArrayList<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(fieldValues.entrySet());
        // Sorting makes the signed string independent of HashMap iteration order and matches the
        // key order used in toJsonObject.
        Collections.sort(entries, new StringASCIIComparator());
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, Object> entry : entries) {

            if (null == entry) {
                continue;
            }

            String key = entry.getKey();
            Object value = entry.getValue();
            if (null == value) {
                continue;
            }

            // Pairs have no separator: appID=7 and channelID=3 produce appID=7channelID=3.
            buf.append(key).append("=").append(value);
        }
        Log.d(TAG, "toString : " + buf.toString());
        return buf.toString();
    }

    /**
     * get field and value associate collection.
     *
     * @return the field and value
     */
    public final HashMap<String, Object> getFieldAndValue() {
        HashMap<String, Object> fieldValues = new HashMap<String, Object>();
        for (String fieldName : getClassFields()) {
            fieldValues.put(fieldName, this.getValueByFieldName(fieldName));
        }
        return fieldValues;
    }

    /**
     * get all the field name.
     *
     * @return the class fields
     */
    private String[] getClassFields() {
        // getDeclaredFields returns only the fields declared by the concrete subclass, of any
        // visibility and including static ones; fields inherited from a parent class are not
        // serialized.
        Field[] fields = this.getClass().getDeclaredFields();
        String[] fieldNames = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldNames[i] = fields[i].getName();
        }
        return fieldNames;
    }

    /**
     * get the specified field name's value.
     *
     * @param fieldName the field name
     * @return the value by field name
     */
    private Object getValueByFieldName(String fieldName) {
        try {
            if (!TextUtils.isEmpty(fieldName)) {
                // The getter name is get plus the field name with its first letter uppercased:
                // android_id gives getAndroid_id, and sdkIDFA gives getSdkIDFA.
                String firstLetter = fieldName.substring(0, 1).toUpperCase();
                String getter = "get" + firstLetter + fieldName.substring(1);
                // getMethod finds only public methods. A field without a public no-argument getter
                // of that name throws NoSuchMethodException, which is logged, and the field is
                // treated as null.
                Method method = this.getClass().getMethod(getter);
                return method.invoke(this);
            }
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getValueByFieldName ---> NoSuchMethodException " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getValueByFieldName ---> IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getValueByFieldName ---> InvocationTargetException");
        }
        return null;
    }

    /**
     * Gets the service srting.
     *
     * @return the service srting
     */
    public abstract String getServiceSrting();

    private static class StringASCIIComparator implements Comparator<Map.Entry<String, Object>>, Serializable {
        /**
         * The Constant serialVersionUID.
         */
        private static final long serialVersionUID = 1525697019388357094L;

        @Override
        public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
            // Plain String.compareTo orders by UTF-16 code unit, so in ASCII names uppercase
            // letters sort before lowercase ones; for example, sdkIDFA sorts before sdkPackageID.
            return o1.getKey().compareTo(o2.getKey());
        }
    }
}
