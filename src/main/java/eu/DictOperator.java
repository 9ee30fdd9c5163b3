/*
 * Holds the fixed table of CFF DICT operators, each identified by one code or by the escape code
 * 12 followed by a second code, and given a name. A static initializer registers every operator
 * into two maps, one keyed by code sequence and one by name. forKey looks up a code sequence read
 * from a font in the first map.
 */
package eu;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The available dictionary operators for the Compact Font Format.
 *
 */
public final class DictOperator {
    /**
     * Keys compare by array contents, so a freshly built key for 12 7 finds the registered
     * FontMatrix entry. The initial capacity 52 equals the number of operators registered below.
     */
    private static Map<OperatorKey, DictOperator> byKey = new LinkedHashMap<OperatorKey, DictOperator>(52);
    /**
     * Holds the same instances as byKey, keyed by operator name; every registered name is
     * distinct, so none replaces another.
     */
    private static Map<String, DictOperator> byName = new LinkedHashMap<String, DictOperator>(52);

    /**
     * Operator key (codes) lookup.
     */
    public static class OperatorKey {
        /**
         * The public constructors always build a new array, but getCodes returns this same array;
         * callers must not change it, as that would change hashCode of a key already stored in
         * byKey.
         */
        private int[] codes = null;

        /**
         * Creates a key for single code operators.
         * @param code the operator code
         */
        public OperatorKey(int code) {
            // A single code becomes a one-element array, e.g. code 5 gives [5], the FontBBox key.
            this(new int[] { code });
        }

        /**
         * Creates a key for double code operators.
         *
         * @param code1 the first operator code
         * @param code2 the second operator code
         */
        public OperatorKey(int code1, int code2) {
            // Every registered two-code operator starts with the escape code 12.
            this(new int[] { code1, code2 });
        }

        private OperatorKey(int[] codes) {
            setCodes(codes);
        }

        private void setCodes(int[] codes) {
            this.codes = codes;
        }

        public int[] getCodes() {
            return this.codes;
        }

        @Override
        public boolean equals(Object obj) {
            if ( obj instanceof OperatorKey ) {
                OperatorKey key = (OperatorKey) obj;
                // Arrays.equals checks length and elements, so [12] and [12, 0] differ while two
                // keys built from 5 are equal.
                return Arrays.equals(getCodes(), key.getCodes());
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Content-based hash, consistent with equals, so a new key lands in the same bucket as
            // the registered one.
            return Arrays.hashCode(getCodes());
        }

        @Override
        public String toString() {
            // Prints the codes, e.g. "[12, 7]".
            return Arrays.toString(getCodes());
        }
    }

    private OperatorKey key = null;
    private String operatorName = null;

    // register the known dictionary operators
    static {
        // Registration order sets the iteration order of both maps; every code pair and name
        // appears once here.
        register( new OperatorKey( 0 ),        "version" );
        register( new OperatorKey( 1 ),        "Notice" );
        register( new OperatorKey( 12, 0 ),    "Copyright" );
        register( new OperatorKey( 2 ),        "FullName" );
        register( new OperatorKey( 3 ),        "FamilyName" );
        register( new OperatorKey( 4 ),        "Weight" );
        register( new OperatorKey( 12, 1 ),    "isFixedPitch" );
        register( new OperatorKey( 12, 2 ),    "ItalicAngle" );
        register( new OperatorKey( 12, 3 ),    "UnderlinePosition" );
        register( new OperatorKey( 12, 4 ),    "UnderlineThickness" );
        register( new OperatorKey( 12, 5 ),    "PaintType" );
        register( new OperatorKey( 12, 6 ),    "CharstringType" );
        register( new OperatorKey( 12, 7 ),    "FontMatrix" );
        register( new OperatorKey( 13 ),       "UniqueID" );
        register( new OperatorKey( 5 ),        "FontBBox" );
        register( new OperatorKey( 12, 8 ),    "StrokeWidth" );
        register( new OperatorKey( 14 ),       "XUID" );
        register( new OperatorKey( 15 ),       "charset" );
        register( new OperatorKey( 16 ),       "Encoding" );
        register( new OperatorKey( 17 ),       "CharStrings" );
        register( new OperatorKey( 18 ),       "Private" );
        
        register( new OperatorKey( 12, 20 ),   "SyntheticBase" );
        register( new OperatorKey( 12, 21 ),   "PostScript" );
        register( new OperatorKey( 12, 22 ),   "BaseFontName" );
        register( new OperatorKey( 12, 23 ),   "BaseFontBlend" );
        
        // Operators 12 30 through 12 38 belong to CID-keyed fonts in CFF.
        register( new OperatorKey( 12, 30 ),   "ROS" );
        register( new OperatorKey( 12, 31 ),   "CIDFontVersion" );
        register( new OperatorKey( 12, 32 ),   "CIDFontRevision" );
        register( new OperatorKey( 12, 33 ),   "CIDFontType" );
        register( new OperatorKey( 12, 34 ),   "CIDCount" );
        register( new OperatorKey( 12, 35 ),   "UIDBase" );
        register( new OperatorKey( 12, 36 ),   "FDArray" );
        register( new OperatorKey( 12, 37 ),   "FDSelect" );
        register( new OperatorKey( 12, 38 ),   "FontName" );
        // From here on the entries are Private DICT operators; both kinds share one table, so each
        // key maps to one name whichever dict it was read from.
        register( new OperatorKey( 6 ),        "BlueValues" );
        register( new OperatorKey( 7 ),        "OtherBlues" );
        register( new OperatorKey( 8 ),        "FamilyBlues" );
        register( new OperatorKey( 9 ),        "FamilyOtherBlues" );
        register( new OperatorKey( 12, 9 ),    "BlueScale" );
        register( new OperatorKey( 12, 10 ),   "BlueShift" );
        register( new OperatorKey( 12, 11 ),   "BlueFuzz" );
        register( new OperatorKey( 10 ),       "StdHW" );
        register( new OperatorKey( 11 ),       "StdVW" );
        register( new OperatorKey( 12, 12 ),   "StemSnapH" );
        register( new OperatorKey( 12, 13 ),   "StemSnapV" );
        register( new OperatorKey( 12, 14 ),   "ForceBold" );
        register( new OperatorKey( 12, 15 ),   "LanguageGroup" );
        register( new OperatorKey( 12, 16 ),   "ExpansionFactor" );
        register( new OperatorKey( 12, 17 ),   "initialRandomSeed" );
        register( new OperatorKey( 19 ),       "Subrs" );
        register( new OperatorKey( 20 ),       "defaultWidthX" );
        register( new OperatorKey( 21 ),       "nominalWidthX" );
    }

    /**
     * Private, so register is the only place instances are made and each key has exactly one
     * DictOperator.
     */
    private DictOperator(OperatorKey key, String name) {
        setKey(key);
        setOperatorName(name);
    }

    /**
     * Gets the operator for key, or null.
     * @param key the operator key
     * @return the operator or null
     */
    public static DictOperator forKey(OperatorKey key) {
        // Returns null for codes not registered above, e.g. [22] or [12, 40].
        return byKey.get(key);
    }

    /**
     * The same instance goes into both maps, so lookups by key or by name return identical
     * objects.
     */
    private static void register(OperatorKey key, String name) {
        DictOperator op = new DictOperator(key, name);
        byKey.put(key, op);
        byName.put(name, op);
    }

    private void setKey(OperatorKey key) {
        this.key = key;
    }

    private void setOperatorName(String name) {
        this.operatorName = name;
    }

    /**
     * Returns the operator key.
     * @return the operator key
     */
    public OperatorKey getKey() {
        return this.key;
    }

    /**
     * Returns the operator name.
     * @return the operator name
     */
    public String getOperatorName() {
        return this.operatorName;
    }

    @Override
    public boolean equals(Object obj) {
        if ( obj instanceof DictOperator ) {
            DictOperator op = (DictOperator) obj;
            // Equality uses the key alone and ignores the name; since each key is registered once,
            // equal operators are the same instance.
            return getKey().equals(op.getKey());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        // Returns the registered name, e.g. "FontBBox" for key [5].
        return getOperatorName();
    }
}
