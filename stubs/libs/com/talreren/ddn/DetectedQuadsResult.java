// Stand-in for the capture-vision SDK's DetectedQuadsResult (com.talreren.ddn), which no registry serves:
// the quadrilaterals (document edges) detected in one image. Only passed through as a type here; no member is read.
package com.talreren.ddn;

public class DetectedQuadsResult {
}
