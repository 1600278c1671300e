/*
 * Both routes end by saving an MLocation and leaving the screen. Autocomplete fills it directly
 * from the Place. The GPS route goes through GPS enabling, a permission check, a current-location
 * fix and a reverse-geocoding service, and only then does updateLocation save it. mLocation is the
 * state shared across these steps: getLastLocation creates it, startIntentService reads its
 * coordinates and updateLocation completes it, so they must run in that order. The close icon
 * leaves with RESULT_CANCELED and saves nothing.
 */
package com.zensaren.marketplaceretail.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.main.home.SelectSettingsFragment;
import com.zensaren.marketplaceretail.model.MLocation;
import com.zensaren.marketplaceretail.service.FetchAddressIntentService;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.GpsUtils;
import com.zensaren.marketplaceretail.utils.MapConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * Picks a location either from Places autocomplete or from the device GPS and stores it as an
 * MLocation in AppData. When opened with ACTION_CHANGE_SETTINGS it returns RESULT_OK; otherwise it
 * opens MainActivity in place of the first-run screens.
 */
public class SelectLocationActivity extends BaseActivity {
    public static final int REQUEST_CODE = 19;

    /**
     * Computed once in onCreate and not updated after a runtime grant; onRequestPermissionsResult
     * calls getLastLocation directly instead.
     */
    boolean permissionAccessLocationApproved;
    /**
     * Used only to match the permission request with its result; it is separate from the activity
     * request codes.
     */
    private static final int LOCATION_REQUEST_CODE = 17;
    private MLocation mLocation;
    private AddressResultReceiver resultReceiver;

    private static final String TAG = "SelectLocationActivity";

    private String kioskFlow;

    private ImageView imageViewMyLocation;
    private ImageView imageViewClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // True only when both fine and coarse location are granted; if either is missing,
        // checkPermissions requests both.
        permissionAccessLocationApproved = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        kioskFlow = AppData.getInstance().getKioskFlow(this);

        imageViewMyLocation = findViewById(R.id.image_my_location);
        imageViewClose = findViewById(R.id.ivClose);

        // Initialize the SDK
        Places.initialize(this, getString(R.string.g_api_key));
// Create a new PlacesClient instance
        Places.createClient(this);

        // The layout must declare this fragment, and Places must be initialised, as done just
        // above, before the fragment is used.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
// Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setCountry("IN");
        // The hint is set alongside setCountry, which limits suggestions to the country code "IN".
        autocompleteFragment.setHint("Type location here");
        // Autocomplete results already carry name, address and coordinates, so this path skips the
        // reverse-geocoding service that the GPS path uses.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                mLocation = new MLocation();
                Log.i(TAG, "Place: " + place.getName() + ", " + place.getId());
                Log.i(TAG, "Place latitude : " + place.getLatLng().latitude);
                Log.i(TAG, "Place longitude : " + place.getLatLng().longitude);
                mLocation.title = place.getName();
                mLocation.address = place.getAddress();
                // Coordinates are stored using Double's default text form, not the rounded
                // six-decimal form of the GPS path.
                mLocation.setLatitude(String.valueOf(place.getLatLng().latitude));
                mLocation.setLongitude(String.valueOf(place.getLatLng().longitude));

                AppData.getInstance().setMlocation(SelectLocationActivity.this, mLocation);
                // ACTION_CHANGE_SETTINGS marks a launch from settings, so the caller simply gets
                // RESULT_OK. Otherwise MainActivity starts in a fresh task that clears the earlier
                // screens, so Back cannot return to them.
                if (getIntent().getAction() != null && getIntent().getAction().equals(SelectSettingsFragment.ACTION_CHANGE_SETTINGS)){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }

            @Override
            public void onError(Status status) {
                // Errors are only logged, and the screen stays open for another search.
                Log.i(TAG, "An error occurred: " + status);
            }
        });
        handleEvents();
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The my-location icon starts the GPS route at loadGpsData.
        imageViewMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGpsData();
            }
        });

    }


    /**
     * When the flag is false, the system permission dialog is shown and its outcome arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermissions() {
        if (permissionAccessLocationApproved) {
            getLastLocation();
        } else {
            // ask for permission
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST_CODE);
        }
    }


    /**
     * This is reached only from checkPermissions with the flag set or from a granted result in
     * onRequestPermissionsResult, which is why the lint permission check is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // Dismissed in updateLocation once the address lookup answers.
        ProgressLoadingJIGB.startLoading(this);
        GpsUtils locationUtils = new GpsUtils(this);
        locationUtils.getCurrentLocation(this, new GpsUtils.OnLocationListener() {
            @Override
            public void onSuccess(Location location) {
                // A fresh MLocation replaces any earlier one. startIntentService parses its
                // coordinates, and updateLocation later adds the title and address.
                mLocation = new MLocation();
                // Rounds half up to at most six decimals and drops trailing zeros, e.g.
                // 12.97159865 becomes "12.971599" and 77.5 stays "77.5". The point is the decimal
                // separator in every locale, as parseDouble below expects.
                DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
                df.setRoundingMode(RoundingMode.HALF_UP);
                mLocation.setLatitude((df.format(location.getLatitude())));
                mLocation.setLongitude(df.format(location.getLongitude()));
                startIntentService();

            }
        });
    }

    /**
     * Last step of the GPS route, called from AddressResultReceiver. It needs the mLocation
     * created in getLastLocation. It sets a fixed title, saves the location to AppData and then
     * leaves the same way the autocomplete path does.
     */
    private void updateLocation(String address) {
        mLocation.title = "Current Location";
        mLocation.address = address;
        ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
        AppData.getInstance().setMlocation(SelectLocationActivity.this, mLocation);
        if (getIntent().getAction() != null && getIntent().getAction().equals(SelectSettingsFragment.ACTION_CHANGE_SETTINGS)) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }

    }

    /**
     * Rebuilds a Location from the stored strings, so for example "12.971599" parses back to
     * 12.971599. The service is given both this Location and the receiver it answers through.
     */
    protected void startIntentService() {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Location mLastLocation = new Location(LocationManager.GPS_PROVIDER);

        mLastLocation.setLatitude(Double.parseDouble(mLocation.latitude));
        mLastLocation.setLongitude(Double.parseDouble(mLocation.longitude));
        // new Handler() binds to the looper of the current thread, so onReceiveResult is delivered
        // on that thread.
        resultReceiver = new AddressResultReceiver(new Handler());
        Intent intent = new Intent(this, FetchAddressIntentService.class);

        intent.putExtra(MapConstants.RECEIVER, resultReceiver);
        intent.putExtra(MapConstants.LOCATION_DATA_EXTRA, mLastLocation);
        startService(intent);
    }

    /**
     * Carries the service's answer back into this activity; it is an inner class so it can call
     * updateLocation.
     */
    class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // A null bundle is ignored, and updateLocation is not called.
            if (resultData == null) {
                return;
            }

            String mLocationAddress = resultData.getString(MapConstants.RESULT_DATA_KEY);
            // A missing address, or the error text of a failed lookup, becomes an empty string, so
            // the location is still saved.
            if (mLocationAddress == null || resultCode != MapConstants.SUCCESS_RESULT) {
                mLocationAddress = "";
            }
            updateLocation(mLocationAddress);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for GpsUtils.GPS_REQUEST continues to the permission check; any other
        // result leaves the screen as it is.
        if (requestCode == GpsUtils.GPS_REQUEST) {
            // user turn on location here
            if (resultCode == RESULT_OK) {
                checkPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location because it is first in the
        // request. A denial or an empty array (a dismissed dialog) does nothing.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLastLocation();
        }
    }

    /**
     * Asks GpsUtils to turn GPS on and continues to the permission check only when the listener
     * reports GPS as enabled.
     */
    private void loadGpsData() {
        GpsUtils locationUtils = new GpsUtils(this);
        locationUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                if (isGPSEnable) {
                    checkPermissions();
                }
            }
        });
    }
}
