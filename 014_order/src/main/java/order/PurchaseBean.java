/*
 * Produces a new UID-based order id on each call and a fixed price string per product.
 */
package order;

import java.rmi.server.UID;

public class PurchaseBean {

    public String getOrderId() {
        return new UID().toString();
    }

    // 商品の値段を取得する
    public String getPrice(String productName) {
        // A null productName throws NullPointerException; the match is exact and case-sensitive.
        if (productName.equals("XCF")) {
            return "10";
        } else {
            return "100";
        }
    }
}
