package stub.server;

/**
 * Test code only: sets an order paid and shipped, as the payment service and the merchant (both
 * outside this program) would. The server stand-in itself always answers unpaid.
 */
public final class TestPayments {

    public static void payAndShip(String orderSn) {
        synchronized (StubServer.class) {
            for (MallApi.Order o : MallApi.ORDERS) {
                if (o.order_sn.equals(orderSn)) o.status = "2";
            }
        }
    }
}
