// Stand-in for KJFrame's KJHttp: get() sends the GET with the HttpParams headers on a background
// thread and answers the HttpCallBack on the main thread: onSuccess(body) for 2xx, else
// onFailure(status, body), or onFailure(-1, message) when the request fails.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class KJHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each call here runs on its own new daemon thread, with nothing that queues, limits or
     * cancels requests, and every GET goes to the network, unlike KJFrame's KJHttp, which runs
     * requests through a shared request queue.
     */
    public void get(final String url, final HttpParams params, final HttpCallBack callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (params != null) {
                        for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                            conn.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? "" : read(in);
                    conn.disconnect();
                } catch (IOException e) {
                    code = -1;
                    body = String.valueOf(e.getMessage());
                }
                final int status = code;
                final String text = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status >= 200 && status < 300) {
                            callback.onSuccess(text);
                        } else {
                            callback.onFailure(status, text);
                        }
                    }
                });
            }
        }, "KJHttp");
        thread.setDaemon(true);
        thread.start();
    }

    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
