// Stand-in for the capture-vision SDK's CapturedResultReceiver (com.talreren.cvr), which no
// registry serves: handed the results of each captured image; a receiver overrides what it wants.
package com.talreren.cvr;

import com.talreren.dbr.DecodedBarcodesResult;

public interface CapturedResultReceiver {
    default void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
    }
}
