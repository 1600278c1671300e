// Stand-in for Google Places SDK's AutocompleteSupportFragment (library not available here): a
// text field and a "Search" button. The typed place is looked up with Geocoder and reported to
// the PlaceSelectionListener, or onError with a Status when nothing is found.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private EditText editText;
    private CharSequence hint;
    private PlaceSelectionListener placeSelectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(requireContext());
        editText.setHint(hint);
        Button button = new Button(requireContext());
        button.setText("Search");
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(button);

        button.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty() || placeSelectionListener == null) {
                return;
            }
            PlaceLookup.find(requireContext(), text, place -> {
                if (place != null) {
                    placeSelectionListener.onPlaceSelected(place);
                } else {
                    placeSelectionListener.onError(new Status(CommonStatusCodes.ERROR, "No place found for \"" + text + "\""));
                }
            });
        });
        return layout;
    }

    /** The stand-in's place always carries name, address and coordinates. */
    public void setPlaceFields(List<Place.Field> placeFields) {
    }

    /** Geocoder results are not limited to one country in the stand-in. */
    public void setCountry(String country) {
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener placeSelectionListener) {
        this.placeSelectionListener = placeSelectionListener;
    }
}
