/*
 * Opens the cuisine screen for one dish type and checks the outlets listed for it. It also checks
 * that tapping an outlet opens the outlet menu screen with the right type and outlet passed in the
 * intent.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.model.networkModel.CuisinesTypeListModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class CuisineOutletTypeActivityTest extends ServerTestBase {

    @Test
    public void listsTheOutletsServingTheCuisineAndATapOpensTheMenu() throws IOException {
        storeSetup("KIOTAKEAWAY");
        CuisinesTypeListModel beverages = new CuisinesTypeListModel();
        // Only the dish type ID is set; the screen builds its outlet request from this one field
        // of the passed model.
        beverages.setDishTypeID("43");
        CuisineOutletTypeActivity activity = Robolectric.buildActivity(CuisineOutletTypeActivity.class,
                new Intent(context, CuisineOutletTypeActivity.class).putExtra("Cuisines", beverages)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvOutlet);
        // The seeded store has two outlets for this dish type, loaded asynchronously, in the order
        // Pizza Point then Spice Route.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Pizza Point", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertEquals("Spice Route", ((TextView) list.getChildAt(1).findViewById(R.id.text_title)).getText().toString());

        // Tapping the second row should open the menu for Spice Route, whose outlet ID is "12".
        list.getChildAt(1).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutletMenuListActivity.class.getName(), menu.getComponent().getClassName());
        // The menu screen is launched with type 1 from here; 0 is only the default given to
        // getIntExtra.
        assertEquals(1, menu.getIntExtra(OutletMenuListActivity.PASS_TYPE, 0));
        assertEquals("12", ((OutletListModel) menu.getSerializableExtra(OutletMenuListActivity.PASS_DATA)).getOutletID());
    }
}
