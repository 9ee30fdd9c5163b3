// Stand-in for the indoor positioning SDK's route (com.alrirex.android.sdk), which no registry here
// serves: the legs from the current position to the destination.
package com.alrirex.android.sdk;

import java.util.List;

public class IARoute {
    private final List<Leg> legs;

    public IARoute(List<Leg> legs) {
        this.legs = legs;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    /** A point of a route; node index null when the point is not on a graph node. */
    public static class Point {
        private final double latitude;
        private final double longitude;
        private final int floor;
        private final Integer nodeIndex;

        public Point(double latitude, double longitude, int floor, Integer nodeIndex) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.floor = floor;
            this.nodeIndex = nodeIndex;
        }

        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }

        public int getFloor() { return floor; }

        public Integer getNodeIndex() { return nodeIndex; }
    }

    /** A straight part of a route; edge index null when the leg is not on a graph edge. */
    public static class Leg {
        private final Point begin;
        private final Point end;
        private final double length;
        private final double direction;
        private final Integer edgeIndex;

        public Leg(Point begin, Point end, double length, double direction, Integer edgeIndex) {
            this.begin = begin;
            this.end = end;
            this.length = length;
            this.direction = direction;
            this.edgeIndex = edgeIndex;
        }

        public Point getBegin() { return begin; }

        public Point getEnd() { return end; }

        public double getLength() { return length; }

        public double getDirection() { return direction; }

        public Integer getEdgeIndex() { return edgeIndex; }
    }
}
