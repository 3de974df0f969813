// Stand-in for the Google Places SDK (the served 6.x needs Compose/Material 1.12, which this build can't link): a search field that selects a place named and addressed by the typed text, since there is no server to ask.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

/**
 * Horizontal row of a search button, a search input and a clear button. Their ids are the app's
 * resource ids places_autocomplete_search_button, places_autocomplete_search_input and
 * places_autocomplete_clear_button. Submitting the input (IME action done or search, or the search
 * button) selects a place whose name and address are the trimmed typed text, each only if its
 * field was asked for in setPlaceFields (as in the real SDK, fields not asked for are null); empty
 * text selects nothing.
 */
public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> mPlaceFields;
    private CharSequence mHint;
    private PlaceSelectionListener mListener;
    private EditText mSearchInput;

    public AutocompleteSupportFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        ImageButton searchButton = new ImageButton(requireContext());
        searchButton.setId(idNamed("places_autocomplete_search_button"));
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setOnClickListener(v -> selectTypedPlace());
        layout.addView(searchButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSearchInput = new EditText(requireContext());
        mSearchInput.setId(idNamed("places_autocomplete_search_input"));
        mSearchInput.setSingleLine(true);
        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchInput.setHint(mHint);
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                selectTypedPlace();
                return true;
            }
            return false;
        });
        layout.addView(mSearchInput, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton clearButton = new ImageButton(requireContext());
        clearButton.setId(idNamed("places_autocomplete_clear_button"));
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> mSearchInput.setText(""));
        layout.addView(clearButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSearchInput = null;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        mPlaceFields = placeFields;
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        mHint = hint;
        if (mSearchInput != null) {
            mSearchInput.setHint(hint);
        }
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        mListener = listener;
    }

    private void selectTypedPlace() {
        String text = mSearchInput.getText().toString().trim();
        if (text.isEmpty() || mListener == null) {
            return;
        }
        mListener.onPlaceSelected(new Place(wants(Place.Field.NAME) ? text : null,
                wants(Place.Field.ADDRESS) ? text : null));
    }

    private boolean wants(Place.Field field) {
        return mPlaceFields != null && mPlaceFields.contains(field);
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", requireContext().getPackageName());
    }
}
