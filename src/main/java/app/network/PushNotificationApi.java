/*
 * Retrofit call that POSTs a deactivation body to an app's removeInstallation endpoint, with an
 * explicit Authorization header.
 */
package app.network;

import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushNotificationApi {
   /**
    * The leading slash makes the path absolute, so any path in the base URL is dropped.
    */
   @POST("/api/now/v1/push/{appName}/removeInstallation")
   Completable removeInstallation(
           @Header("Authorization") String token,
           @Path("appName") String appName,
           @Body PostPushNotificationDeactivateBody body);
}
