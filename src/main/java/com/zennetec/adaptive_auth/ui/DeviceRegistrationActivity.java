package com.zennetec.adaptive_auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.baseactivity.BaseActivity;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import injection.InjectorProvider;

/**
 * Registers the device against the environment before login: opens the QR scan screen, which does
 * the registration, and finishes with RESULT_OK once it succeeds. When the caller allows skipping,
 * leaving the scan screen without registering still returns RESULT_OK so login goes on.
 */
public class DeviceRegistrationActivity extends BaseActivity {

    private static final String EXTRA_ENVIRONMENT_URL = "environmentUrl";
    private static final String EXTRA_ALLOW_SKIP = "allow_skip_device_registration";
    private static final int SCAN_QR_REQUEST_CODE = 1;

    public LiveData<ThemeColors> themeColors;
    public ThemedActivityHelper viewModelFactory;

    public static void start(Activity activity, String environmentUrl, boolean allowSkip, int requestCode) {
        Intent intent = new Intent(activity, DeviceRegistrationActivity.class);
        intent.putExtra(EXTRA_ENVIRONMENT_URL, environmentUrl);
        intent.putExtra(EXTRA_ALLOW_SKIP, allowSkip);
        activity.startActivityForResult(intent, requestCode);
    }

    /** As start, with the result delivered to the fragment's onActivityResult. */
    public static void startFromFragment(Fragment fragment, String environmentUrl, boolean allowSkip, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), DeviceRegistrationActivity.class);
        intent.putExtra(EXTRA_ENVIRONMENT_URL, environmentUrl);
        intent.putExtra(EXTRA_ALLOW_SKIP, allowSkip);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        InjectorProvider.getComponent().androidInjector().get().inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ScanQrActivity.Companion.launch(this, getIntent().getStringExtra(EXTRA_ENVIRONMENT_URL), SCAN_QR_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_QR_REQUEST_CODE) {
            boolean allowSkip = getIntent().getBooleanExtra(EXTRA_ALLOW_SKIP, false);
            setResult(resultCode == Activity.RESULT_OK || allowSkip ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            finish();
        }
    }
}
