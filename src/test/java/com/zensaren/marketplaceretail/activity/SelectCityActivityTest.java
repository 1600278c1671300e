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

public class SelectCityActivityTest extends ServerTestBase {

    @Test
    public void severalFrontsAreListedAndATapStoresOne() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAddressList);
        waitUntil(() -> activity.findViewById(R.id.view_parent).getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals("Mumbai", AppData.getInstance().getFrontListModel(context).getFrontName());
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
