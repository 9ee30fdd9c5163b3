// Stand-in for the capture-vision SDK's ParsedResult (com.talreren.dcp), which no registry serves:
// the parsed fields of the codes and text of one image. Only passed through as a type here; no member is read.
package com.talreren.dcp;

public class ParsedResult {
}
