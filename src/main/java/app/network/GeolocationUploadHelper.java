/*
 * Uploads a list of geolocation samples to the server as a single batch POST. uploadLocation
 * defers the work until subscription. buildUploadRequest then derives a device id from the token
 * and builds one device-info request per sample, stamped with its coordinates and time. Each
 * request is Base64-encoded into a batch element and sent through StargateApi.postBatch, and the
 * per-element responses are returned. A failed id derivation or an empty batch comes back as an
 * error Single instead of a thrown exception.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import app.network2.DeviceInfo;
import com.zennetec.sdk.rest.bodies.BatchHeader;
import com.zennetec.sdk.rest.bodies.BatchRequestBody;
import com.zennetec.sdk.rest.bodies.BatchRequestElement;
import com.zennetec.sdk.rest.bodies.BatchResponseElement;
import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import timber.log.Timber;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public class GeolocationUploadHelper {

    private DeviceInfo deviceIdService;
    private StargateApi api;
    private Context context;

    @javax.inject.Inject
    public GeolocationUploadHelper(DeviceInfo deviceIdService, StargateApi api, Context context) {
        Timber.d("Creating GeolocationUploadHelper");
        this.deviceIdService = deviceIdService;
        this.api = api;
        this.context = context;
    }

    private SingleSource<List<BatchResponseElement>> buildUploadRequest(String deviceToken, List<GeoLocationData> geoLocationDataList) throws Throwable {
        String deviceId = null;
        if (deviceToken != null) {
            try {
                deviceId = deviceIdService.hashSha256(deviceToken);
            } catch (Exception e) {
                Timber.e(e);
                // Fall back to the first 40 characters of the token
                if (deviceToken.length() >= 40) {
                    deviceId = deviceToken.substring(0, 40);
                } else {
                    Timber.e("Unable to determine device ID, not posting geolocation");
                    return Single.error(new Throwable("Unable to determine device ID, not posting geolocation"));
                }
            }
        } else {
            // A null token is logged but does not stop the upload: deviceId stays null and is
            // still passed to buildRequest for each sample.
            Timber.e("Unable to retrieve a FCM token");
        }

        List<BatchRequestElement> batchRequestElements = new ArrayList<>();
        List<BatchHeader> batchHeaders = Arrays.asList(new BatchHeader("Content-Type", "application/json"), new BatchHeader("Accept", "application/json"));

        for (GeoLocationData geoLocationData : geoLocationDataList) {
            // buildRequest is called once per sample, so every element gets its own request
            // object; a sample whose request comes back null is skipped without notice.
            MobileDeviceInfoRequest request = deviceIdService.buildRequest(this.context, deviceId);

            if (request != null) {
                request.setLocation(geoLocationData.getLatitude(), geoLocationData.getLongitude(), new Date(geoLocationData.getTimestamp()));
                String jsonRequest = (new Gson()).toJson(request);
                Timber.d("uploading geolocation");
                // Each element carries the sample's timestamp string as its id, the shared JSON
                // headers, the device endpoint, POST, and the request JSON Base64-encoded.
                batchRequestElements.add(new BatchRequestElement(geoLocationData.getTimestamp().toString(), true, batchHeaders, "api/now/v1/mobileapp/devices", "POST", Base64.getEncoder().encodeToString(jsonRequest.getBytes())));
            }
        }

        // Reached when the input list was empty or buildRequest returned null for every sample.
        if (batchRequestElements.isEmpty()) {
            return Single.error(new Exception("Unable to create location upload request"));
        }

        // The batch id is a random UUID. doOnError only logs, so posting errors still reach the
        // subscriber.
        BatchRequestBody batchRequestBody = new BatchRequestBody(UUID.randomUUID().toString(), false, batchRequestElements);
        return this.api.postBatch(batchRequestBody)
                .map(batchResponse -> batchResponse.getServicesRequests())
                .doOnError(Timber::e);
    }

    @SuppressLint("CheckResult")
    public Single<List<BatchResponseElement>> uploadLocation(List<GeoLocationData> geoLocationDataList, String deviceToken) {
        // A null list fails here, before defer, with a NullPointerException thrown straight to the
        // caller.
        Timber.d("uploadLocation#geoLocationDataList = %s", geoLocationDataList.size());
        // defer runs buildUploadRequest at each subscription, not at this call. Subscribing twice
        // builds and posts the batch twice, and anything it throws is delivered as onError.
        return Single.defer(() -> buildUploadRequest(deviceToken, geoLocationDataList));
    }
}
