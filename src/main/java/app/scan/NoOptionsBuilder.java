/*
 * Builder for NoOptions with no setters. Its constructor seeds it from NoOptions.defaultInstance.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class NoOptionsBuilder extends l2_2 implements v3_2 {
    NoOptionsBuilder(EmptyHolderC emptyHolderC) {
        super(NoOptions.defaultInstance);
    }
}
