// Stand-in for the capture-vision SDK's CapturedResultFilter (com.talreren.cvr), which no registry
// serves: handed each kind of result of a captured image before the receivers, to filter it.
package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.DetectedQuadsResult;
import com.talreren.ddn.NormalizedImagesResult;
import com.talreren.dlr.RecognizedTextLinesResult;

public interface CapturedResultFilter {
    void onOriginalImageResultReceived(OriginalImageResultItem result);

    void onDetectedQuadsReceived(DetectedQuadsResult result);

    void onNormalizedImagesReceived(NormalizedImagesResult result);

    void onDecodedBarcodesReceived(DecodedBarcodesResult result);

    void onRecognizedTextLinesReceived(RecognizedTextLinesResult result);

    void onParsedResultsReceived(ParsedResult result);
}
