// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves:
// its detection model is not here, so the client finds no faces: callers take their no-face path.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient() {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                return Tasks.forResult(Collections.<Face>emptyList());
            }

            @Override
            public void close() { closed = true; }
        };
    }
}
