// Stand-in for the indoor positioning SDK's AR object (com.alrirex.android.sdk), which no registry
// here serves: something placed in the AR world whose model matrix the app draws with.
package com.alrirex.android.sdk;

public interface IAARObject {
    /** Writes the 4x4 column-major model matrix; false, leaving it alone, while none is known. */
    boolean updateModelMatrix(float[] modelMatrixOut);
}
