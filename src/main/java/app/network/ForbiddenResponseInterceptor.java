package app.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.responces.ForbiddenResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ForbiddenResponseInterceptor implements Interceptor {

    private final Gson gson;

    @javax.inject.Inject
    ForbiddenResponseInterceptor(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns the alert body from a forbidden response, or defaultBody when parsing fails or no
     * non-empty alert body is present.
     */
    private String extractAlertBody(String response, String defaultBody) {
        // Wrap the body in braces so it parses as a JSON object
        String wrappedResponse = "{" + response + "}";
        try {
            ForbiddenResponse forbiddenResponse = gson.fromJson(wrappedResponse, ForbiddenResponse.class);
            if (Objects.nonNull(forbiddenResponse)) {
                AlertModel alert = forbiddenResponse.getAlert();
                if (Objects.nonNull(alert)) {
                    String alertBody = alert.getBody();
                    if (!TextUtils.isEmpty(alertBody)) {
                        defaultBody = alertBody;
                    }
                }
            }
        } catch (JsonParseException e) {
            // Parse failures are logged and swallowed, so the caller always gets a usable message.
            Timber.e(e);
        }
        return defaultBody;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Only 403 responses with a body are rewritten; every other response passes through
        // unchanged.
        Response response = chain.proceed(chain.request());
        int httpCode = response.code();
        ResponseBody responseBody = response.body();
        //Only retrieve the alert body when it's a forbidden response.
        if (httpCode == 403 && responseBody != null) {
            //read the response body
            BufferedSource bodySource = responseBody.source();
            // The whole body must be buffered first, or the clone below would hold only part of
            // it.
            bodySource.request(Long.MAX_VALUE); // Buffer the entire body.
            //Clone buffered source to ensure OkHttp will not close the responseBody
            String responseData = bodySource.getBuffer().clone().readString(StandardCharsets.UTF_8);
            // The original status message is passed in as the fallback text.
            String updatedResponseBody = extractAlertBody(responseData, response.message());
            //return the response with the alert body as its message, keeping the body
            return response.newBuilder().message(updatedResponseBody).body(responseBody).build();
        }
        return response;
    }
}
