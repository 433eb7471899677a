/*
 * Fetches a URL synchronously with HttpURLConnection and returns the body as UTF-8 text or as a
 * decoded Bitmap. Every exception becomes null. That includes Android refusing the call on the
 * main thread, so callers run it on a worker thread.
 */
package com.gardatro.donggong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking GETs; null on any failure.
 */
public class HttpUtil {

    public static String getResultFromUrl(String url) {
        byte[] body = get(url);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    public static Bitmap getBitmapFromUrl(String url) {
        byte[] body = get(url);
        // decodeByteArray gives null when the body isn't an image, so null covers both kinds of
        // failure.
        return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
    }

    private static byte[] get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(encode(url)).openConnection();
            // 10s to connect and 20s per read; a timeout throws and becomes null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status outside 200–299 gives null; for example, 404 / 100 is 4.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Percent-encodes the characters that a URL may not hold as they are (non-ASCII, spaces). */
    static String encode(String url) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            int c = b & 0xff;
            // Control bytes, space and every byte of a non-ASCII character are encoded: é is two
            // UTF-8 bytes and becomes %C3%A9, and a space becomes %20. Other ASCII, including %,
            // passes through, so already-encoded URLs are unchanged.
            if (c <= 0x20 || c >= 0x7f) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
