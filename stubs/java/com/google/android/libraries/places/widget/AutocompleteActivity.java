// Stand-in for Google Places SDK's AutocompleteActivity (library not available here): a screen
// with a text field and a "Search" button. The typed place is looked up with Geocoder; the
// result is RESULT_OK with the Place, RESULT_ERROR with a Status when nothing is found, and
// RESULT_CANCELED on Back. Must be declared in the app manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(this);
        editText.setHint("Search");
        Button button = new Button(this);
        button.setText("Search");
        layout.addView(editText);
        layout.addView(button);
        setContentView(layout);

        button.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            PlaceLookup.find(this, text, place -> {
                if (place != null) {
                    setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
                } else {
                    Status status = new Status(CommonStatusCodes.ERROR, "No place found for \"" + text + "\"");
                    setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
                }
                finish();
            });
        });
    }
}
