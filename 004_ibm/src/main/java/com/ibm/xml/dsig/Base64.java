package com.ibm.xml.dsig;

/**
 * Base64 (RFC 2045) for DigestValue, SignatureValue and key values. Decoding skips whitespace.
 */
public class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static String encode(byte[] data, int off, int len) {
        byte[] part = new byte[len];
        System.arraycopy(data, off, part, 0, len);
        return java.util.Base64.getEncoder().encodeToString(part);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text.trim());
    }

    public static byte[] decode(byte[] text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    /**
     * Breaks encoded text into lines of (76 - reserved) characters, joined by newline + indent.
     * Text that fits on one line is returned unchanged.
     */
    public static String format(String text, int reserved, String newline, String indent) {
        int width = Math.max(4, 76 - reserved);
        if (text.length() <= width)
            return text;
        StringBuffer sb = new StringBuffer(text.length() + (text.length() / width + 1) * (newline.length() + indent.length()));
        for (int i = 0; i < text.length(); i += width) {
            if (i > 0)
                sb.append(newline).append(indent);
            sb.append(text, i, Math.min(text.length(), i + width));
        }
        return sb.toString();
    }

    /** Lower-case hexadecimal digits, two per octet. */
    public static String toHexString(byte[] data) {
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            sb.append(Character.forDigit((data[i] >> 4) & 0xf, 16));
            sb.append(Character.forDigit(data[i] & 0xf, 16));
        }
        return sb.toString();
    }
}
