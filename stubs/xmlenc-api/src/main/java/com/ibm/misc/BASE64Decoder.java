// Stand-in for com.ibm.misc.BASE64Decoder (an internal class of another JDK); only decodeBuffer(String) is called.
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

/** Base64 decoder; white space is skipped, any other non-base64 character is an error. */
public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                sb.append(c);
            }
        }
        try {
            return Base64.getDecoder().decode(sb.toString());
        } catch (IllegalArgumentException e) {
            throw new IOException("invalid base64 data: " + e.getMessage(), e);
        }
    }
}
