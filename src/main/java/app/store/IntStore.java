package app.store;

/**
 * A mutable holder of one or more ints (see the stores in app.state). Each store names its own
 * values, so the type itself declares no members; it marks what animators and layers pass around.
 */
public interface IntStore {
}
