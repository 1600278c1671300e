/*
 * Checks that outlets stored as JSON under OUTLET_LIST_MODEL in shared preferences are listed in
 * the outlet bottom sheet, and that tapping one starts OutletMenuListActivity with that outlet.
 * The test writes two outlets, shows the sheet over a plain AppCompatActivity, waits for two row
 * views, then checks the second row's text and the intent its click starts.
 */
package com.zensaren.marketplaceretail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.activity.OutletMenuListActivity;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.storage.SPbean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;

public class OutletBottomSheetFragmentTest extends ServerTestBase {

    /**
     * Fills only the fields the rows and the intent use. The type is fixed to RESTAURANT and the
     * logo left empty.
     */
    private static OutletListModel outlet(String id, String name, String concept) {
        OutletListModel outlet = new OutletListModel();
        outlet.setOutletID(id);
        outlet.setOutletName(name);
        outlet.setConceptName(concept);
        outlet.setOutletType("RESTAURANT");
        outlet.setOutletLogo("");
        return outlet;
    }

    @Test
    public void listsTheStoredOutletsAndATapOpensTheMenu() throws IOException {
        storeSetup("KIOTAKEAWAY");
        // commit() writes synchronously, so the list is stored before the sheet is shown and reads
        // it.
        context.getSharedPreferences(SPbean.PREF_NAME, Context.MODE_PRIVATE).edit().putString(ConstantClass.OUTLET_LIST_MODEL,
                new Gson().toJson(Arrays.asList(outlet("11", "Pizza Point", "Pizza"), outlet("12", "Spice Route", "North Indian")))).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OutletBottomSheetFragment.newInstance().show(host.getSupportFragmentManager(), OutletBottomSheetFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((OutletBottomSheetFragment) host.getSupportFragmentManager().findFragmentByTag(OutletBottomSheetFragment.TAG))
                .requireView().findViewById(R.id.rv_outlet_list);
        // getChildCount counts bound row views, so the wait also covers binding. Child 1 is the
        // second stored outlet.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Spice Route", ((TextView) list.getChildAt(1).findViewById(R.id.txtOutletName)).getText().toString());
        // The second line joins concept name and outlet type with a comma.
        assertEquals("North Indian,RESTAURANT", ((TextView) list.getChildAt(1).findViewById(R.id.txtOutletFoods)).getText().toString());

        list.getChildAt(1).performClick();
        Intent menu = shadowOf(host).getNextStartedActivity();
        assertEquals(OutletMenuListActivity.class.getName(), menu.getComponent().getClassName());
        // The intent carries PASS_TYPE 1 and the tapped outlet's model as PASS_DATA.
        assertEquals(1, menu.getIntExtra(OutletMenuListActivity.PASS_TYPE, 0));
        assertEquals("Spice Route", ((OutletListModel) menu.getSerializableExtra(OutletMenuListActivity.PASS_DATA)).getOutletName());
    }
}
