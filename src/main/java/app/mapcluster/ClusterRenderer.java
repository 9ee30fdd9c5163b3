package app.mapcluster;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.MarkerOptions;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.model.ThemeColorsSupplier;

import obrelia.NotificationSettings;

import app.wiring.BoundsListener;

/**
 * Draws clusters and single items with small or large icons, and swaps in a template icon for a
 * selected item.
 */
public class ClusterRenderer extends o9.f<MapMarkerItem> implements r5.c.c_2 {

    private final Context context;
    private final r5.c map;
    private final ClusterIconFactory smallIconFactory;
    private final ClusterIconFactory largeIconFactory;
    private final SgvBitmapRenderer templateIconLoader;
    /**
     * Rebuilt from scratch on every j call, so lookups reflect only the latest cluster set.
     */
    private final Map<MapMarkerItem, m9.a_2<MapMarkerItem>> itemToCluster = new HashMap<>();

    private BoundsListener host;

    public void setHost(BoundsListener host) {
        this.host = host;
    }

    public ClusterRenderer(Context context,
                           r5.c map,
                           m9.c<MapMarkerItem> clusterManager,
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
    private int firstItemColor(m9.a_2<MapMarkerItem> cluster) {
        // Returns on the first iteration; an empty cluster falls through to color 0.
        for (MapMarkerItem marker : cluster.b()) {
            return marker.getColor();
        }
        return 0;
    }

    private Bitmap createIcon(m9.a_2<MapMarkerItem> cluster, boolean active, int color) {
        // A null cluster yields empty text, which makes the factory draw the dot-only icon.
        String s = (cluster != null) ? String.valueOf(cluster.getSize()) : "";
        boolean samePosition = (cluster != null) && allSamePosition(cluster);

        if (active) {
            return largeIconFactory.renderIcon(s, color, samePosition);
        }
        return smallIconFactory.renderIcon(s, color, samePosition);
    }

    private boolean allSamePosition(m9.a_2<MapMarkerItem> cluster) {
        for (MapMarkerItem marker : cluster.b()) {
            // Compares exact LatLng equality, so two nearly identical coordinates still count as
            // different.
            if (!marker.getPosition().equals(cluster.getPosition())) {
                return false;
            }
        }
        return true;
    }


    private void applyIcon(t5.g marker, Bitmap icon) {
        if (marker != null) {
            marker.k(t5.c.a(icon));
        }
    }


    @Override
    protected void Y(m9.a_2<MapMarkerItem> cluster, MarkerOptions markerOptions) {

        // Cluster color comes from whichever item iteration yields first, so it depends on the
        // collection's order.
        int color = firstItemColor(cluster);
        boolean selected = cluster.b().stream()
                .anyMatch(MapMarkerItem::isSelected);

        markerOptions.K( t5.c.a( createIcon(cluster, selected, color) ));
    }

    @Override
    public void c() {
        if (host != null) {
            // Skipped while no host is set.
            host.onVisibleBoundsChanged(map.f().a().e);
        }
    }

    @Override
    protected void c0(m9.a_2<MapMarkerItem> cluster, t5.g marker) {

        // A marker whose c() is null is left untouched, including skipping the superclass update.
        if (marker.c() == null) {
            return;
        }

        super.c0(cluster, marker);

        int color = firstItemColor(cluster);
        boolean selected = cluster.b().stream()
                .anyMatch(MapMarkerItem::isSelected);

        marker.k(t5.c.a(createIcon(cluster, selected, color)));
    }

    @Override
    protected boolean e0(m9.a_2 cluster) {
        // Only groups of two or more render as a cluster; a single item is drawn as its own
        // marker.
        return cluster.getSize() > 1;
    }

    public void f0(t5.g marker, int color) {

        applyIcon(marker, createIcon(J(marker), false, color));
    }

    /**
     * Falls back to the cluster marker when the item has no marker of its own; both lookups may
     * yield null, which applyIcon ignores.
     */
    public void g0(MapMarkerItem item, boolean isSelected) {
        t5.g marker = P(item);
        if (marker == null) {
            m9.a_2<MapMarkerItem> cluster = itemToCluster.get(item);
            marker = O(cluster);
        }

        if (isSelected) {
            setTemplateIcon(item.getTemplateItem(), marker);
        } else {
            f0(marker, item.getColor());
        }

    }

    public void h0(t5.g marker, int color) {
        applyIcon(marker, createIcon(J(marker), true, color));
    }

    /**
     * Same lookup as g0, but the unselected branch draws the large icon instead of the small one.
     */
    public void i0(MapMarkerItem item, boolean isSelected) {
        t5.g marker = P(item);
        if (marker == null) {
            m9.a_2<MapMarkerItem> cluster = itemToCluster.get(item);
            marker = O(cluster);
        }

        if (isSelected) {
            setTemplateIcon(item.getTemplateItem(), marker);
        } else {
            h0(marker, item.getColor());
        }
    }

    @Override
    public void j(Set<? extends m9.a_2<MapMarkerItem>> clusters) {
        // Superclass runs first; the map is then refilled so every item points at its current
        // cluster.
        super.j(clusters);

        itemToCluster.clear();
        for (m9.a_2<MapMarkerItem> cluster : clusters) {
            for (MapMarkerItem item : cluster.b()) {
                itemToCluster.put(item, cluster);
            }
        }
    }

    public void setTemplateIcon(ListTemplateItem templateItem, t5.g marker) {
        applyIcon(marker, templateIconLoader.bindItem(templateItem));
    }


    @Override
    protected void X(MapMarkerItem item, MarkerOptions options) {
        int color = item.getColor();

        // The small-icon branch rereads item.getColor(), giving the same value as color.
        options.K(t5.c.a(
                item.isSelected()
                        ? largeIconFactory.renderIcon("", color, false)
                        : smallIconFactory.renderIcon("", item.getColor(), false)));
    }

    @Override
    protected void Z(MapMarkerItem item, t5.g marker) {
        Logger.d("MAP: onClusterItemRendered called");
        super.Z(item, marker);
        marker.p("marker");
    }

    @Override
    protected void a0(MapMarkerItem item, t5.g marker) {
        Logger.d("MAP: onClusterItemUpdated called");
        int color = item.getColor();
        Bitmap icon = item.isSelected()
                ? largeIconFactory.renderIcon("", color, false)
                : smallIconFactory.renderIcon("", item.getColor(), false);

         // Icon is built even when c() is null but only applied otherwise.
         if(marker.c() != null) marker.k(t5.c.a(icon));
    }
}
