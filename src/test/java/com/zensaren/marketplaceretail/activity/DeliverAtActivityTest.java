/*
 * Checks the deliver-here screen, which shows floor plans in a spinner and the spots of the
 * selected plan in a list. A smaller one-front seed replaces the default server data, and each
 * test opens the screen and waits for the first plan's spots. A tapped spot is stored in AppData
 * and the screen finishes with RESULT_OK.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DeliverAtActivityTest extends ServerTestBase {

    /** Shadows ServerTestBase's: the one-front seed has "Terminal 1" (two spots) and "Mezzanine" (none). */
    @BeforeClass
    public static void startServer() {
        // The server built here is shared by all tests in this class, because this static method
        // hides the base class's method of the same name.
        server = startServer(SelectCityActivityTest.ONE_FRONT_SEED);
    }

    private DeliverAtActivity activity;
    private Spinner plans;
    private RecyclerView spots;

    @Before
    public void openWithFirstPlan() throws Exception {
        // Opened with a fixed field of tests via @Before, so every test starts with the first plan
        // selected and its two spots listed.
        storeSetup("KIODELIVHERE");
        activity = Robolectric.buildActivity(DeliverAtActivity.class).setup().get();
        plans = activity.findViewById(R.id.spinner_category);
        spots = activity.findViewById(R.id.recycler_view);
        // The first plan, "Terminal 1", has two spots, so this wait also shows that the spinner
        // starts at position 0.
        waitUntil(() -> spots.getChildCount() == 2);
    }

    @Test
    public void tappedSpotOfTheChosenPlanIsStored() {
        assertEquals(2, plans.getCount());
        assertEquals("Terminal 1", plans.getItemAtPosition(0));
        // The second spot of Terminal 1 is "Gate 2", and it is read back from AppData rather than
        // from the screen.
        spots.getChildAt(1).performClick();
        assertEquals("Gate 2", AppData.getInstance().getFloorPlanListModel(context).getFloorPlanName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlanWithoutSpotsEmptiesTheList() {
        // Position 1 is "Mezzanine", which has no spots, so the list is expected to empty instead
        // of keeping Terminal 1's rows.
        plans.setSelection(1);
        waitUntil(() -> spots.getChildCount() == 0);
    }
}
