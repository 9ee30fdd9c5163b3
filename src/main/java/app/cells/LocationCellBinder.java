/*
 * Binds a cell as a title, a text line and, when the cell's action is a location action, a map
 * preview centered on that location. Colors come from the theme provider on each bind. The map
 * container takes the cell's click handling, and the root view gets a tap announcement. Without a
 * location action the container is hidden and its click listener cleared.
 */
package app.cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.utils.AccessibilityUtils;

import app.databinding.MapScreenBindingBase;

import app.model.ThemeColors;

import app.res.ResourceIds2;

import javax.inject.Provider;

public class LocationCellBinder extends CellViewHolder<MapScreenBindingBase, Cell> {


    LocationCellBinder(MapScreenBindingBase binding, CellActionListener actionHandler, Provider<ThemeColors> themeProvider) {
        super(binding, actionHandler, themeProvider);
    }

    @Override
    protected void bindContent(final Cell cell, MapScreenBindingBase binding) {
        binding.titleText.setTextColor(themeProvider.get().getNegativeButtonColor());
        binding.subtitleText.setTextColor(themeProvider.get().getTitleTextColor());

        @ColorInt int positiveButtonColor = themeProvider.get().getPositiveButtonColor();
        @ColorInt int colorWithAnim = ColorUtils.setAlphaComponent(positiveButtonColor, 51); // 51 / 255 = 20% alpha

        // The positive color at 20% alpha becomes the highlight behind selected subtitle text.
        binding.subtitleText.setHighlightColor(colorWithAnim);

        // An empty or null title hides the title view so it takes no space.
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(cell.getTitle());
            binding.titleText.setVisibility(View.VISIBLE);
        }

        final Context context = binding.getRoot().getContext();
        // Only a TextValueCell supplies subtitle text; other cells leave subtitleText unchanged.
        if (cell instanceof TextValueCell) {
            binding.subtitleText.setText(((TextValueCell) cell).getText(context));
        }

        if (cell.getAction() instanceof LocationActionModel) {
            final Location location = ((LocationActionModel) cell.getAction()).getLocation();
            // The MapView must receive onCreate before getMapAsync; passing null means no saved
            // state is restored.
            binding.mapView.onCreate(null);
            binding.mapView.setClickable(false);
            // The camera is moved only once the map is ready.
            binding.mapView.getMapAsync(map -> bindLocation(location, map));
            // The map itself is hidden from accessibility and not clickable, which leaves taps to
            // the container.
            binding.mapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            binding.mapContainer.setVisibility(View.VISIBLE);
            AccessibilityUtils.setClickAnnouncement(binding.getRoot(), context.getString(ResourceIds2.tap_for_more_details));

            bindClickListeners(binding.mapContainer, listener, cell);
        } else {
            binding.mapContainer.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled holder from firing the previous cell's
            // action.
            binding.mapContainer.setOnClickListener(null);
        }
    }

    /**
     * Only the camera position changes; the zoom stays at the map's current level. The location
     * must have coordinates.
     */
    private static void bindLocation(Location location, GoogleMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude())));
    }
}
