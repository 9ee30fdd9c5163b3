package app.attachment;

/**
 * Empty marker class.
 */
public final class EmptyMarker {

}
