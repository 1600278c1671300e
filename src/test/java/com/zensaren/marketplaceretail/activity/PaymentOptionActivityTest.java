/*
 * Robolectric tests drive the payment screen against the inherited stub API server and check the
 * order and payment records the server ends up holding, as well as the state of the cart. They
 * cover cash on delivery, online checkout through Razorpay, a network failure after a successful
 * charge, and a gateway error. Each test opens the screen for a new customer through openPayment
 * from OrderTestBase. openCheckout taps "Pay online" and reads the options the screen sends to the
 * SDK's checkout activity. paymentData builds the PaymentData the SDK would pass back, so the
 * tests can call the success callback directly.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.zensaren.marketplaceretail.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import apistub.ApiServer;

public class PaymentOptionActivityTest extends OrderTestBase {

    @Test
    public void cashOnDeliveryTurnsTheCartIntoAnOrder() throws Exception {
        PaymentOptionActivity payment = openPayment("9000000101", "pay1@example.in");
        // The cart of two items costs 399.00 in total; the same total appears as 39900 in the
        // checkout options further down.
        assertEquals("Total Amount to pay: 399.00", ((TextView) payment.findViewById(R.id.text_grand_total)).getText().toString());
        payment.findViewById(R.id.text_cod).performClick();
        // Placing the order does not finish inside the click, so the test waits for the screen to
        // finish before reading what it started.
        waitUntil(payment::isFinishing);
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart().getCartListModels().isEmpty());
        // The first stored order's salesReserveID is the key under which the stub server keeps the
        // payment recorded for that order.
        JsonNode paid = server.paymentOf(orders().get(0).salesReserveID);
        assertEquals("COLLECTION", paid.path("TransactionType").asText());
        assertEquals("CASH", paid.path("PaymentDetails").get(0).path("CardType").asText());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndStays() throws Exception {
        PaymentOptionActivity first = openPayment("9000000102", "pay2@example.in");
        // A second screen built from the same intent shares the customer and cart. Once the first
        // screen places the order, the cart is empty and the second screen's order is refused.
        PaymentOptionActivity second = Robolectric.buildActivity(PaymentOptionActivity.class, first.getIntent()).setup().get();
        first.findViewById(R.id.text_cod).performClick();
        waitUntil(first::isFinishing);
        // Takes the first screen's OrderSuccessActivity intent off the queue; the second screen's
        // queue is checked on its own below.
        shadowOf(first).getNextStartedActivity();
        second.findViewById(R.id.text_cod).performClick();
        // The toast carries the server's refusal text, and the screen neither finishes nor starts
        // anything.
        waitUntil(() -> "Your cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void onlinePaymentOpensCheckoutAndPlacesTheOrderWithThePaymentId() throws Exception {
        PaymentOptionActivity payment = openPayment("9000000103", "pay3@example.in");
        JSONObject options = openCheckout(payment);
        assertTrue(options.getString("order_id").startsWith("order_"));
        // Razorpay amounts are in the smallest currency unit: 399.00 × 100 = 39900.
        assertEquals(39900, options.getInt("amount"));
        assertEquals(payment.getString(R.string.rzp_key), options.getString("key"));
        assertEquals("pay3@example.in", options.getString("prefill.email"));
        assertEquals("9000000103", options.getString("prefill.contact"));

        // Stands in for the SDK returning from checkout, with the payment id the gateway would
        // have issued.
        payment.onPaymentSuccess("pay_T3", paymentData("pay_T3"));
        waitUntil(payment::isFinishing);
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        JsonNode paid = server.paymentOf(orders().get(0).salesReserveID);
        assertEquals("ONLINE", paid.path("TransactionType").asText());
        assertEquals("pay_T3", paid.path("PaymentReferenceID").asText());
        assertEquals("pay_T3", paid.path("PaymentDetails").get(0).path("PaymentGatewayReferenceID").asText());
        assertTrue(cart().getCartListModels().isEmpty());
    }

    @Test
    public void aNetworkFailureSavingAPaidOrderIsShownAndPayOnlineThenPlacesItWithoutAnotherCharge() throws Exception {
        PaymentOptionActivity payment = openPayment("9000000105", "pay5@example.in");
        openCheckout(payment);
        // A server started on a free port and stopped at once leaves a base URL where nothing
        // answers. Pointing api.base.url at it makes saving the paid order fail with a network
        // error.
        ApiServer gone = ApiServer.start(0, null);
        gone.stop();
        System.setProperty("api.base.url", gone.baseUrl());
        try {
            payment.onPaymentSuccess("pay_T5", paymentData("pay_T5"));
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
        // The charge went through but no order was saved, so the screen stays open for another
        // try.
        assertFalse(payment.isFinishing());
        assertTrue(orders().isEmpty());

        // After the failed save, tapping "Pay online" again places the order with the earlier
        // payment id "pay_T5". It opens OrderSuccessActivity, not a second checkout.
        payment.findViewById(R.id.text_pay_online).performClick();
        waitUntil(payment::isFinishing);
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertEquals("pay_T5", server.paymentOf(orders().get(0).salesReserveID).path("PaymentReferenceID").asText());
    }

    @Test
    public void aGatewayErrorShowsItsMessageAndPlacesNothing() throws Exception {
        PaymentOptionActivity payment = openPayment("9000000104", "pay4@example.in");
        openCheckout(payment);
        // A cancelled payment reports its message, places no order and leaves both cart items in
        // place.
        payment.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment processing cancelled by user", new PaymentData());
        waitUntil(() -> "Payment processing cancelled by user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payment.isFinishing());
        assertTrue(orders().isEmpty());
        assertEquals(2, cart().getCartListModels().size());
    }

    /**
     * Taps "Pay online" and returns the options the screen hands to Razorpay's CheckoutActivity. This host has no
     * Play services, so the SDK's advertising-id lookup must find no service to bind (else it waits forever).
     */
    private JSONObject openCheckout(PaymentOptionActivity payment) throws Exception {
        shadowOf((Application) context).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        payment.findViewById(R.id.text_pay_online).performClick();
        // A one-element array lets the lambda hand back the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the same call that tests it
        // must also keep it.
        waitUntil(() -> (started[0] = shadowOf(payment).getNextStartedActivity()) != null);
        assertEquals("com.razorpay.CheckoutActivity", started[0].getComponent().getClassName());
        // The "OPTIONS" extra carries the checkout options as a JSON string.
        return new JSONObject(started[0].getStringExtra("OPTIONS"));
    }

    /** The SDK fills PaymentData itself; its setter is not public. */
    private static PaymentData paymentData(String paymentId) throws Exception {
        PaymentData data = new PaymentData();
        Method setPaymentId = PaymentData.class.getDeclaredMethod("setPaymentId", String.class);
        // setAccessible lifts the access check so the non-public setter can be invoked.
        setPaymentId.setAccessible(true);
        setPaymentId.invoke(data, paymentId);
        return data;
    }
}
