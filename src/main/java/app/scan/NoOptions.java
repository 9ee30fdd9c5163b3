package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class NoOptions extends q2_2 implements v3_2 {
    static final NoOptions defaultInstance;

    private NoOptions() {
    }

    static {
        NoOptions noOptions = new NoOptions();
        defaultInstance = noOptions;
        q2_2.A(NoOptions.class, noOptions);
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 6 gives index 5 and the shared default.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return q2_2.w(defaultInstance, "", (Object[]) null);
        } else if (index == 3) {
            return new NoOptions();
        } else {
            if (index == 4) {
                return new NoOptionsBuilder((EmptyHolderC) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
