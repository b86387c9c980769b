/*
 * Stand-in for the app store's billing service, which is not rebuilt: every purchase is answered
 * unpaid. Only a test's own call to setPaidForTest makes it answer paid.
 */
package standin.billing;

public final class BillingStandIn {
    private static boolean paid;
    private static String lastSku;

    private BillingStandIn() {
    }

    /**
     * True when the purchase of that product went through.
     */
    public static boolean purchase(String sku) {
        lastSku = sku;
        return paid;
    }

    public static String getLastSku() {
        return lastSku;
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }
}
