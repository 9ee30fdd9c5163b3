// Stand-in for CameraX (androidx.camera), which no registry here serves: marks ImageProxy.getImage() as needing opt-in.
package androidx.camera.core;

import androidx.annotation.RequiresOptIn;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
public @interface ExperimentalGetImage {
}
