/*
 * Inflates the embedded template layout and colors its title text from the theme colors supplied
 * through injection.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.sdk.mam.ui.views.TextView;

import dagger.android.support.DaggerFragment;

import app.res.IdResources;
import app.res.ResourceIdsMain;

import app.model.ThemeColors;

import javax.inject.Inject;
import javax.inject.Provider;

public class TemplateFragment extends DaggerFragment {

    /**
     * Dagger fills this before the view is built, because DaggerFragment injects in onAttach.
     */
    @Inject
    Provider<ThemeColors> stylesProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIdsMain.fragment_embedded_template, container, false);
        TextView titleTV = root.findViewById(IdResources.title);
        // A ThemeColors is requested from the provider each time the view is created.
        titleTV.setTextColor(stylesProvider.get().getTextColor());
        return root;
    }
}
