// Stand-in for the capture-vision SDK's Edge (com.talreren.core.basic_structures), which no
// registry serves. ImageManager only hands arrays of it to its native side; no member is read here.
package com.talreren.core.basic_structures;

public class Edge {
}
