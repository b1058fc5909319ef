// Stand-in for com.ibm.misc.BASE64Encoder (an internal class of another JDK); only encode(byte[]) is called.
package com.ibm.misc;

import java.util.Base64;

/** Base64 encoder writing lines of at most 76 characters, separated by '\n'. */
public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(data);
    }
}
