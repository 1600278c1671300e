/*
 * Robolectric tests for the city step, which loads fronts from the stub server. With the default
 * seed's two fronts, the step lists both and stores the tapped one. With the one-front seed, it
 * stores that front without showing the list and starts the language step for a result.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Path;
import java.nio.file.Paths;

import apistub.ApiServer;

public class SelectCityActivityTest extends ServerTestBase {

    /** One front (EN and HI languages, a floor plan with spots and one without). */
    static final Path ONE_FRONT_SEED = Paths.get("src", "test", "resources", "seed-one-front.json");

    @Test
    public void severalFrontsAreListedAndATapStoresOne() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAddressList);
        // The fronts load from the server, so the test waits until the parent view is visible and
        // both rows are laid out.
        waitUntil(() -> activity.findViewById(R.id.view_parent).getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // The second row is Mumbai.
        list.getChildAt(1).performClick();
        assertEquals("Mumbai", AppData.getInstance().getFrontListModel(context).getFrontName());
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneFrontIsStoredAtOnceAndTheListNeverShows() {
        // Runs against its own server on the one-front seed. The finally block stops it and points
        // api.base.url back at the shared server.
        ApiServer oneFront = startServer(ONE_FRONT_SEED);
        try {
            SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
            waitUntil(() -> AppData.getInstance().getFrontListModel(context) != null);
            assertEquals("Bengaluru", AppData.getInstance().getFrontListModel(context).getFrontName());
            // The language step is started for a result under SelectLanguageActivity.REQUEST_CODE,
            // not with a plain start.
            assertEquals(SelectLanguageActivity.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
            assertEquals(View.GONE, activity.findViewById(R.id.view_parent).getVisibility());
        } finally {
            oneFront.stop();
            System.setProperty("api.base.url", server.baseUrl());
        }
    }
}
