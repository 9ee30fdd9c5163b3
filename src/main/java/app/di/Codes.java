/*
 * Compile-time int constants, inlined into every class that reads them.
 */
package app.di;

public class Codes {
    public static final int NONE = 0;
    public static final int ALPHA_LIMIT = 184;

    public static final int MAX_LEVEL = 198;
}
