package app.res;

/**
 * Compiled resource ids.
 */
public final class ResourceIdsC {

    /**
     * This is the only id in this class, and it is read as a public static int that any code can
     * reassign.
     */
    public static int a = 2131755008;
}
