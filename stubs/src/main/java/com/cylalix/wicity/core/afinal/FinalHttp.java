// Stand-in for the host's HTTP client: sends GET/POST with HttpURLConnection on a background thread
// (through the JVM's proxy settings) and reports the reply to the callback on the main thread.
package com.cylalix.wicity.core.afinal;

import android.os.Handler;
import android.os.Looper;

import com.cylalix.wicity.core.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FinalHttp {
    private int timeout = 30 * 1000;
    private int retries;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void configRequestExecutionRetryCount(int count) {
        retries = count;
    }

    public void get(String url, AjaxCallBack<? super String> callBack) {
        send(url, null, null, callBack);
    }

    public void post(String url, HttpEntity entity, String contentType, AjaxCallBack<? super String> callBack) {
        send(url, entity, contentType, callBack);
    }

    private void send(String url, HttpEntity entity, String contentType, AjaxCallBack<? super String> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (int attempt = 0; ; attempt++) {
                try {
                    String body = request(url, entity, contentType);
                    main.post(() -> callBack.onSuccess(body));
                    return;
                } catch (HttpResponseException e) {
                    main.post(() -> callBack.onFailure(e, e.getMessage()));
                    return;
                } catch (IOException e) {
                    if (attempt >= retries) {
                        main.post(() -> callBack.onFailure(e, e.getMessage()));
                        return;
                    }
                }
            }
        }).start();
    }

    // Plain openConnection(): the JVM's http.proxyHost/http.proxyPort settings decide where it goes.
    private String request(String url, HttpEntity entity, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (entity != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (contentType == null && entity.getContentType() != null) {
                    contentType = entity.getContentType().getValue();
                }
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    entity.writeTo(out);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpResponseException(code, code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
