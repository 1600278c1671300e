/*
 * Covers the order history screen against orders placed through the shared order helpers. The
 * first test places two cash orders and moves the older one through every status, reopening the
 * history each time to check its row. It then checks the delivered row's details and that a tap
 * opens the details screen. The second test rates a delivered order from the bottom sheet and
 * reads the stored rating back from the server.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderHistoryActivityTest extends OrderTestBase {

    @Test
    public void listsOrdersNewestFirstWithTheirStatusAndOpensOne() throws Exception {
        placeCashOrder("9000000301", "his1@example.in");
        // Read before the second order is placed, so index 0 is certainly the first order.
        OrderHistoryModel older = orders().get(0);
        placeCashOrder("9000000301", "his1@example.in");
        // One status per advance step; only the last one, "OrderDelivered", should offer rating.
        String[] statuses = {"Placed", "OrderAccept", "Processed", "Packed", "OrderDelivered"};
        OrderHistoryActivity history = null;
        for (int step = 0; step < statuses.length; step++) {
            // Reopened on every step so the row reflects the status the server currently holds.
            history = openHistory(2);
            // Newest first puts the older order in the second row.
            View row = row(history, 1);
            assertEquals("Order No : " + older.orderNumber, text(row, R.id.tvOrderNumber));
            assertEquals(statuses[step], text(row, R.id.tvOrderStatus));
            // The rating link is INVISIBLE rather than GONE before delivery, so the row keeps its
            // layout.
            assertEquals(step == 4 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.tvRatingReview).getVisibility());
            // No advance after the last step, because the order is already delivered at step 4.
            if (step < 4) advanceOrder(older.salesReserveID, 1);
        }
        // orders() is also newest first, so index 1 is the older order that is now delivered.
        OrderHistoryModel delivered = orders().get(1);
        View row = row(history, 1);
        // These values are set by the cash-order helper: two items, Take Away, total 399.0.
        assertEquals("2 Items", text(row, R.id.tvOrderItemTotal));
        assertEquals("Take Away", text(row, R.id.tvOrderType));
        assertEquals("Total ₹399.0", text(row, R.id.tvOrderTotal));
        assertEquals(delivered.orderTime + " " + delivered.orderDate, text(row, R.id.tvOrderOnDate));
        assertEquals(delivered.deliveryTime + " " + delivered.deliveryDate, text(row, R.id.tvDeliveredOnDate));
        // The newer order was never advanced, so it stays Placed.
        assertEquals("Placed", text(row(history, 0), R.id.tvOrderStatus));

        row(history, 0).performClick();
        OrderHistoryModel opened = shadowOf(history).getNextStartedActivity().getParcelableExtra(OrderHistoryDetailsActivity.PASS_DATA);
        assertEquals(orders().get(0).orderNumber, opened.orderNumber);
    }

    @Test
    public void ratesAndReviewsADeliveredOrder() throws Exception {
        placeCashOrder("9000000302", "his2@example.in");
        // Four advances move a new order from Placed to OrderDelivered, following the status list
        // in the first test.
        advanceOrder(orders().get(0).salesReserveID, 4);
        OrderHistoryActivity history = openHistory(1);
        row(history, 0).findViewById(R.id.tvRatingReview).performClick();
        // The sheet is added through a fragment transaction, so both the fragment and its view
        // must exist before use.
        waitUntil(() -> sheet(history) != null && sheet(history).getView() != null);
        View sheet = sheet(history).getView();
        ((RatingBar) sheet.findViewById(R.id.rating_bar)).setRating(4);
        sheet.findViewById(R.id.btnRatingSubmit).performClick();
        waitUntil(() -> "Rating & Feedback Submitted!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit dismisses the sheet, so the tag no longer finds it.
        assertNull(sheet(history));
        OrderHistoryModel rated = orders().get(0);
        assertEquals(4, rated.orderRating);
        // No feedback text was typed, and the server stores "NA" in its place.
        assertEquals("NA", rated.feedbackValue);
    }

    /** Opens the history as the account tab does and waits for the given number of rows. */
    private OrderHistoryActivity openHistory(int rows) {
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildCount() == rows);
        return history;
    }

    /**
     * getChildAt counts laid-out children, which matches the adapter position only while every row
     * fits on screen, as it does with one or two orders.
     */
    private static View row(OrderHistoryActivity history, int position) {
        return ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    /**
     * The rating sheet is found by the tag "Rate"; null means it is not attached.
     */
    private static Fragment sheet(OrderHistoryActivity history) {
        return history.getSupportFragmentManager().findFragmentByTag("Rate");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
