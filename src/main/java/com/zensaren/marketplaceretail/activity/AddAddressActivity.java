/*
 * Lets a customer add a new address or edit an existing one, then sends it to the server. onCreate
 * calls init, which reads the required mode extra, prefills the form in edit mode and then wires
 * the listeners. Tapping the location row opens Places autocomplete; a chosen place is
 * reverse-geocoded for city, state and country and then handed to MapsActivity, whose result sets
 * the shown location and the saved coordinates. The Home and Office buttons and the Other field
 * share selectedAddressType, and Save packs it with the geocoded fields and form text into a
 * SaveCustomerAddress posted through Retrofit, closing the screen on status 1.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.SaveCustomerAddress;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address Activity For New Add & Edit Address.
 */

public class AddAddressActivity extends BaseActivity {
    /**
     * Request code for the Places autocomplete screen. The map picker uses MapsActivity.REQUEST_CODE,
     * so the two values must stay distinct in onActivityResult.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    private static final String TAG = "AddAddressActivity";
    /**
     * Intent extra key for the AddressListModel to edit; it is required when the mode is
     * MODE_EDIT, otherwise initAddressMode throws.
     */
    public static final String EXTRA_ADDRESS = "address";
    /**
     * Intent extra key for the mode; init throws if it is absent, since the default -1 matches
     * neither MODE_EDIT nor MODE_ADD.
     */
    public static final String SET_MODE = "setMode";
    public static final int MODE_EDIT = 1;
    public static final int MODE_ADD = 2;
    ImageView ivBack;
    TextView textViewTitle;
    Button btnSaveAddress;
    Button btnHomeAddress;
    Button btnOfficeAddress;
    LinearLayout layoutLocation;
    EditText etLandmark;
    EditText etOtherAddress;
    TextView textViewLocation;
    EditText etAddressOne;
    EditText etAddressTwo;
    CheckBox checkBoxDefault;
    /**
     * Name of the last place picked in autocomplete, set just before GetAddressDataFromLatLong is
     * called.
     */
    String strSearchLocationName;
    /**
     * Country, state and city come from the stored address in edit mode or from reverse geocoding;
     * latitude and longitude come from the stored address or the map result. In add mode each
     * stays null until a place is picked, and is handed to the request setters unchanged.
     */
    private String strCountryName, strState, strCityName, strLat, strLong;
    /**
     * Holds MODE_EDIT or MODE_ADD once init has run; any other value is rejected there and again
     * in callSaveOrEditApi.
     */
    private int mode;
    /**
     * Holds either the chosen button's label or the typed Other text. In add mode it stays empty
     * until the user picks a type; in edit mode it starts as the stored type. It is upper-cased on
     * save.
     */
    private String selectedAddressType = "";
    /**
     * Set only in edit mode; callSaveOrEditApi uses its presence to send the existing detail ID
     * instead of 0.
     */
    AddressListModel addressListModel;
    FrontListModel frontListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        init();
    }

    /**
     * Binds every view first, because initAddressMode writes into them.
     */
    private void init() {
        // Places must be initialized before the autocomplete intent builder is used; the check
        // skips a second initialization when the SDK is already set up.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.g_api_key));
        }
        ivBack = findViewById(R.id.ivClose);
        textViewTitle = findViewById(R.id.tvTitle);
        btnSaveAddress = findViewById(R.id.btnSaveAddress);
        btnHomeAddress = findViewById(R.id.btnHomeAddress);
        btnOfficeAddress = findViewById(R.id.btnOfficeAddress);
        layoutLocation = findViewById(R.id.view_location);
        etLandmark = findViewById(R.id.etLandmark);
        etOtherAddress = findViewById(R.id.etOtherAddress);
        textViewLocation = findViewById(R.id.tvLocation);
        etAddressOne = findViewById(R.id.etAddressOne);
        etAddressTwo = findViewById(R.id.etAddressTwo);
        checkBoxDefault = findViewById(R.id.chbIsDefoultAddress);
        frontListModel = AppData.getInstance().getFrontListModel(this);
        // A missing extra yields -1, which is rejected right below, so the screen never runs
        // without a mode.
        mode = getIntent().getIntExtra(SET_MODE, -1);
        if (mode == -1) {
            throw new RuntimeException("No mode found");
        }
        // Runs before handleEvent, so the prefilled Other text never reaches the TextWatcher; edit
        // mode sets selectedAddressType from the stored type itself.
        initAddressMode();
        handleEvent();
    }

    private void handleEvent() {
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAutocompleteActivity();
            }
        });

        // Typing into Other replaces the selected type with the typed text and resets both buttons
        // to the unselected look. Clearing the field, as the Home and Office handlers do, gives
        // length 0, so that path leaves the button's type in place.
        etOtherAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                if (sequence.toString().length() > 0) {
                    selectedAddressType = etOtherAddress.getText().toString();
                    btnOfficeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                    btnOfficeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                    btnHomeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                    btnHomeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Selecting Home stores its label as the type, highlights it, unhighlights Office and
        // empties Other; the Office handler below mirrors this.
        btnHomeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAddressType = btnHomeAddress.getText().toString();
                btnHomeAddress.setBackground(getResources().getDrawable(R.drawable.btn_corner_bg_lite));
                btnHomeAddress.setTextColor(getResources().getColor(R.color.colorAccent));
                btnOfficeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                btnOfficeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                etOtherAddress.clearFocus();
                // Runs after the type is set; the emptied text fires onTextChanged with length 0,
                // which changes nothing, so the Home label survives.
                etOtherAddress.setText("");
                etOtherAddress.setHint(getResources().getString(R.string.str_other));
            }
        });
        btnOfficeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAddressType = btnOfficeAddress.getText().toString();
                btnOfficeAddress.setBackground(getResources().getDrawable(R.drawable.btn_corner_bg_lite));
                btnOfficeAddress.setTextColor(getResources().getColor(R.color.colorAccent));
                btnHomeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                btnHomeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                etOtherAddress.clearFocus();
                etOtherAddress.setText("");
                etOtherAddress.setHint(getResources().getString(R.string.str_other));
            }
        });

        // Save sends the form as it stands; no field is checked here before the request.
        btnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSaveOrEditApi();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only ID, name and LatLng are requested, so the returned Place carries just those; the name
     * is kept in strSearchLocationName and the LatLng drives geocoding and the map picker.
     */
    private void openAutocompleteActivity() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
    }

    /**
     * Edit mode copies every stored field into the form and the location fields, then shows the
     * type either as a highlighted button or as Other text; add mode only changes the title and
     * leaves the form empty.
     */
    private void initAddressMode() {
        if (mode == MODE_EDIT) {
            textViewTitle.setText(R.string.edit_my_address);
            // The extra must be a Serializable AddressListModel; a null result aborts the screen.
            addressListModel = (AddressListModel) getIntent().getSerializableExtra(EXTRA_ADDRESS);
            if (addressListModel == null) {
                throw new RuntimeException("Address to edit not found");
            }
            etAddressOne.setText(addressListModel.getAddress1());
            etAddressTwo.setText(addressListModel.getAddress2());
            // Prefills Other with the stored type; the HOME and OFFICE branches below clear it
            // again, so it only stays for other types.
            etOtherAddress.setText(addressListModel.getAddress_Type());
            selectedAddressType = addressListModel.getAddress_Type();
            etLandmark.setText(addressListModel.getLandmark());
            textViewLocation.setText(addressListModel.getLocation());
            checkBoxDefault.setChecked(addressListModel.isIs_DefaultAddress());
            strCountryName = addressListModel.getCountry_Name();
            strState = addressListModel.getState_Name();
            strCityName = addressListModel.getCity_Name();
            strLat = addressListModel.getLatitude_Value();
            strLong = addressListModel.getLongitude_Value();

            // Matched case-sensitively against "HOME" and "OFFICE", as saving upper-cases the type.
            // Any other value is left in the Other field.
            if (addressListModel.getAddress_Type().equals("HOME")) {
                btnHomeAddress.setBackground(getResources().getDrawable(R.drawable.btn_corner_bg_lite));
                btnHomeAddress.setTextColor(getResources().getColor(R.color.colorAccent));
                btnOfficeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                btnOfficeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                etOtherAddress.clearFocus();
                etOtherAddress.setText("");
                etOtherAddress.setHint(getResources().getString(R.string.str_other));
            } else if (addressListModel.getAddress_Type().equals("OFFICE")) {
                btnOfficeAddress.setBackground(getResources().getDrawable(R.drawable.btn_corner_bg_lite));
                btnOfficeAddress.setTextColor(getResources().getColor(R.color.colorAccent));
                btnHomeAddress.setBackground(getResources().getDrawable(R.drawable.xml_edittext_bg));
                btnHomeAddress.setTextColor(getResources().getColor(R.color.colorBlack));
                etOtherAddress.clearFocus();
                etOtherAddress.setText("");
                etOtherAddress.setHint(getResources().getString(R.string.str_other));
            } else {
                // Reached for any type other than HOME or OFFICE; both buttons keep their default
                // look.
                etOtherAddress.setText(addressListModel.getAddress_Type());
            }
        } else if (mode == MODE_ADD) {
            textViewTitle.setText(R.string.add_new_address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes arrive here: autocomplete, which leads on to the map picker, and
        // MapsActivity.REQUEST_CODE, which carries the final location.
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == RESULT_OK) {
                // Get the user's selected place from the Intent.
                Place place = Autocomplete.getPlaceFromIntent(data);
                strSearchLocationName = place.getName();
                // With no LatLng nothing further happens and the earlier location stays.
                if (place.getLatLng() != null) {
                    // Geocoding runs first, synchronously on the main thread, so city, state and
                    // country come from the searched place even if the user later moves the map
                    // pin, since the map result only sets coordinates and location text.
                    GetAddressDataFromLatLong(place.getLatLng().latitude, place.getLatLng().longitude);
                    Intent intent = new Intent(getApplicationContext(), MapsActivity.class)
                            .putExtra(MapsActivity.EXTRA_LATITUDE, place.getLatLng().latitude)
                            .putExtra(MapsActivity.EXTRA_LONGITUDE, place.getLatLng().longitude);
                    // The map picker opens at the searched coordinates; its answer comes back to
                    // this method under MapsActivity.REQUEST_CODE.
                    startActivityForResult(intent, MapsActivity.REQUEST_CODE);
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Log.e("search : ", "seach onActivityResult RESULT_ERROR " + resultCode);
                // The status explains why autocomplete failed; it is only logged, so the form is
                // unchanged.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e(TAG, "Error: Status = " + status.toString());
            } else if (resultCode == RESULT_CANCELED) {
                // The user canceled the operation.
                Log.e("search : ", "seach onActivityResult RESULT_CANCELED " + resultCode);
            }
        } else if (requestCode == MapsActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only an OK map result is used; a canceled map leaves the earlier location text and
            // coordinates but keeps the city, state and country just geocoded.
            Location location = data.getParcelableExtra(MapsActivity.LOCATION_EXTRA);
            String address = data.getStringExtra(MapsActivity.ADDRESS_EXTRA);
            // A missing location extra aborts the screen rather than letting it save without
            // coordinates.
            if (location == null) {
                throw new RuntimeException("Location is null");
            }
            textViewLocation.setText(address);
            // Coordinates are kept as decimal strings, for example 12.5 becomes "12.5", matching
            // the String fields the request setters take.
            strLat = String.valueOf(location.getLatitude());
            strLong = String.valueOf(location.getLongitude());
        }
    }


    /**
     * Reverse-geocodes one point into strCityName, strState and strCountryName using the device
     * locale; with a null or empty result, or an IOException, those fields keep their earlier
     * values.
     */
    public void GetAddressDataFromLatLong(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one match; only index 0 is read.
            List<android.location.Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (null != listAddresses && listAddresses.size() > 0) {
                strCityName = listAddresses.get(0).getLocality();
                strState = listAddresses.get(0).getAdminArea();
                strCountryName = listAddresses.get(0).getCountryName();
                StringBuilder stringBuilder = new StringBuilder();
                if (listAddresses.get(0).getSubLocality()
                        != null && !listAddresses.get(0).getSubLocality().equals(null)) {
                    if (listAddresses.get(0).getLocality() != null && !listAddresses.get(0).getLocality().equals("null")) {
                        stringBuilder.append(strSearchLocationName).append(", ").append(listAddresses.get(0).getSubLocality()).append(", ").append(listAddresses.get(0).getLocality());
                    } else {
                        stringBuilder.append(strSearchLocationName).append(", ").append(listAddresses.get(0).getSubLocality());
                    }
                } else {
                    stringBuilder.append(strSearchLocationName).append(", ").append(listAddresses.get(0).getLocality());
                }
            }
        } catch (IOException e) {
            Log.e("TAG", "Unable connect to Geocoder", e);
        }
    }


    /**
     * Builds the request from the login record, the form and the location fields, then posts it
     * asynchronously; Retrofit runs the callbacks on the main thread, and they decide whether the
     * screen closes.
     */
    private void callSaveOrEditApi() {


        // The login record is dereferenced directly, so a logged-in user is a precondition for
        // saving.
        UserLoginModel userLoginModel = AppData.getInstance().getUserLogin(this);
        SaveCustomerAddress saveCustomerAddress = new SaveCustomerAddress();
        saveCustomerAddress.setCustomerID(userLoginModel.customerID);
        saveCustomerAddress.setUserID(userLoginModel.User_ID);
        // A detail ID of 0 marks a new address; edit mode sends the stored ID together with mode
        // M.
        if (addressListModel != null) {
            saveCustomerAddress.setCustomerAddressDtlID(Integer.valueOf(addressListModel.getCustomer_Address_Dtl_ID()));
        } else {
            saveCustomerAddress.setCustomerAddressDtlID(0);
        }
        // Upper-casing lets a saved button label match the HOME or OFFICE check in edit mode, for
        // example a label Home is stored as HOME.
        saveCustomerAddress.setAddressType(selectedAddressType.toUpperCase());
        saveCustomerAddress.setCountryName(strCountryName);
        saveCustomerAddress.setStateName(strState);
        saveCustomerAddress.setCityName(strCityName);
        saveCustomerAddress.setLandmark(etLandmark.getText().toString());
        saveCustomerAddress.setLocation(textViewLocation.getText().toString());
        saveCustomerAddress.setLatitudeValue(strLat);
        saveCustomerAddress.setLongitudeValue(strLong);
        // Address lines are upper-cased too, while the landmark and location text are sent as
        // typed.
        saveCustomerAddress.setAddress1(etAddressOne.getText().toString().toUpperCase());
        saveCustomerAddress.setAddress2(etAddressTwo.getText().toString().toUpperCase());
        saveCustomerAddress.setDefaultAddress(checkBoxDefault.isChecked());
        BaseObject baseObject = new BaseObject();
        baseObject.setLangCode(AppData.getInstance().getLanguageModel(this).LanguageCode);
        // The mode becomes the request code M for edit and A for add.
        if (mode == MODE_EDIT) {
            baseObject.setMode("M");
        } else if (mode == MODE_ADD) {
            baseObject.setMode("A");
        } else {
            throw new RuntimeException("No mode found");
        }
        saveCustomerAddress.setBaseObject(baseObject);
        RetrofitClient.getInterface().saveCustomerAddress(saveCustomerAddress).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx answer has no body; its HTTP message is shown and the form stays open.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The body is read once as a string and parsed as JSON; a read or parse
                    // failure lands in the catch below.
                    String responseString = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Status 1 closes the screen, -999 keeps it open with a dialog, and any other
                    // code leaves the form open with no message.
                    if (jsonObject.getInt("statuscode") == 1) {
                        Toast.makeText(getApplicationContext(), "Success!!", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (jsonObject.getInt("statuscode") == -999) {
                        AlertDialogClass.AlertDialogSingleButton("Oops!", "Address labelled Home already exists!", AddAddressActivity.this);


                    }

                } catch (IOException | JSONException e) {
                    // Read or parse errors are shown as a toast and the form stays open for
                    // another try.
                    Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only reported; nothing is retried and the form stays open.
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
