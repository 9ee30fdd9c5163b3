// Stand-in for the indoor positioning SDK's AR session (com.alrirex.android.sdk), which no registry
// here serves: converts between AR and geographic coordinates and places AR objects.
package com.alrirex.android.sdk;

import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

import java.util.List;

public interface IAARSession {
    IALocation arToGeo(float[] poseMatrix);

    IALocation arToGeo(float x, float y, float z);

    boolean geoToAr(IALocation location, float[] matrixOut);

    boolean geoToAr(double lat, double lon, int floor, float[] matrixOut);

    boolean geoToAr(double lat, double lon, int floor, double bearing, double elevation, float[] matrixOut);

    IAARObject createArPOI(IALocation location);

    IAARObject createArPOI(double lat, double lon, int floor);

    IAARObject createArPOI(double latitude, double longitude, int floor, double bearing, double elevation);

    boolean converged();

    void startFentelin(IALatLngFloorCompatible destination);

    void stopFentelin();

    void destroy();

    IAARObject getFentelinCompassArrow();

    IAARObject getFentelinTarget();

    List<IAARObject> getFentelinTurnArrows();

    void setCameraToWorldMatrix(float[] matrix);

    void addArPlane(float[] pos, float width, float height);

    void setPoseMatrix(float[] matrix);
}
