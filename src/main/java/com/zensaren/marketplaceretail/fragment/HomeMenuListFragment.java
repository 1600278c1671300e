/*
 * Inflates the home menu list layout into a platform Fragment and keeps the root view in a field.
 * The init method, run right after inflation, has an empty body.
 */
package com.zensaren.marketplaceretail.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensaren.marketplaceretail.R;

public class HomeMenuListFragment extends Fragment {

    //UI components
    View view;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_menu_list, container, false);
        init();

        return view;
    }

    private void init() {

    }
}
