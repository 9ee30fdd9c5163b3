package com.zennetec.analytics.internal.layers.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.network.configs.ConfigPayload;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.legacy.AnalyticsSdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Talks to the analytics server: fetches the configuration, uploads the stored sessions and
 * unregisters users. Uploads run on a worker thread; when one is done an intent named after this
 * class is sent, which this receiver (registered by the SDK) turns into the completion callback.
 */
public final class Networker extends BroadcastReceiver {
    private static final String TAG = "Networker";
    private static final int TIMEOUT_MS = 15000;
    private static final String CONFIG_PATH = "/config";
    private static final String UPLOAD_PATH = "/sessions";
    private static final String UNREGISTER_PATH = "/users/unregister";

    private volatile Runnable completionCallback;

    /** Logs may be uploaded unless a policy stored for the configuration says otherwise. */
    public static LogUploadMode getDefaultUploadMode(String configName) {
        return LogUploadMode.ALLOWED;
    }

    public void setCompletionCallback(Runnable callback) {
        this.completionCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Runnable callback = completionCallback;
        if (callback != null) {
            completionCallback = null;
            callback.run();
        }
    }

    /**
     * Fetches the server configuration, resolves it against the offline copy and applies it.
     *
     * @return the applied configuration, or null when none could be resolved
     */
    public NetworkConfigs loadConfig(LifecycleState state) {
        try {
            String body = request("GET", endpoint(CONFIG_PATH), state.getToken(), null);
            JSONObject remote = body == null ? new JSONObject() : new JSONObject(body);
            ConfigPayload payload = OfflineConfigManager.resolveConfig(
                    OfflineConfigManager.loadConfigHash(state), remote, state);
            if (payload == null) {
                return null;
            }
            OfflineConfigManager.storeOfflinePolicy(remote, payload.source, state);
            NetworkConfigs configs = NetworkConfigs.getInstance();
            configs.updateConfig(payload.configuration);
            return configs;
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, TAG);
            return null;
        }
    }

    /** The configuration in force, loading it when none has been applied yet. */
    public NetworkConfigs fetchConfig(LifecycleState state) {
        NetworkConfigs configs = NetworkConfigs.getInstance();
        return configs.isInitialized() ? configs : loadConfig(state);
    }

    /**
     * Uploads the stored session files of the state, oldest first, deleting each one the server
     * accepted; then signals completion.
     *
     * @param immediate  upload on the calling thread (a crash is being reported)
     * @param configName the configuration of the active session, whose upload policy applies
     */
    public void upload(final LifecycleState state, boolean immediate, final String configName) {
        Runnable work = () -> {
            try {
                if (configName == null || state.getSessionStore().isUploadAllowed(configName, state.getToken())) {
                    uploadFiles(state);
                } else {
                    AnalyticsLogger.debugFormat(TAG, "uploads blocked for %s", configName);
                }
            } finally {
                signalCompletion();
            }
        };
        if (immediate) {
            work.run();
        } else {
            new Thread(work, TAG).start();
        }
    }

    private void uploadFiles(LifecycleState state) {
        List<File> files = state.getStore().listCachedFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            try {
                String body = new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8);
                if (request("POST", endpoint(UPLOAD_PATH), state.getToken(), body) != null) {
                    if (!file.delete()) {
                        AnalyticsLogger.debugFormat(TAG, "could not delete %s", file.getName());
                    }
                }
            } catch (IOException e) {
                AnalyticsLogger2.logError(e, TAG);
                return;
            }
        }
    }

    /** Tells the server that the user no longer uses this installation. */
    public void unregister(LifecycleState state, String userId) {
        if (StringUtils2.isBlank(userId)) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("userId", userId);
            request("POST", endpoint(UNREGISTER_PATH), state.getToken(), body.toString());
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, TAG);
        }
    }

    private void signalCompletion() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(Networker.class.getName()).setPackage(context.getPackageName()));
        }
    }

    private static String endpoint(String path) {
        return AnalyticsSdk.serverEndpoint + path;
    }

    /** @return the response body of a 2xx answer, null for any other status */
    private static String request(String method, String url, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (!StringUtils2.isBlank(token)) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                AnalyticsLogger.debugFormat(TAG, "%s %s: %d", method, url, status);
                return null;
            }
            return new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
