/*
 * Checks PurchaseBean: two getOrderId calls on one bean must differ, and getPrice must return "10"
 * for "XCF" but "100" for lowercase "xcf".
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PurchaseBeanTest {

  private final PurchaseBean bean = new PurchaseBean();

  @Test
  public void eachOrderGetsANewId() {
    assertNotEquals(bean.getOrderId(), bean.getOrderId());
  }

  @Test
  public void onlyXcfCostsTen() {
    assertEquals("10", bean.getPrice("XCF"));
    assertEquals("100", bean.getPrice("xcf"));
  }
}
