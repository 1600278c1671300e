/*
 * Robolectric tests for the order details screen, reached as a customer reaches it. A cash order
 * is placed through the inherited helpers and moved four steps along by the admin call. The
 * history list is opened and its only row tapped, and the details activity is built from the
 * intent that tap starts. Each test checks the header text views and the two item rows, and reads
 * ratings back from the server through the order history call rather than from the screen. Ratings
 * are given by synthetic touches on a rating bar, and waitUntil polls until the server round trip
 * shows up.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A phone-sized screen, so both items of an order fit below the header. */
@Config(qualifiers = "w360dp-h800dp")
public class OrderHistoryDetailsActivityTest extends OrderTestBase {

    @Test
    public void showsTheOrderAndEachItemWithItsOptions() throws Exception {
        // The returned order is read after it has been advanced, so its number, times and dates
        // are the ones the screen shows.
        OrderHistoryModel order = deliveredOrder("9000000401", "det1@example.in");
        OrderHistoryDetailsActivity details = openDetails();
        assertEquals("OrderDelivered", text(details, R.id.tvOrderStatus));
        assertEquals("Order No : " + order.orderNumber, text(details, R.id.tvOrderNumber));
        assertEquals("Take Away", text(details, R.id.tvOrderType));
        assertEquals("2 Items", text(details, R.id.tvOrderItemTotal));
        assertEquals("Total ₹399.0", text(details, R.id.tvOrderTotal));
        assertEquals(order.orderTime + " " + order.orderDate, text(details, R.id.tvOrderOnDate));
        assertEquals(order.deliveryTime + " " + order.deliveryDate, text(details, R.id.tvDeliveredOnDate));

        // Rows are taken by position: the customised pizza is drawn first and the plain bread
        // second, the same indices the order's product list uses in ratingOf.
        View pizza = item(details, 0), bread = item(details, 1);
        assertEquals("1.0 X Garlic Bread", text(bread, R.id.text_item_name));
        // The bread was added without modifiers, so its specification text is empty.
        assertEquals("", text(bread, R.id.text_specification));
        assertEquals("₹ 120.0", text(bread, R.id.text_amount));
        assertEquals("1.0 X Paneer Pizza", text(pizza, R.id.text_item_name));
        // The size and the extra cheese chosen in the cart appear joined by a comma.
        assertEquals("Size-Large,Extra Cheese", text(pizza, R.id.text_specification));
        assertEquals("₹ 260.0", text(pizza, R.id.text_amount));
        // The photo arrives asynchronously, so the test polls until the image view holds a
        // drawable.
        waitUntil(() -> ((ImageView) pizza.findViewById(R.id.image_view_photo)).getDrawable() != null);

        // The review tap must add a fragment tagged "Rate"; it goes through the fragment manager,
        // hence the wait.
        details.findViewById(R.id.tvRatingReview).performClick();
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("Rate") != null);
    }

    @Test
    public void aProductRatingIsStoredAndShownWhenTheOrderIsReopened() throws Exception {
        deliveredOrder("9000000402", "det2@example.in");
        // Row 1 is the bread, so four stars go to the bread's rating bar.
        tapStars(item(openDetails(), 1).findViewById(R.id.rating_bar), 4);
        waitUntil(() -> ratingOf(1) == 4);
        // The pizza at index 0 still has rating 0, so the tap rated one product only.
        assertEquals(0, orders().get(0).prdList.get(0).productRating);
        // A freshly opened details screen loads the stored rating back into the bar.
        assertEquals(4f, ((RatingBar) item(openDetails(), 1).findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    @Test
    public void showingAStoredRatingSendsNothing() throws Exception {
        deliveredOrder("9000000403", "det3@example.in");
        tapStars(item(openDetails(), 1).findViewById(R.id.rating_bar), 4);
        waitUntil(() -> ratingOf(1) == 4);
        // This history is loaded while the bread's stored rating is still 4, before the change
        // below.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 1);
        // A fresh details screen re-rates the bread to 2, which leaves the history above out of
        // date.
        tapStars(item(openDetails(), 1).findViewById(R.id.rating_bar), 2);
        waitUntil(() -> ratingOf(1) == 2);
        // The history loaded before the change still holds 4; opening its details must not send that back.
        rows.getChildAt(0).performClick();
        OrderHistoryDetailsActivity stale = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((RecyclerView) stale.findViewById(R.id.recycler_view)).getChildCount() == 2);
        tapStars(item(stale, 0).findViewById(R.id.rating_bar), 5);
        waitUntil(() -> ratingOf(0) == 5);
        assertEquals(2, ratingOf(1));
    }

    /** Taps a rating bar where the given star ends, as a customer's finger does. */
    private static void tapStars(View bar, int stars) {
        // The touch lands a tenth of a star short of the chosen star's end, inside that star. For
        // example, with a content width of 250 and 4 stars: (4 - 0.1) * 250 / 5 = 195, which falls
        // in the fourth star's span of 150 to 200.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.1f) / 5;
        // A down and then an up at the same point make one tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            // Each event from obtain is recycled once it has been dispatched.
            event.recycle();
        }
        // Idling the main looper runs whatever the rating change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OrderHistoryModel deliveredOrder(String mobile, String email) throws Exception {
        placeCashOrder(mobile, email);
        // Four steps move the order from placed to delivered, and orders() is newest first, so
        // index 0 is the order just placed.
        advanceOrder(orders().get(0).salesReserveID, 4);
        return orders().get(0);
    }

    /** Opens the history and taps its only row, as the customer reaches the details. */
    private OrderHistoryDetailsActivity openDetails() {
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Each test uses its own customer with a single order, so the history has exactly one row.
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // Two rows are expected, the pizza and the bread.
        waitUntil(() -> ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount() == 2);
        return details;
    }

    /**
     * Wraps the IOException from orders() so callers need not declare it; a failed lookup fails
     * the test.
     */
    private int ratingOf(int item) {
        try {
            return orders().get(0).prdList.get(item).productRating;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View item(OrderHistoryDetailsActivity details, int position) {
        return ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static String text(OrderHistoryDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
