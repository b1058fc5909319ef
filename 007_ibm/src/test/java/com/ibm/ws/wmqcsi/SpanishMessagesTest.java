/*
 * Checks the Spanish resource bundles of two message sets: MessageFormat must fill arguments into
 * the looked-up texts, and each text must open with the message ID found after the last underscore
 * of its key.
 */
package com.ibm.ws.wmqcsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class SpanishMessagesTest {

  private static final Locale SPANISH = new Locale("es");

  private static String format(String base, String key, Object... args) {
    ResourceBundle bundle = ResourceBundle.getBundle(base, SPANISH);
    return MessageFormat.format(bundle.getString(key), args);
  }

  @Test
  public void textsComeWithTheirArgumentsFilledIn() {
    assertEquals("CWSJY0027E: Se ha producido un error interno. El valor de estado ha sido CERRADO.",
        format("com.ibm.ws.wmqcsi.CWSJYMessages", "CMD_IN_WRONG_STATE_CWSJY0027", "CERRADO"));
    assertEquals("CWSJO0057E: El repositorio de SDO no puede encontrar el origen de datos: jdbc/sdo",
        format("com.ibm.wsspi.sdo.config.CWSJOMessages", "DATASOURCE_NOT_FOUND_CWSJO0057", "jdbc/sdo"));
  }

  @Test
  public void everyTextStartsWithTheIdItsKeyEndsWith() {
    for (String base : new String[] {"com.ibm.ws.wmqcsi.CWSJYMessages", "com.ibm.wsspi.sdo.config.CWSJOMessages"}) {
      ResourceBundle bundle = ResourceBundle.getBundle(base, SPANISH);
      for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
        String key = keys.nextElement();
        // Example: CMD_IN_WRONG_STATE_CWSJY0027 gives CWSJY0027, which matches the text starting
        // CWSJY0027E. A key without '_' yields the whole key, since lastIndexOf returns -1.
        String id = key.substring(key.lastIndexOf('_') + 1);
        assertTrue(key, bundle.getString(key).startsWith(id));
      }
    }
  }
}
