/*
 * Returns the whole text of a bundled asset, decoded as UTF-8.
 */
package com.norvitor.ui.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file of the app's assets into a String.
 */
public class JsonFileReader {
    public String getJson(Context ctx, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ctx.getAssets().open(fileName)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once after all chunks are in keeps a multi-byte character split across two
            // 4096-byte reads whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset or read error gives an empty string.
            return "";
        }
    }
}
