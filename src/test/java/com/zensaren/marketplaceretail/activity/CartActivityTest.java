/*
 * Opens the standalone cart screen for a customer who already has one cart line and checks the
 * line and the back button. This screen hides the tab toolbar and finishes when back is pressed.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.UserLoginModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class CartActivityTest extends ServerTestBase {

    @Test
    public void showsTheCartWithoutTheTabToolbarAndBackCloses() throws IOException {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9845000201", "cartscreen@example.com");
        // Adds item "107" twice with empty extra arguments, so the screen should show a single
        // line with quantity 2.
        addToCart(login, "107", 2, "", "");

        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = activity.findViewById(R.id.rv_cart_list);
        // Cart lines load asynchronously, so the test waits for the single row before reading it.
        waitUntil(() -> lines.getChildCount() == 1);
        assertEquals("Cola", ((TextView) lines.getChildAt(0).findViewById(R.id.tvMenuTitle)).getText().toString());
        assertEquals("2", ((TextView) lines.getChildAt(0).findViewById(R.id.tvCartOrderQuantity)).getText().toString());
        // The shared toolbar layout is hidden here; the screen relies on its own back icon
        // instead.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
