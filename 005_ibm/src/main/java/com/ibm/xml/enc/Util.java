/*
 * Static helpers that search or prune lists by object identity, turn strings into ASCII text with
 * decimal character references, and drain an input stream into bytes.
 */
package com.ibm.xml.enc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Util {

  /**
   * Compares with == rather than equals, so an equal but distinct object is not found; a null list
   * gives false.
   */
  public static boolean isItemContained(List list, Object key) {
    if (list == null) {
      return false;
    }
    boolean contained = false;
    for (int i = 0, len = list.size(); i < len; i++) {
      if (list.get(i) == key) {
        contained = true;
        break;
      }
    }
    return contained;
  }

  public static void removeItem(List list, Object key) {
    if (list == null) {
      return;
    }
    // Removes every occurrence; i advances only when nothing was removed, because remove shifts
    // the next item into slot i, and len shrinks to match.
    for (int i = 0, len = list.size(); i < len;) {
      if (list.get(i) == key) {
        list.remove(i);
        len--;
      } else {
        i ++;
      } 
    }
  }

  public static String escapeString(String value) {
    if (value == null) {
      return null;
    }

    StringBuffer buf = new StringBuffer();
    for (int i = 0, len = value.length(); i < len; i++) {
      char c = value.charAt(i);
      // A valid surrogate pair becomes one reference to its full code point, e.g. U+1F600 gives
      // "&#128512;", and the loop skips the low half; a lone surrogate goes to escapeChar.
      if (Character.isHighSurrogate(c) && i + 1 < len
          && Character.isLowSurrogate(value.charAt(i + 1))) {
        buf.append("&#" + Integer.toString(value.codePointAt(i)) + ";");
        i++;
      } else {
        buf.append(escapeChar(c));
      }
    }
    return buf.toString();
  }

  /**
   * Characters outside 0x20..0x7F, except tab, LF and CR, become decimal references, e.g. 'é'
   * (0xE9) becomes "&#233;".
   */
  public static String escapeChar(char c) {
    StringBuffer buf = new StringBuffer();
    if (((c >= 0x20) && (c <= 0x7F) && (c != 0xF7))
        || (c == 0x0A) || (c == 0x0D) || (c == 0x09)) {
      buf.append(c);
    } else {
      buf.append("&#" + Integer.toString(c) + ";");
    }
    return buf.toString();
  }

  /**
   * Returns null for a null stream, otherwise every remaining byte; the input is not closed here.
   */
  public static byte [] readData(InputStream input) throws IOException {
    if (input == null) {
      return null;
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    readData(input, output);
    output.close();
    return output.toByteArray();
  }

  public static void readData(InputStream input, OutputStream output)
                                           throws IOException {
    if (input == null || output == null) {
      return;
    }
    // Copies until read returns -1, so zero bytes are kept; output is flushed but left open.
    for (int next = 0; (next = input.read()) >= 0;) {
      output.write(next);
    }
    output.flush();
  }

}
