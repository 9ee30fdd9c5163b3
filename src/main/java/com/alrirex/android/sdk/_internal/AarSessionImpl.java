/*
 * Connects an AR session to geographic positions. A native ArTransforms value, loaded by
 * deserializeTransforms, converts between AR-space matrices or points and latitude, longitude and
 * floor; until it holds a value, every conversion returns null or false. AR points of interest
 * from the native ArSession are wrapped and kept in a list, so setCameraToWorldMatrix can feed
 * each one the latest camera matrix, along with the objects of the current fentelin controller.
 * setPoseMatrix forwards the pose, plus planes gathered by addArPlane, to the service messenger at
 * most every 500 ms. Scratch buffers, the plane buffer and the arObjects reference are guarded by
 * the instance lock.
 */
package com.alrirex.android.sdk._internal;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.alrirex.android.sdk.IAARObject;
import com.alrirex.android.sdk.IAARSession;
import com.alrirex.android.sdk.IALocation;
import com.alrirex.android.sdk._internal.nativesdk.ArObject;
import com.alrirex.android.sdk._internal.nativesdk.ArSession;
import com.alrirex.android.sdk._internal.nativesdk.ArTransforms;
import com.alrirex.android.sdk._internal.nativesdk.ByteArray;
import com.alrirex.android.sdk._internal.nativesdk.FloatArray16;
import com.alrirex.android.sdk._internal.nativesdk.Location;
import com.alrirex.android.sdk._internal.nativesdk.Wgs84;
import com.alrirex.android.sdk._internal.nativesdk.alrirex;
import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

import java.util.ArrayList;
import java.util.List;

public class AarSessionImpl implements IAARSession {

    /**
     * Sent as the plane payload when no planes are pending, so the plane message always carries an
     * array, possibly empty.
     */
    public static final float[] EMPTY_MATRIX = new float[0];

    /**
     * Returned while no fentelin runs; it never writes the output array and always reports
     * false.
     */
    public static class NullArObject implements IAARObject {
        @Override
        public boolean updateModelMatrix(float[] modelMatrixOut) {
            return false;
        }
    }

    /**
     * Adapts a native ArObject to IAARObject and owns two 16-float buffers that are reused on
     * every update, so per-frame calls allocate nothing.
     */
    public static class ArObjectWrapper implements IAARObject {
        public ArObjectWrapper(ArObject obj) {
            this.arObject = obj;
        }

        public final ArObject arObject;

        /**
         * Filled by setCameraToWorldMatrix and then handed to the native object; each wrapper has
         * its own buffer.
         */
        public final FloatArray16 cameraMatrix = new FloatArray16();
        public final FloatArray16 modelMatrix = new FloatArray16();

        /**
         * Leaves modelMatrixOut untouched and returns false when the native object yields no model
         * matrix. The output array is length-checked only on success, so a wrong-length array
         * throws IllegalArgumentException only then.
         */
        @Override
        public boolean updateModelMatrix(float[] modelMatrixOut) {
            if (!arObject.getModelMatrix(modelMatrix)) {
                return false;
            }
            copyToFloats(modelMatrix, modelMatrixOut);
            return true;
        }
    }

    /**
     * Null while no fentelin runs. Readers copy it into a local first, so a concurrent
     * stopFentelin that sets it to null cannot break a method halfway.
     */
    public FentelinController fentelin;
    /**
     * Replaced as a whole by createArPOI and never changed in place; nothing in this class removes
     * entries.
     */
    public List<ArObjectWrapper> arObjects = new ArrayList<>();

    /**
     * Shared placeholders returned by the fentelin getters when no controller exists; the same
     * instances are handed out on every such call.
     */
    public IAARObject emptyObject = new NullArObject();
    public List<IAARObject> emptyTurnArrows = new ArrayList<>();

    public ArSession arSession;

    public final LocationManagerImpl services;
    /**
     * Scratch objects reused by geoToAr and createArPOI. They are written only while the instance
     * lock is held, so concurrent calls cannot interleave their contents.
     */
    public final Wgs84 wgs84;
    public final FloatArray16 scratchMatrix;
    public final ArTransforms arTransforms;

    // AR planes added since the last pose matrix; they are sent along with
    // the next (throttled) pose matrix update.
    public final float[] planeData;
    /**
     * Number of planes stored in planeData, from 0 up to the cap of 100 checked in addArPlane.
     */
    public int planeCount;
    /**
     * SystemClock.elapsedRealtime in milliseconds of the last pose sent; it is reset to 0 so the
     * next pose passes the throttle.
     */
    public long lastPoseTime;

    public final synchronized void resetState() {
        lastPoseTime = 0;
        planeCount = 0;
    }

    @Override
    public IALocation arToGeo(float[] poseMatrix) {
        // The copy and its length check run before the lock is taken, since they touch only the
        // new buffer; a matrix that isn't 16 floats throws IllegalArgumentException.
        FloatArray16 poseFloats = copyFromFloats(poseMatrix, null);
        Location location = new Location();
        synchronized (this) {
            if (!arTransforms.hasValue()) {
                return null;
            }
            arTransforms.arToGeo(poseFloats, location);
        }
        // Building the public location needs no shared state, so it happens after the lock is
        // released.
        return toIALocation(location);
    }

    @Override
    public IALocation arToGeo(float x, float y, float z) {
        Location location = new Location();
        synchronized (this) {
            if (!arTransforms.hasValue()) {
                return null;
            }
            arTransforms.arToGeo(x, y, z, location);
        }
        return toIALocation(location);
    }

    /**
     * Copies latitude, longitude, floor, floor certainty and bearing from the native location into
     * a new IALocation.
     */
    public static IALocation toIALocation(Location location) {
        return new IALocation.Builder()
                .withLatitude(location.getCoordinate().getLat())
                .withLongitude(location.getCoordinate().getLon())
                .withFloorLevel(location.getFloor())
                .withFloorCertainty(location.getFloorCertainty())
                .withBearing(location.getBearing())
                .build();
    }

    @Override
    public boolean geoToAr(IALocation location, float[] matrixOut) {
        return geoToAr(
                location.getLatitude(),
                location.getLongitude(),
                location.getFloorLevel(),
                location.getBearing(),
                // elevation
                0.0,
                matrixOut);
    }

    @Override
    public boolean geoToAr(double lat, double lon, int floor, float[] matrixOut) {
        return geoToAr(lat, lon, floor, 0 /* bearing */, 0 /* elevation */, matrixOut);
    }

    @Override
    public synchronized boolean geoToAr(double lat, double lon, int floor, double bearing, double elevation, float[] matrixOut) {
        checkMatrix(matrixOut);
        if (!arTransforms.hasValue()) {
            return false;
        }
        wgs84.setLat(lat);
        wgs84.setLon(lon);
        arTransforms.geoToAr(wgs84, floor, bearing, elevation, scratchMatrix);
        copyToFloats(scratchMatrix, matrixOut);
        return true;
    }

    @Override
    public IAARObject createArPOI(IALocation location) {
        return createArPOI(
                location.getLatitude(),
                location.getLongitude(),
                location.getFloorLevel(),
                location.getBearing(),
                0 /* elevation */);
    }

    @Override
    public IAARObject createArPOI(double lat, double lon, int floor) {
        return createArPOI(lat, lon, floor, 0 /* bearing */, 0 /* elevation */);
    }

    @Override
    public IAARObject createArPOI(double latitude, double longitude, int floor, double bearing, double elevation) {
        // copy-on-write list, so setCameraToWorldMatrix can iterate a snapshot without holding the lock
        ArObjectWrapper result;
        synchronized (this) {
            wgs84.setLat(latitude);
            wgs84.setLon(longitude);
            ArObject arObj = arSession.createArPOI(wgs84, floor, bearing, elevation);
            result = new ArObjectWrapper(arObj);
            synchronized (this) {
                List<ArObjectWrapper> newArObjects = new ArrayList<>(arObjects);
                newArObjects.add(result);
                arObjects = newArObjects;
            }
        }
        return result;
    }

    /**
     * Copies dst.size() floats (16 for a FloatArray16) from the array into dst, allocating dst
     * when it is null; for example, copyFromFloats(m, null) returns a new buffer holding m[0] to
     * m[15].
     */
    public static FloatArray16 copyFromFloats(float[] inputData, FloatArray16 dst) {
        checkMatrix(inputData);
        if (dst == null) {
            dst = new FloatArray16();
        }
        for (int i = 0; i < dst.size(); i++) {
            dst.set(i, inputData[i]);
        }
        return dst;
    }

    /**
     * Reverse of copyFromFloats; dst must hold exactly 16 floats.
     */
    public static void copyToFloats(FloatArray16 data, float[] dst) {
        checkMatrix(dst);
        for (int i = 0; i < data.size(); i++) {
            dst[i] = data.get(i);
        }
    }

    public static void checkMatrix(float[] dst) {
        if (dst == null || dst.length != 16) {
            throw new IllegalArgumentException("invalid column-major float matrix, must have length 16");
        }
    }

    /**
     * The plane buffer holds 100 planes of 6 floats each, 600 floats in all.
     */
    public AarSessionImpl(final LocationManagerImpl services) {
        this.services = services;
        this.arSession = ArSession.create();
        this.arTransforms = new ArTransforms();
        this.scratchMatrix = new FloatArray16();
        this.wgs84 = new Wgs84();
        this.planeData = new float[6 * 100 /*max planes*/];
        resetState();
    }

    @Override
    public boolean converged() {
        return this.arSession.converged();
    }

    @Override
    public void startFentelin(IALatLngFloorCompatible destination) {
        // Replaces the field with a new controller built from this session's native ArSession and
        // services.
        this.fentelin = new FentelinController(arSession, services, destination);
    }

    @Override
    public void stopFentelin() {
        final FentelinController controller = this.fentelin;
        if (controller == null) {
            LogProvider.logger.warn("IACore", "no fentelin running");
            return;
        }
        controller.stop();
        this.fentelin = null;
    }

    @Override
    public synchronized void destroy() {
        // Clears only the throttle time and pending planes; AR objects and fentelin stay as they
        // are.
        resetState();
    }

    /**
     * The byte array is converted before the lock is taken. Under the lock, a successful
     * deserialize is pushed to the native session at once, so conversions and the session see the
     * same transforms; on failure the error is logged and the session is not updated.
     */
    public void deserializeTransforms(byte[] arData) {
        ByteArray bytes = alrirex.buildByteArray(arData);
        synchronized (this) {
            if (!this.arTransforms.deserialize(bytes)) {
                LogProvider.logger.error("IACore", "unexpected AR data serialization failure");
                return;
            }
            this.arSession.updateTransforms(this.arTransforms);
        }
    }

    @Override
    public IAARObject getFentelinCompassArrow() {
        final FentelinController controller = this.fentelin;
        if (controller == null) {
            return emptyObject;
        }
        return controller.arrow;
    }

    @Override
    public IAARObject getFentelinTarget() {
        final FentelinController controller = this.fentelin;
        if (controller == null) {
            return emptyObject;
        }
        return controller.target;
    }

    @Override
    public List<IAARObject> getFentelinTurnArrows() {
        final FentelinController controller = this.fentelin;
        if (controller == null) {
            return emptyTurnArrows;
        }
        return controller.targets;
    }

    @Override
    public void setCameraToWorldMatrix(float[] matrix) {
        // The matrix is checked first, so a bad one throws before any object is touched; each
        // object then receives its own copy through its own buffer.
        checkMatrix(matrix);
        final FentelinController controller = this.fentelin;
        if (controller != null) {
            copyFromFloats(matrix, controller.target.cameraMatrix);
            controller.target.arObject.setCameraMatrix(controller.target.cameraMatrix);

            copyFromFloats(matrix, controller.arrow.cameraMatrix);
            controller.arrow.arObject.setCameraMatrix(controller.arrow.cameraMatrix);

            // The cast requires every turn arrow in the controller to be an ArObjectWrapper; any
            // other IAARObject would throw ClassCastException.
            for (final IAARObject aArrow : controller.targets) {
                ArObjectWrapper arrow = (ArObjectWrapper) aArrow;
                copyFromFloats(matrix, arrow.cameraMatrix);
                arrow.arObject.setCameraMatrix(arrow.cameraMatrix);
            }
        }

        // Only the list reference is read under the lock. Because the list is replaced rather than
        // changed, iterating the snapshot outside the lock stays consistent even if createArPOI
        // runs meanwhile.
        List<ArObjectWrapper> worldObjects;
        synchronized (this) {
            worldObjects = arObjects;
        }
        for (ArObjectWrapper o : worldObjects) {
            copyFromFloats(matrix, o.cameraMatrix);
            o.arObject.setCameraMatrix(o.cameraMatrix);
        }
    }

    @Override
    public void addArPlane(float[] pos, float width, float height) {
        if (pos == null || pos.length != 3) {
            throw new IllegalArgumentException("Invalid AR plane center, should be float[] of length 3 (x, y, z)");
        }
        synchronized (this) {
            // 100: maximum number of stored planes
            if (planeCount == 100) {
                LogProvider.logger.warn("IACore", "Too many AR planes, ignoring some");
                return;
            }
            // Each plane takes a slot of 6 floats: x, y, z, width, height, and a sixth float this
            // class never writes. The third plane (planeCount 2) fills indices 12 to 16.
            int ii = planeCount * 6;
            planeData[ii] = pos[0];
            planeData[ii+1] = pos[1];
            planeData[ii+2] = pos[2];
            planeData[ii+3] = width;
            planeData[ii+4] = height;
            planeCount++;
        }
    }

    @Override
    public void setPoseMatrix(float[] matrix) {
        checkMatrix(matrix);
        try {
            float[] planeDataCopy = EMPTY_MATRIX;
            final long now = SystemClock.elapsedRealtime();
            synchronized (this) {
                // The count is read and cleared under the lock, before the throttle check.
                final int count = planeCount;
                planeCount = 0;
                // Example: with lastPoseTime 1000, a pose at 1300 is dropped and one at 1500 is
                // sent.
                if (now < lastPoseTime + 500) {
                    // Throttle: send at most one update every 500 ms.
                    return;
                }
                lastPoseTime = now;
                if (count > 0) {
                    // Copied while still locked because addArPlane keeps writing into planeData
                    // after the lock is released; for example, 3 planes give an 18-float copy.
                    planeDataCopy = new float[count * 6 /* floats per plane */];
                    System.arraycopy(planeData, 0, planeDataCopy, 0, planeDataCopy.length);
                }

            }
            // Plane data (message 4001) is sent before the camera matrix (message 4000). The
            // messenger is read again for each send, and a null messenger skips that message. A
            // RemoteException from the first send skips the second as well.
            Message message = services.serviceStub.createMessage(4001);
            message.getData().putFloatArray("arPlaneData", planeDataCopy);
            Messenger messenger = services.serviceStub.messenger;
            if (messenger != null) {
                messenger.send(message);
            }

            message = services.serviceStub.createMessage(4000);
            message.getData().putFloatArray("arCameraMatrix", matrix);
            messenger = services.serviceStub.messenger;
            if (messenger != null) {
                messenger.send(message);
            }
        } catch (RemoteException ignored) {
        }
    }

}
