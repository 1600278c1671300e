/*
 * Shows a map centred on coordinates passed in the intent, lets the user drag it, and turns the
 * camera's centre into an address through FetchAddressIntentService. Each lookup sends
 * lastLocation along with a fresh AddressResultReceiver, which writes the returned address into
 * the text view. lastLocation is shared state: it is set from the extras, then updated after each
 * camera move once the camera stops. Pressing proceed returns lastLocation and the shown address
 * with RESULT_OK.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.service.FetchAddressIntentService;
import com.zensaren.marketplaceretail.utils.MapConstants;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback,View.OnClickListener {
    public static final String ADDRESS_EXTRA = "address";
    public static final String LOCATION_EXTRA = MapsActivity.class.getSimpleName() + ".location";
    public static final String EXTRA_LATITUDE = MapsActivity.class.getSimpleName() + ".latitude";
    public static final String EXTRA_LONGITUDE = MapsActivity.class.getSimpleName() + ".longitude";
    private GoogleMap mMap;
    private TextView textViewAddress;
    private Button buttonProceed;
    /**
     * Missing extras default to 0, so the map then opens at latitude 0, longitude 0.
     */
    public double passedLatitude, passedLongitude;
    private Location lastLocation;
    private AddressResultReceiver resultReceiver;
    public static final int REQUEST_CODE = 123;
    /**
     * Set when a camera move starts and reset after the idle handler has looked up the new centre,
     * so an idle event with no move before it starts no lookup.
     */
    private boolean cameraMoved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // for showing place name on the map location
        textViewAddress = findViewById(R.id.text_address);
        buttonProceed = findViewById(R.id.button_proceed);

        passedLatitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        passedLongitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        // The provider string "PASSED" only labels the Location; the object holds the coordinates
        // that are looked up and returned.
        lastLocation = new Location("PASSED");
        lastLocation.setLatitude(passedLatitude);
        lastLocation.setLongitude(passedLongitude);

        handleEvents();
        getMapReady();
    }

    private void getMapReady() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later; until then mMap is null.
        mapFragment.getMapAsync(this);
    }

    private void handleEvents() {
        buttonProceed.setOnClickListener(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                cameraMoved =true;
            }
        });

        LatLng passedLatLng = new LatLng(passedLatitude, passedLongitude);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(passedLatLng, 16f));
        // The first lookup uses the passed point, so an address appears even if the user never
        // moves the map.
        startIntentService();
        // add camera listener
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The new centre is copied into lastLocation before the lookup, so proceed returns
                // the point that was last sent to the service.
                if(cameraMoved&&mMap.getCameraPosition().target!=null){
                    lastLocation.setLatitude(mMap.getCameraPosition().target.latitude);
                    lastLocation.setLongitude(mMap.getCameraPosition().target.longitude);
                    startIntentService();
                    cameraMoved=false;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the proceed button is registered with this listener.
        if (view == buttonProceed) {
            Intent intent = new Intent();
            intent.putExtra(LOCATION_EXTRA, lastLocation);
            // Sends whatever the text view holds: it is empty after a failed lookup, and it still
            // shows the earlier address while a newer lookup has not answered.
            intent.putExtra(ADDRESS_EXTRA,textViewAddress.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void startIntentService() {
        // A new Handler() here is bound to the UI thread's looper, because this method runs from
        // onCreate's map callbacks, so onReceiveResult can update the text view.
        resultReceiver = new AddressResultReceiver(new Handler());
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        // These extra keys must match the keys the service reads.
        intent.putExtra(MapConstants.RECEIVER, resultReceiver);
        intent.putExtra(MapConstants.LOCATION_DATA_EXTRA, lastLocation);
        startService(intent);
    }

    /**
     * As an inner class it reaches the activity's text view through updateMapAddress.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // A result with no bundle is ignored and leaves the current text.
            if (resultData == null) {
                return;
            }
            String addressOutPut = resultData.getString(MapConstants.RESULT_DATA_KEY);

            // A result without an address, or a failure whose text is an error message, clears the
            // text instead of keeping the old one.
            if (addressOutPut == null || resultCode != MapConstants.SUCCESS_RESULT) {
                addressOutPut = "";
            }
            updateMapAddress(addressOutPut);
        }
    }

    private void updateMapAddress(String address) {
        textViewAddress.setText(address);
    }

}
