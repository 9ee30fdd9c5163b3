/*
 * Customises how clusters from the Google Maps utility library are drawn. Clusters of two or more
 * items get a count icon from one of two ClusterIconFactory instances, and single items get the
 * plain dot; the large factory is used whenever any item in the cluster is selected.
 * onClustersChanged rebuilds an item-to-cluster map so the refresh methods can find the marker
 * that currently shows an item and repaint it, using the template bitmap for a selected item. The
 * update hooks repaint only markers carrying the tag set in onClusterItemRendered, and camera-idle
 * events pass the visible bounds to an optional host.
 */
package app.mapcluster;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.model.ThemeColorsSupplier;

import obrelia.NotificationSettings;

import app.wiring.BoundsListener;

public class ClusterRenderer extends DefaultClusterRenderer<MapMarkerItem> implements GoogleMap.OnCameraIdleListener {

    private final Context context;
    private final GoogleMap map;
    private final ClusterIconFactory smallIconFactory;
    private final ClusterIconFactory largeIconFactory;
    private final SgvBitmapRenderer templateIconLoader;
    /**
     * Rebuilt from scratch on every onClustersChanged and empty until the first call.
     * MapMarkerItem does not override equals or hashCode, so lookups match only the same item
     * instance.
     */
    private final Map<MapMarkerItem, Cluster<MapMarkerItem>> itemToCluster = new HashMap<>();

    /**
     * Optional receiver of visible bounds; while it is null, camera-idle events are ignored.
     */
    private BoundsListener host;

    public void setHost(BoundsListener host) {
        this.host = host;
    }

    public ClusterRenderer(Context context,
                           GoogleMap map,
                           ClusterManager<MapMarkerItem> clusterManager,
                           ThemeColorsSupplier themeColorsSupplier,
                           NotificationSettings notificationSettings,
                           javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker
    ) {

        super(context, map, clusterManager);
        this.context = context;
        this.map = map;

        smallIconFactory = new ClusterIconFactory(context, false, themeColorsSupplier);
        largeIconFactory = new ClusterIconFactory(context, true, themeColorsSupplier);
        templateIconLoader = new SgvBitmapRenderer(context, DefaultSgvModels.getDefaultModel(), themeColorsSupplier, notificationSettings, appseeAnalyticsTracker);
        
    }

    /**
     * Color of first marker
     *
     * @param cluster The cluster
     * @return color
     */
    private int firstItemColor(Cluster<MapMarkerItem> cluster) {
        // Returns the color of whichever item the cluster's collection yields first; an empty
        // cluster falls through to 0.
        for (MapMarkerItem marker : cluster.getItems()) {
            return marker.getColor();
        }
        return 0;
    }

    private Bitmap createIcon(Cluster<MapMarkerItem> cluster, boolean active, int color) {
        // With no cluster, the text is empty and samePosition is false, so renderIcon uses its
        // dot-only branch. A cluster of 3 items all at the cluster position gives "3" with
        // samePosition true, which is the badge-over-dot layout.
        String s = (cluster != null) ? String.valueOf(cluster.getSize()) : "";
        boolean samePosition = (cluster != null) && allSamePosition(cluster);

        if (active) {
            return largeIconFactory.renderIcon(s, color, samePosition);
        }
        return smallIconFactory.renderIcon(s, color, samePosition);
    }

    private boolean allSamePosition(Cluster<MapMarkerItem> cluster) {
        for (MapMarkerItem marker : cluster.getItems()) {
            // This is exact LatLng equality, so items that differ even slightly count as different
            // positions and get the count label instead of the badge.
            if (!marker.getPosition().equals(cluster.getPosition())) {
                return false;
            }
        }
        return true;
    }


    private void applyIcon(Marker marker, Bitmap icon) {
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        }
    }


    @Override
    protected void onBeforeClusterRendered(Cluster<MapMarkerItem> cluster, MarkerOptions markerOptions) {

        int color = firstItemColor(cluster);
        boolean selected = cluster.getItems().stream()
                .anyMatch(MapMarkerItem::isSelected);

        markerOptions.icon( BitmapDescriptorFactory.fromBitmap( createIcon(cluster, selected, color) ));
    }

    @Override
    public void onCameraIdle() {
        if (host != null) {
            host.onBoundsChanged(map.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    @Override
    protected void onClusterUpdated(Cluster<MapMarkerItem> cluster, Marker marker) {

        // An untagged marker is left unchanged and super is not called; only markers that went
        // through onClusterItemRendered carry a tag.
        if (marker.getTag() == null) {
            return;
        }

        super.onClusterUpdated(cluster, marker);

        int color = firstItemColor(cluster);
        boolean selected = cluster.getItems().stream()
                .anyMatch(MapMarkerItem::isSelected);

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createIcon(cluster, selected, color)));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MapMarkerItem> cluster) {
        // A single-item cluster is drawn as its item's own marker, so the cluster hooks only ever
        // see two or more items.
        return cluster.getSize() > 1;
    }

    /**
     * Repaints a marker with the small icon. If getCluster finds no cluster for it, the icon has
     * no text and shows only the dot.
     */
    public void f0(Marker marker, int color) {

        applyIcon(marker, createIcon(getCluster(marker), false, color));
    }

    public void refreshSmallMarker(MapMarkerItem item, boolean isSelected) {
        Marker marker = getMarker(item);
        // When the item has no marker of its own, the marker of the cluster recorded for it in
        // itemToCluster is used instead. A null result is passed on, and applyIcon then does
        // nothing.
        if (marker == null) {
            Cluster<MapMarkerItem> cluster = itemToCluster.get(item);
            marker = getMarker(cluster);
        }

        if (isSelected) {
            setTemplateIcon(item.getTemplateItem(), marker);
        } else {
            f0(marker, item.getColor());
        }

    }

    /**
     * Same as f0, but uses the large icon.
     */
    public void h0(Marker marker, int color) {
        applyIcon(marker, createIcon(getCluster(marker), true, color));
    }

    /**
     * Same lookup as refreshSmallMarker, but the unselected branch draws the large icon instead of the small one.
     */
    public void refreshLargeMarker(MapMarkerItem item, boolean isSelected) {
        Marker marker = getMarker(item);
        if (marker == null) {
            Cluster<MapMarkerItem> cluster = itemToCluster.get(item);
            marker = getMarker(cluster);
        }

        if (isSelected) {
            setTemplateIcon(item.getTemplateItem(), marker);
        } else {
            h0(marker, item.getColor());
        }
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<MapMarkerItem>> clusters) {
        super.onClustersChanged(clusters);

        // Cleared before refilling so that items which left a cluster no longer point at it; an
        // item in several clusters maps to the last one iterated.
        itemToCluster.clear();
        for (Cluster<MapMarkerItem> cluster : clusters) {
            for (MapMarkerItem item : cluster.getItems()) {
                itemToCluster.put(item, cluster);
            }
        }
    }

    public void setTemplateIcon(ListTemplateItem templateItem, Marker marker) {
        applyIcon(marker, templateIconLoader.bindItem(templateItem));
    }


    @Override
    protected void onBeforeClusterItemRendered(MapMarkerItem item, MarkerOptions options) {
        int color = item.getColor();

        // Single items never carry text here: selection picks the large factory and otherwise the
        // small one, both in the dot-only layout.
        options.icon(BitmapDescriptorFactory.fromBitmap(
                item.isSelected()
                        ? largeIconFactory.renderIcon("", color, false)
                        : smallIconFactory.renderIcon("", item.getColor(), false)));
    }

    @Override
    protected void onClusterItemRendered(MapMarkerItem item, Marker marker) {
        Logger.d("MAP: onClusterItemRendered called");
        super.onClusterItemRendered(item, marker);
        // onClusterUpdated and onClusterItemUpdated test for this tag before repainting a marker.
        marker.setTag("marker");
    }

    @Override
    protected void onClusterItemUpdated(MapMarkerItem item, Marker marker) {
        Logger.d("MAP: onClusterItemUpdated called");
        int color = item.getColor();
        Bitmap icon = item.isSelected()
                ? largeIconFactory.renderIcon("", color, false)
                : smallIconFactory.renderIcon("", item.getColor(), false);

         if(marker.getTag() != null) marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }
}
