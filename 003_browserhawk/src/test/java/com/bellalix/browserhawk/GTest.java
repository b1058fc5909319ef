/*
 * Asserts that g resolves existing class names with and without a class loader, instantiates a
 * named class, and switches the Swing look and feel by class name, while unknown names end in
 * ClassNotFoundException.
 */
package com.bellalix.browserhawk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class GTest {

  @Test
  public void namesThatExistAreLoadedAsTheyAre() throws Exception {
    assertEquals(String.class, g.forName("java.lang.String"));
    assertEquals(StringBuilder.class, g.forName("java.lang.StringBuilder", false, getClass().getClassLoader()));
    assertTrue(g.instantiate(getClass().getClassLoader(), "java.util.ArrayList") instanceof java.util.ArrayList);
    g.setLookAndFeel(MetalLookAndFeel.class.getName());
    assertEquals(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
  }

  /**
   * Both failure tests pass only if ClassNotFoundException escapes; any other exception or a
   * normal return fails them.
   */
  @Test(expected = ClassNotFoundException.class)
  public void aNameWithNoAliasStaysNotFound() throws Exception {
    g.forName("no.such.Klass");
  }

  @Test(expected = ClassNotFoundException.class)
  public void aBeanWithNoAliasStaysNotFound() throws Exception {
    g.instantiate(getClass().getClassLoader(), "no.such.Bean");
  }
}
