/*
 * Runs caller-supplied JavaScript in a QuickJS engine and calls its vidmate_sign_decode function
 * on one key or a list of keys. Each call appends DEFINE_EXPORT_OBJ, so the script must define
 * that function, and reaches it through the JsExport interface. Every engine is closed in finally,
 * and failures are logged and turned into empty strings instead of being thrown.
 */
package com.ixvonex.extractor.host.common;

import app.cash.quickjs.QuickJs;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class JsFunctionHelper {
    private static final String DEFINE_EXPORT_OBJ = "\nvar globalExport={decode:vidmate_sign_decode};";
    private static final String TAG = "JsFunctionHelper";

    public static List<String> batchCallJsFunction(String jsCode, List<String> keys) {
        int size = keys.size();
        // Prefilled with empty strings so the result always has one entry per key, in key order,
        // even when evaluation or a single decode fails.
        ArrayList<String> results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            results.add("");
        }
        QuickJs quickJs = QuickJs.create();
        try {
            // The script is evaluated once in one engine and reused for every key; if this throws,
            // every entry stays empty.
            quickJs.evaluate(jsCode + DEFINE_EXPORT_OBJ, "js");
            JsExport jsExport = quickJs.get("globalExport", JsExport.class);
            for (int i = 0; i < size; i++) {
                String key = keys.get(i);
                // Per-key catch: with keys [a, b] where decoding b throws, the result is [decoded
                // a, ""], and later keys still run; a null result also lands here through
                // length().
                try {
                    String result = jsExport.decode(key);
                    Timber.tag("JsFunctionHelper").d("getVideoSign batchCallJsFunction rstLen: %s, result = %s, key = %s", Integer.valueOf(result.length()), result, key);
                    results.set(i, result);
                } catch (Exception e) {
                    Timber.tag("JsFunctionHelper").e(e, "Fail to batchCallJsFunction, key: %s, jsCode: %s", key, jsCode);
                }
            }
        } catch (Exception e) {
            Timber.tag("JsFunctionHelper").e(e, "Fail to batchCallJsFunction, keys: %s, jsCode: %s", keys, jsCode);
        } finally {
            quickJs.close();
        }
        return results;
    }

    public static String callJsFunction(String jsCode, String key) {
        QuickJs quickJs = QuickJs.create();
        try {
            quickJs.evaluate(jsCode + DEFINE_EXPORT_OBJ, "js");
            // A fresh engine per call; any failure while evaluating, decoding or logging returns
            // "".
            String result = quickJs.get("globalExport", JsExport.class).decode(key);
            Timber.tag("JsFunctionHelper").d("getVideoSign callJsFunction rstLen: %s, result = %s, key = %s", Integer.valueOf(result.length()), result, key);
            return result;
        } catch (Exception e) {
            Timber.tag("JsFunctionHelper").e(e, "Fail to callJsFunction, key: %s, jsCode: %s", key, jsCode);
            return "";
        } finally {
            quickJs.close();
        }
    }
}
