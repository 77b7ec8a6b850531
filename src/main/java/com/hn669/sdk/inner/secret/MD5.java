/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 uppercase hex characters,
 * or an empty string when the input is null or empty or hashing fails.
 */
package com.hn669.sdk.inner.secret;

import android.text.TextUtils;

import com.hn669.sdk.inner.utils.WL;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 *
 */
public final class MD5 {
    private static final String TAG = MD5.class.getSimpleName();

    private MD5() {
    }

    public static String encrypt(String text) {
        if (!TextUtils.isEmpty(text)) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.update(text.getBytes("UTF-8"));
                byte[] result = digest.digest();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < result.length; i++) {
                    int val = result[i];
                    // Turns the signed byte into 0..255. Without this, -1 would print as ffffffff
                    // instead of ff.
                    if (val < 0) {
                        val += 256;
                    }
                    // Pads single-digit values so each byte gives exactly two characters (10
                    // becomes 0a), which keeps the output at 32 characters.
                    if (val < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(val));
                }
                return sb.toString().toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                WL.e(TAG, "NoSuchAlgorithmException");
            } catch (UnsupportedEncodingException e) {
                WL.e(TAG, "UnsupportedEncodingException");
            }
        }
        // Reached for empty input and after either caught exception.
        return "";
    }
}
