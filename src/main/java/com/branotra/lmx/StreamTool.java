/*
 * Collects all the bytes an input stream yields into one array.
 */
package com.branotra.lmx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool {
    /** Reads the stream to its end and closes it. */
    public static byte[] read(InputStream inStream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Only len bytes are copied, because read may fill just part of the 1024-byte buffer; -1
        // marks the end.
        while ((len = inStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        inStream.close();
        return out.toByteArray();
    }
}
