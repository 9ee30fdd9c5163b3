/*
 * Holds the toolbar and its title view, each looked up once from whatever root view bind receives.
 * Unlike the other view bindings here, the root is kept as a plain View with no cast, so bind
 * accepts any view type and only the two id lookups depend on the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The data visualization screen's top bar (data_visualization_toolbar): the toolbar and the title
 * view the screen writes its title into.
 */
public final class DataVisualizationToolbarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private DataVisualizationToolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DataVisualizationToolbarBinding bind(@NonNull View view) {
        return new DataVisualizationToolbarBinding(view);
    }
}
