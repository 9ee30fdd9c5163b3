package app.network;

import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;

public interface PushNotificationApi {
   /**
    * appName fills the path segment, and the token is sent as the raw Authorization header value.
    */
   @b60.o_2("/api/now/v1/push/{appName}/removeInstallation")
   qw.b removeInstallation(
           @b60.i("Authorization") String token,
           @b60.s("appName") String appName,
           @b60.a_2 PostPushNotificationDeactivateBody body);
}
