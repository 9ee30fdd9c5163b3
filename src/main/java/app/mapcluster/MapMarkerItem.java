/*
 * Holds one map point for the clustering library: a fixed position plus a mutable color, selection
 * flag, rank, text fields and template item. The renderer reads these to choose and draw the
 * marker icon.
 */
package app.mapcluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * Equality is inherited from Object, so two items at the same position are still separate map
 * keys.
 */
public class MapMarkerItem implements ClusterItem {

    private final LatLng position;

    private int rank;

    private int color;

    private String title;

    private String snippet;

    private String label;

    private boolean selected;

    private ListTemplateItem templateItem;


    public MapMarkerItem(LatLng position) {

        this.position = position;

    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public String getTitle() {
        return this.title;

    }

    @Override
    public Float getZIndex() {
        // Every item reports the same z-index of 0.
        return 0f;
    }

    public ListTemplateItem getTemplateItem() {
        return this.templateItem;
    }

    @Override
    public String getSnippet() {
        return this.snippet;
    }

    public int getColor() {
        return this.color;
    }

    public int getRank() {
        return this.rank;
    }

    /**
     * The renderer reads this to pick the large icon for the item, or for its whole cluster if any
     * member is selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setTemplateItem(ListTemplateItem templateItem) {
        this.templateItem = templateItem;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
