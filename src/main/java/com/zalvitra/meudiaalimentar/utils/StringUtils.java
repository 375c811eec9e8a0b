/*
 * Reads a whole input stream into a String.
 */
package com.zalvitra.meudiaalimentar.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The loop reads 4096 bytes at a time and copies only the count each read returns, so a
        // short last chunk adds no stale bytes.
        byte[] buffer = new byte[4096];
        try {
            for (int read = is.read(buffer); read != -1; read = is.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } finally {
            is.close();
        }
        // Bytes are decoded once at the end, so a UTF-8 character split across two chunks still
        // decodes whole.
        return out.toString("UTF-8");
    }
}
