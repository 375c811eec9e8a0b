/*
 * Shows a static about screen: newInstance builds the fragment without arguments and onCreateView
 * inflates its layout.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvitra.meudiaalimentar.R;

/**
 * Tells what the app is.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
