/*
 * Stand-in for Sauron Software's javabase64 (it.sauronsoftware.base64.Base64), handing on to the
 * platform's android.util.Base64. Like the library's encode(String), the text's UTF-8 bytes are
 * encoded and the output is broken with CRLF after every 76 characters.
 */
package it.sauronsoftware.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {

    private static final int LINE_LENGTH = 76;

    public static String encode(String str) {
        String encoded = android.util.Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
        StringBuilder out = new StringBuilder(encoded.length() + encoded.length() / LINE_LENGTH * 2);
        for (int i = 0; i < encoded.length(); i += LINE_LENGTH) {
            int end = Math.min(i + LINE_LENGTH, encoded.length());
            out.append(encoded, i, end);
            if (end - i == LINE_LENGTH) {
                out.append("\r\n");
            }
        }
        return out.toString();
    }
}
