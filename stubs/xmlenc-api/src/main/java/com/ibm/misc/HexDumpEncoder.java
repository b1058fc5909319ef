// Stand-in for com.ibm.misc.HexDumpEncoder (an internal class of another JDK); only encode(byte[]) is called.
package com.ibm.misc;

/** Hex dump: per line a 4-digit hex offset, 16 bytes in hex, then the printable characters. */
public class HexDumpEncoder {
    public String encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int off = 0; off < data.length; off += 16) {
            sb.append(String.format("%04X: ", off));
            StringBuilder text = new StringBuilder();
            for (int i = off; i < off + 16; i++) {
                if (i < data.length) {
                    int b = data[i] & 0xff;
                    sb.append(String.format("%02X ", b));
                    text.append(b >= 0x20 && b < 0x7f ? (char) b : '.');
                } else {
                    sb.append("   ");
                }
            }
            sb.append(' ').append(text).append('\n');
        }
        return sb.toString();
    }
}
