package com.norvitor.ui.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GETs off the UI thread whose results go back to a Handler as a Message with the given what.
 */
public class NetworkUtil {

    /** The body as the String "result" of the message's data, or null when the GET failed. */
    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] body = download(url);
                Bundle data = new Bundle();
                data.putString("result", body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8));
                send(handler, what, data);
            }
        }).start();
    }

    /** The bytes as the byte[] "imgdata" of the message's data, or null when the GET failed. */
    public static void getImage(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putByteArray("imgdata", download(url));
                send(handler, what, data);
            }
        }).start();
    }

    private static void send(Handler handler, int what, Bundle data) {
        Message msg = handler.obtainMessage(what);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static byte[] download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
