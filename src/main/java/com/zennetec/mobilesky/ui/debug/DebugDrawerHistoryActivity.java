/*
 * Lists the completed traces from PerformanceTraceManager as tappable text rows in a scrolling
 * vertical layout built in code. Each row shows the trace's display name, its duration when one is
 * known, and its detail count, and a tap starts DebugDrawerTraceActivity with the trace's id. The
 * theme is read once, when the screen is created.
 */
package com.zennetec.mobilesky.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AnalyticsFacade;

import app.debugdrawer.DebugTrace;
import app.debugdrawer.PerformanceTraceManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.ui3.ServiceNowActivity;

/**
 * The debug drawer's trace history: one row per completed trace (name, duration, number of
 * details); a tap opens the trace in DebugDrawerTraceActivity.
 */
public class DebugDrawerHistoryActivity extends ServiceNowActivity {

    public PerformanceTraceManager performanceTraceManager;

    public AnalyticsFacade analytics;

    public LiveData<ThemeColors> state;

    public ThemedActivityHelper themedActivityHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugDrawerHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(rows, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        // 12 dp in pixels. At density 2.0 this gives 24 px, which is used on all four sides of
        // each row.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // A snapshot of the theme. Later changes to state do not reach rows already built, and
        // with no value the rows keep the default text colour.
        ThemeColors theme = state != null ? state.getValue() : null;
        for (DebugTrace trace : performanceTraceManager.getCompletedTraces()) {
            TextView row = new TextView(this);
            row.setPadding(padding, padding, padding, padding);
            Long duration = trace.getDurationMillis();
            // For example, a 240 ms trace named Login with 3 details reads Login, then "240 ms ·
            // 3" on a second line. With no duration it is the single line "Login · 3".
            row.setText(trace.getDisplayName()
                    + (duration != null ? "\n" + duration + " ms" : "")
                    + " · " + trace.getDetailCount());
            if (theme != null) {
                row.setTextColor(theme.getTitleTextColor());
            }
            row.setOnClickListener(v -> DebugDrawerTraceActivity.start(this, trace.getId()));
            rows.addView(row);
        }
    }
}
