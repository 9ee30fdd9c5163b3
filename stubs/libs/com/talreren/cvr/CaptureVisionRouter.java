// Stand-in for the capture-vision SDK's CaptureVisionRouter (com.talreren.cvr), which no registry
// serves. It keeps the input, the result receivers and the settings per template. Capturing needs a
// verified licence and the SDK's reader; this build has neither (see LicenseManager), so
// startCapturing reports the licence failure and nothing is captured.
package com.talreren.cvr;

import android.content.Context;

import com.talreren.core.basic_structures.CompletionListener;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.license.LicenseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureVisionRouter {
    private final Map<String, SimplifiedCaptureVisionSettings> settings = new HashMap<>();
    private final List<CapturedResultReceiver> receivers = new ArrayList<>();
    private ImageSourceAdapter input;

    public CaptureVisionRouter(Context context) {
    }

    /** The template's settings (a copy); a template not set before starts from the defaults. */
    public SimplifiedCaptureVisionSettings getSimplifiedSettings(String templateName) {
        SimplifiedCaptureVisionSettings stored = settings.get(templateName);
        SimplifiedCaptureVisionSettings copy = new SimplifiedCaptureVisionSettings();
        if (stored != null) {
            copy.minImageCaptureInterval = stored.minImageCaptureInterval;
        }
        return copy;
    }

    public void updateSettings(String templateName, SimplifiedCaptureVisionSettings newSettings) {
        settings.put(templateName, newSettings);
    }

    public ImageSourceAdapter getInput() {
        return input;
    }

    public void setInput(ImageSourceAdapter input) {
        this.input = input;
    }

    public void addResultReceiver(CapturedResultReceiver receiver) {
        receivers.add(receiver);
    }

    public void startCapturing(String templateName, CompletionListener listener) {
        if (listener != null) {
            listener.onFailure(LicenseManager.LICENSE_NOT_VERIFIED, "No verified license: capturing is not started.");
        }
    }

    public void stopCapturing() {
    }
}
