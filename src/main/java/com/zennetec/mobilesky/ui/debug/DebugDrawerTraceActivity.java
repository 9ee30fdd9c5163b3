/*
 * Shows one trace, looked up by the id passed in the intent, as a list of detail rows that is
 * rebuilt each time the trace's details LiveData emits. onCreate resolves the trace, sets the
 * title, subscribes, and then asks the trace to fetch its transaction information. showDetails
 * inflates one data-bound row per TransactionDetail.
 */
package com.zennetec.mobilesky.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.performance.TransactionDetail;
import com.zennetec.sdk.analytics.AnalyticsFacade;

import java.util.List;

import app.databinding.DebugDrawerTraceBinding;
import app.debugdrawer.DebugTrace;
import app.debugdrawer.PerformanceTraceManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.ui3.ServiceNowActivity;

/**
 * One debug trace (id from the intent): its name as the title and a row per recorded request or
 * transaction (path, transaction id, duration), refreshed as details arrive.
 */
public class DebugDrawerTraceActivity extends ServiceNowActivity {

    private static final String EXTRA_TRACE_ID = "debug_trace_id";

    public PerformanceTraceManager performanceTraceManager;

    public AnalyticsFacade analytics;

    public LiveData<ThemeColors> state;

    public ThemedActivityHelper themedActivityHelper;

    /**
     * Kept as a field so showDetails can clear and refill it on every emission.
     */
    private LinearLayout rows;

    public static void start(Context context, int traceId) {
        Intent intent = new Intent(context, DebugDrawerTraceActivity.class);
        intent.putExtra(EXTRA_TRACE_ID, traceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(rows, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        // A missing extra becomes -1. If the manager returns no trace, the screen stays an empty
        // scroll view with the default title.
        DebugTrace trace = performanceTraceManager.getTrace(getIntent().getIntExtra(EXTRA_TRACE_ID, -1));
        if (trace == null) {
            return;
        }
        setTitle(trace.getDisplayName());
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        // The observer is in place before the fetch below is requested.
        trace.getDetailsLiveData().observe(this, this::showDetails);
        trace.fetchTransactionInfo();
    }

    private void showDetails(List<TransactionDetail> details) {
        // Clears first, so each emission replaces the whole list instead of appending to it. A
        // null list leaves the screen empty.
        rows.removeAllViews();
        if (details == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TransactionDetail detail : details) {
            // Inflated against rows so the layout's parameters resolve, but not attached. The
            // addView below attaches it.
            DebugDrawerTraceBinding row = DataBindingUtil.inflate(
                    inflater, R.layout.debug_drawer_trace_title_label_value_layout, rows, false);
            // Lets the binding follow the state LiveData for its colours.
            row.setLifecycleOwner(this);
            row.setState(state);
            row.setTitle(detail.getPath());
            row.setSubtitle(detail.getTransactionId());
            row.setValue(detail.getDuration() + " ms");
            rows.addView(row.getRoot());
        }
    }
}
