/*
 * Sends hot-fix HTTP requests (GET, form POST, PUT, DELETE, JSON POST, PATCH, HEAD) through one
 * lazily built client held by a process-wide singleton, and turns each reply into a
 * HotFixResponse. Every public request method follows the same path. getTag pulls a log tag out of
 * the header map, setHeaders and setRequestBody convert the maps, the request builder gets the
 * method, headers, URL and tag, and execute runs the request. execute builds the client on first
 * use, so no separate setup call is needed, and it turns an IOException into a failed response
 * instead of throwing. Two nested types and a static factory supply TLS pieces that defer to the
 * platform defaults.
 */
package com.ixvonex.extractor.host.common.http;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixResponse;

import timber.log.Timber;

import hz.a0;
import hz.c0;
import hz.d;
import hz.p;
import hz.r;
import hz.s;
import hz.u_2;
import hz.w;
import hz.y_2;
import hz.z;

import iz.c;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkManagerHotfix {

    public final static String TAG = "NetworkManagerHotfix";
    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private final static byte[] LOCKER = new byte[0];
    /**
     * volatile so that a thread that sees a non-null value in the unlocked first check also sees a
     * fully constructed object.
     */
    private volatile static NetworkManagerHotfix mInstance;
    /**
     * Built once by initOkHttpClient and then shared by all requests; it stays null until the
     * first request runs.
     */
    private w mOkHttpClient;

    private NetworkManagerHotfix() {
    }

    public static NetworkManagerHotfix getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new NetworkManagerHotfix();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建okhttp实例
     */
    private synchronized void initOkHttpClient() {
        // Because the method is synchronized and returns early here, repeated calls from execute
        // cost little, and only one client is ever assigned.
        if (null != mOkHttpClient) {
            return;
        }
        w.b clientBuilder = (w.b) kw.a.a.invoke();
        clientBuilder.d(DnsFix.INSTANCE);
        clientBuilder.c(kw.a.b());
        clientBuilder.a(new UnexpectedExceptionInterceptor());
        clientBuilder.f(20L, TimeUnit.SECONDS);
        clientBuilder.b(15L, TimeUnit.SECONDS);
        clientBuilder.i(60L, TimeUnit.SECONDS);
        clientBuilder.e.remove(null);
        mOkHttpClient = new w(clientBuilder);
    }

    private HotFixResponse execute(z request) {
        // Runs on every request; after the first call it returns at once, so the client exists
        // before a(request) is called.
        initOkHttpClient();
        d call = mOkHttpClient.a(request);
        HotFixResponse response;
        try {
            // An IOException thrown anywhere in this try block is caught below and reported as a
            // failed response instead of propagating to the caller.
            c0 rsp = ((y_2) call).b();
            response = HotFixResponseWrapper.parseResponse(rsp);
            logEvent(rsp, response);
        } catch (IOException e) {
            response = new HotFixResponse();
            response.setSuccessful(false);
            // 10000 marks a local I/O failure, and the response text joins the exception class
            // name and message with '>>', for example 'java.io.IOException>>closed'.
            response.setCode(10000);
            String responseMsg = e.getClass().getName() + ">>" + e.getLocalizedMessage();
            response.setResponse(responseMsg);
            // Uses the call's e.b() as the log tag when it is present; otherwise it falls back to
            // TAG.
            Timber.tag(((y_2) call).e.b() == null ? TAG : ((y_2) call).e.b().toString()).v("code: 10000，response: %s", response.getResponse());
        }

        return response;
    }

    private void logEvent(c0 rsp, HotFixResponse response) {
        // Falls back to TAG when rsp is null or its a.b() is null.
        String tag = rsp == null || rsp.a.b() == null ? TAG : rsp.a.b().toString();
        if (!response.isSuccessful()) {
            // -1234 is logged in place of a status when rsp is null; failed responses also log
            // their body text, while successful ones log only the code.
            Timber.tag(tag).d("code: %d, response: %s", rsp != null ? rsp.c : -1234, response.getResponse());
        } else {
            Timber.tag(tag).d("code: %d", rsp != null ? rsp.c : -1234);
        }
    }

    public HotFixResponse getData(String requestUrl, Map<String, String> paramMap) {
        // getTag must run before setHeaders because it removes the 'tag' entry from paramMap, so
        // that entry labels the logs but is never sent as a header; every request method below
        // keeps this order.
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        z.a requestBuilder = new z.a();
        a0 requestBody = null;
        requestBuilder.d("GET", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse postForm(String requestUrl, Map<String, String> paramMap, Map<String, String> params) {
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        // Entries in params with a null or empty value are dropped here, so they never reach the
        // form body.
        a0 requestBody = setRequestBody(params, tag);
        z.a requestBuilder = new z.a();
        requestBuilder.d("POST", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse putData(String requestUrl, Map<String, String> paramMap, Map<String, String> params) {
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        a0 requestBody = setRequestBody(params, tag);
        z.a requestBuilder = new z.a();
        requestBuilder.d("PUT", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse deleteData(String requestUrl, Map<String, String> paramMap, Map<String, String> params) {
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        a0 requestBody = setRequestBody(params, tag);
        z.a requestBuilder = new z.a();
        requestBuilder.d("DELETE", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse postJson(String requestUrl, Map<String, String> paramMap, String bodyJson) {
        u_2 mediaTypeJson = u_2.c("application/json; charset=utf-8");
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);
        Timber.tag(tag).v("bodyJson: %s", bodyJson);

        Charset charset = c.i;
        // If the parsed media type reports a charset, that charset encodes the body; if it reports
        // none, '; charset=utf-8' is appended and the default c.i is kept.
        if (mediaTypeJson != null) {
            Charset mediaCharset = mediaTypeJson.a();
            if (mediaCharset == null) {
                mediaTypeJson = u_2.c(mediaTypeJson + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        // A null bodyJson throws NullPointerException at getBytes, before any request is built.
        a0 requestBody = a0.d(mediaTypeJson, bodyJson.getBytes(charset));
        z.a requestBuilder = new z.a();
        requestBuilder.d("POST", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse patchData(String requestUrl, Map<String, String> paramMap, Map<String, String> params) {
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        a0 requestBody = setRequestBody(params, tag);
        z.a requestBuilder = new z.a();
        requestBuilder.d("PATCH", requestBody);
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    public HotFixResponse headData(String requestUrl, Map<String, String> paramMap) {
        String tag = getTag(paramMap);
        Timber.tag(tag).d("requestUrl = %s", requestUrl);

        z.a requestBuilder = new z.a();
        requestBuilder.c(setHeaders(paramMap, tag));
        requestBuilder.d("HEAD", null);
        requestBuilder.f(requestUrl);
        requestBuilder.e(Object.class, tag);
        z request = requestBuilder.a();
        return execute(request);
    }

    /**
     * A null map gives an empty header set, and entries whose value is null or empty are skipped
     * before their name is checked.
     */
    private r setHeaders(Map<String, String> paramMap, String tag) {
        r.a builder = new r.a();

        if (paramMap != null) {
            for (String headerKey : paramMap.keySet()) {
                String headerValue = paramMap.get(headerKey);
                if (!TextUtils.isEmpty(headerValue)) {
                    // Both the name and the value pass through HeaderChecker before being added;
                    // checkValue receives the name after it has already been checked.
                    headerKey = HeaderChecker.checkName(headerKey);
                    headerValue = HeaderChecker.checkValue(headerValue, headerKey);
                    builder.a(headerKey, headerValue);
                    Timber.tag(tag).v("get_headers: %s = %s", headerKey, headerValue);
                }
            }
        }

        return new r(builder);
    }

    /**
     * Builds a form body from two index-aligned lists, where entry i of encodedNames pairs with
     * entry i of encodedValues. A null map gives an empty body, and {a=1, b=""} yields only the
     * pair for a.
     */
    private a0 setRequestBody(Map<String, String> params, String tag) {
        ArrayList encodedNames = new ArrayList();
        ArrayList encodedValues = new ArrayList();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);

                if (!TextUtils.isEmpty(value)) {
                    // Names and values go through s.c with the same reserved-character string and
                    // flags; a null key with a non-empty value throws NullPointerException with
                    // the message 'name == null'.
                    encodedNames.add(s.c( Objects.requireNonNull(key, "name == null"), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    encodedValues.add(s.c( Objects.requireNonNull(value, "value == null"), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    Timber.tag(tag).v("post_Params: %s = %s", key, value);
                }
            }
        }

        return new p(encodedNames, encodedValues);
    }

    /**
     * Returns TAG alone for a null map; otherwise it removes the 'tag' entry and appends it, which
     * changes the caller's map. For example, {tag=Upload, Token=x} gives 'NetworkManagerHotfix ->
     * Upload' and leaves {Token=x}, and a map without 'tag' gives a result ending in '-> null'.
     */
    private String getTag(Map<String, String> paramMap) {
        if (paramMap == null) {
            return TAG;
        }
        return TAG + " -> " + paramMap.remove("tag");
    }

    /**
     * Trust decisions come from TrustAllCerts; any exception during setup is swallowed and null is
     * returned, so callers must handle a null factory.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }


    public static class TrustAllCerts implements X509TrustManager {
        /**
         * Resolved when each instance is created; if the platform offers no X509TrustManager,
         * construction fails with IllegalStateException.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trust store,
         * and the first X509TrustManager it offers is returned.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each check is forwarded unchanged, so a chain the default manager rejects throws the
            // same CertificateException here.
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Defers every hostname decision to the default verifier that HttpsURLConnection holds at the
     * moment of each call.
     */
    public static class HostnameVerifierImpl implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
        }
    }
}
