// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry here serves:
// makes traces that time themselves and keep their attributes and metrics.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean collectionEnabled = true;

    private FirebasePerformance() {}

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String traceName) { return new Trace(traceName); }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }

    public boolean isPerformanceCollectionEnabled() { return collectionEnabled; }

    public void setPerformanceCollectionEnabled(boolean enable) { collectionEnabled = enable; }
}
