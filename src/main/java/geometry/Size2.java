package geometry;

/**
 * A point in Cartesian screen coordinates, as a map tap hands it to the map controllers.
 */
public class Size2 {
}
