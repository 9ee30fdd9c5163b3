/*
 * Base for map annotations identified by a numeric id, which alone drives ordering, equality and
 * hashing; the map and view references are set separately.
 */
package mapbox;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

@Deprecated
public abstract class MapAnnotation implements Comparable<MapAnnotation> {

    /**
     * Stays -1 until setId is called, so all unassigned annotations compare and test equal.
     */
    private long id = -1;
    protected MapboxMap annotationManager;
    protected MapView mapView;

    protected MapAnnotation() {
    }

    public long getId() {
        return id;
    }

    protected MapboxMap getAnnotationManager() {
        return annotationManager;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Orders by descending id: for ids 5 and 3, 5 > 3 gives -1, so 5 sorts first.
     */
    @Override
    public int compareTo(MapAnnotation other) {
        if (id < other.getId()) {
            return 1;
        } else if (id > other.getId()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof MapAnnotation)) {
            return false;
        }

        MapAnnotation that = (MapAnnotation) o;
        return this.id == that.getId();
    }

    public void setAnnotationManager(MapboxMap annotationManager) {
        this.annotationManager = annotationManager;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id as Long.hashCode does; the unset id -1 hashes to 0.
        return (int) (getId() ^ (getId() >>> 32));
    }
}
