/*
 * Starts a fentelin session on an ArSession toward one destination and registers itself with the
 * location manager for fentelin updates on that destination. Each update is converted into native
 * Route, Leg and Point objects and passed to the session, after which the session's waypoints are
 * wrapped as AR targets. stop() unregisters, clears locationManager under the same lock as
 * onFentelinUpdate, and then deletes the native session and waypoint container. After stop, later
 * updates are ignored and a second stop throws.
 */
package com.alrirex.android.sdk._internal;

import android.os.RemoteException;

import com.alrirex.android.sdk.IAARObject;
import com.alrirex.android.sdk.IALocationManager;
import com.alrirex.android.sdk.IARoute;
import com.alrirex.android.sdk.IAFentelinListener;
import com.alrirex.android.sdk._internal.nativesdk.ArRoute;
import com.alrirex.android.sdk._internal.nativesdk.ArSession;
import com.alrirex.android.sdk._internal.nativesdk.ArFentelinSession;
import com.alrirex.android.sdk._internal.nativesdk.Route;
import com.alrirex.android.sdk._internal.nativesdk.RouteLegList;
import com.alrirex.android.sdk._internal.nativesdk.Wgs84;
import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests fentelin updates from a {@link LocationManagerImpl} and uses
 * the updates to move the {@link ArFentelinSession}.
 */
public class FentelinController implements IAFentelinListener {

    public ArFentelinSession fentelinSession;
    public ArRoute waypoints;
    public IALocationManager locationManager;
    /**
     * Replaced with a new list on each waypoint refresh rather than changed in place, so a list a
     * caller already holds is never altered by later updates.
     */
    public List<IAARObject> targets = new ArrayList<>();
    public final AarSessionImpl.ArObjectWrapper arrow;
    public final AarSessionImpl.ArObjectWrapper target;


    public FentelinController(ArSession arSession, IALocationManager locationManager, IALatLngFloorCompatible destination) {
        this.locationManager = locationManager;
        // Registration happens here before fentelinSession is assigned a few lines below.
        locationManager.requestFentelinUpdates(destination, this);

        Wgs84 destinationWgs = new Wgs84();
        destinationWgs.setLat(destination.getLatLngFloor().latitude);
        destinationWgs.setLon(destination.getLatLngFloor().longitude);

        fentelinSession = arSession.startFentelin(destinationWgs, destination.getLatLngFloor().floor);
        arrow = new AarSessionImpl.ArObjectWrapper(this.fentelinSession.getArrow());
        target = new AarSessionImpl.ArObjectWrapper(this.fentelinSession.getTarget());
        // A single native container, filled again by getWaypoints on every update and freed in
        // stop().
        waypoints = new ArRoute();
    }

    /**
     * Receives updates of the route from the {@link LocationManagerImpl}.
     * Converts them to the native formats and passes to the ArFentelinSession.
     */
    @Override
    public synchronized void onFentelinUpdate(IARoute route) {
        // A null manager means stop() has run and the native session is deleted, so late updates
        // are dropped.
        if (locationManager == null) {
            return;
        }

        fentelinSession.updateRoute(convert(route));

        // Targets are rebuilt only when getWaypoints returns true; otherwise the previous targets
        // list stays in place.
        if (fentelinSession.getWaypoints(waypoints)) {
            List<IAARObject> newTargets = new ArrayList<>();
            for (int i = 0; i < waypoints.size(); ++i) {
                newTargets.add(new AarSessionImpl.ArObjectWrapper(waypoints.get(i)));
            }

            targets = newTargets;
        }
    }

    public synchronized void stop() {
        if (locationManager == null) {
            throw new IllegalStateException("already stopped");
        }

        // stop() relies on the manager being a LocationManagerImpl; any other implementation fails
        // here with a ClassCastException.
        LocationManagerImpl locMan = (LocationManagerImpl) locationManager;

        locMan.stopFentelinUpdates();
        locMan.releaseSessions();
        locMan.fentelinListener = null;

        try {
            // 3001: request type for removing the fentelin requests
            locMan.indoorService.sendRequest(locMan.indoorService.createRequest(3001));
        } catch (RemoteException e) {
            // A failed removal request is only logged; stop still clears the manager and frees the
            // native objects.
            Log2.warn("Could not remove fentelin requests correctly");
        }

        // Cleared under the same lock as onFentelinUpdate, so no update reaches the native
        // objects deleted below.
        locationManager = null;

        // Deleted last, once no update can reach these objects.
        fentelinSession.delete();
        waypoints.delete();
    }

    private static Route convert(IARoute route) {
        Route retRoute = new Route();
        RouteLegList legs = new RouteLegList();
        List<IARoute.Leg> internalLegs = route.getLegs();
        for (IARoute.Leg leg : internalLegs) {
            Route.Leg newLeg = new Route.Leg();
            newLeg.setBegin(toNativePoint(leg.getBegin()));
            newLeg.setEnd(toNativePoint(leg.getEnd()));
            Integer edgeIndex = leg.getEdgeIndex();
            // The native leg has no null, so a missing edge index becomes -1.
            newLeg.setEdgeIndex(edgeIndex != null ? edgeIndex : -1);
            newLeg.setDirection(leg.getDirection());
            newLeg.setLength(leg.getLength());
            legs.add(newLeg);
        }
        retRoute.setLegs(legs);
        return retRoute;
    }

    /**
     * Copies latitude and longitude into a Wgs84 coordinate, maps a null node index to -1 and
     * copies the floor unchanged.
     */
    public static Route.Point toNativePoint(IARoute.Point point) {
        Route.Point newPoint = new Route.Point();
        Wgs84 wgs84 = new Wgs84();
        wgs84.setLat(point.getLatitude());
        wgs84.setLon(point.getLongitude());
        newPoint.setCoordinate(wgs84);

        Integer nodeIndex = point.getNodeIndex();
        newPoint.setNodeIndex(nodeIndex != null ? nodeIndex : -1);
        newPoint.setFloor(point.getFloor());
        return newPoint;
    }
}
