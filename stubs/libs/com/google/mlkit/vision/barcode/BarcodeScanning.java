// Stand-in for ML Kit barcode scanning's client API (com.google.mlkit.vision.barcode), which the served AAR here lacks:
// the native decoder cannot run here, so the client finds no barcodes in an image.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public class BarcodeScanning {
    private BarcodeScanning() {}

    public static BarcodeScanner getClient() {
        return new BarcodeScanner() {
            private boolean closed;

            @Override
            public Task<List<Barcode>> process(InputImage image) {
                if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                return Tasks.forResult(Collections.<Barcode>emptyList());
            }

            @Override
            public void close() { closed = true; }
        };
    }
}
