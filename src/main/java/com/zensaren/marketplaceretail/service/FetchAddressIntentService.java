package com.zensaren.marketplaceretail.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.utils.MapConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {

    /**
     * Tag for every log line written by this service.
     */
    private static final String TAG = FetchAddressIntentService.class.getSimpleName();

    protected ResultReceiver receiver;

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @SuppressWarnings("MissingPermission")
    @Override
    protected void onHandleIntent(Intent intent) {
        // An empty message means neither catch block ran, so the no-address branch knows not to
        // overwrite a caught error.
        String errorMessage = "";

        if (intent == null) {
            return;
        }

        Location location = intent.getParcelableExtra(
                MapConstants.LOCATION_DATA_EXTRA);

        // Stored in a field so deliverResultToReceiver can reach it; each intent sets it again
        // before any result is sent.
        receiver = intent.getParcelableExtra(MapConstants.RECEIVER);

        // Address lines come back in the device's current default locale.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        try {
            /*
             * Returns an array of Addresses that are known to describe the area immediately
             * surrounding the given latitude and longitude.
             */
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {   // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available);
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e(TAG, errorMessage + ". " + "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // Only fills in the no-address message when no exception already set a more specific
            // reason.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(MapConstants.FAILURE_RESULT, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using {@code getAddressLine},
            // join them, and send them to the receiver.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i(TAG, getString(R.string.address_found));
            // Lines are joined with the platform line separator, so three address lines arrive as
            // one three-line string.
            deliverResultToReceiver(MapConstants.SUCCESS_RESULT,
                    TextUtils.join(System.getProperty("line.separator"),
                            addressFragments));
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(MapConstants.RESULT_DATA_KEY, message);
        // resultCode is SUCCESS_RESULT or FAILURE_RESULT; the message is always stored under
        // RESULT_DATA_KEY.
        receiver.send(resultCode, bundle);
    }
}
