package loader;

/**
 * Loads the content of a screen; a document screen refreshes its favorite icon only while it has
 * one.
 */
public interface ContentLoader {
}
