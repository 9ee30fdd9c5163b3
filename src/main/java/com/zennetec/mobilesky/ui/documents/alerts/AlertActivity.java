/*
 * Hosts AlertsFragment full screen. The alerts and previous document id travel in intent extras
 * built by AlertsFragment.createArgs, and are handed on to the fragment as its arguments.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennetec.nowviews.baseactivity.BaseActivity;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

import alerts2.AlertsFragment;

/**
 * Shows an action's alerts in AlertsFragment on a screen of its own, for when no tab navigation
 * can push the alerts screen.
 */
public class AlertActivity extends BaseActivity {

    public static void start(Context context, List<AlertModel> alerts, String previousDocumentId) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtras(AlertsFragment.createArgs(alerts, previousDocumentId));
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            AlertsFragment fragment = new AlertsFragment();
            fragment.setSafeArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, AlertsFragment.TAG)
                    .commit();
        }
    }
}
