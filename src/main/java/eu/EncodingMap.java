package eu;

import java.util.HashMap;
import java.util.Map;

/**
 * An instance is fixed as either CID-keyed or name-keyed at construction. Each mutator and lookup
 * throws IllegalStateException when called in the other mode.
 */
public abstract class EncodingMap {
    private final Map<Integer, Integer> codeByCid;
    private final Map<Integer, Integer> cidByCode;
    private final Map<String, Integer> codeByName;


    private final Map<Integer, Integer> cidCodes;


    private final Map<Integer, String> nameByCode;

    private final boolean cidFont;

    EncodingMap(boolean cidFont) {
        codeByCid = new HashMap<Integer, Integer>(250);
        cidByCode = new HashMap<Integer, Integer>(250);
        codeByName = new HashMap<String, Integer>(250);

        cidCodes = new HashMap<Integer, Integer>();
        nameByCode = new HashMap<Integer, String>(250);
        this.cidFont = cidFont;
    }

    public void mapCidCode(int cid, int code) {
        if (!cidFont) {
            throw new IllegalStateException("Not a CIDFont");
        }

        // In CID mode codeByCid is keyed by code and holds the cid. A repeated code keeps only the
        // last cid.
        codeByCid.put(code, cid);
        cidCodes.put(cid, code);
    }

    public void mapNamedCode(int code, int cid, String name) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }

        // In name mode the same map is keyed by cid and holds the code. The opposite direction
        // from CID mode is harmless because the mode never changes.
        codeByCid.put(cid, code);

        cidByCode.put(code, cid);
        // Stores the cid, not the code, under the name. getCodeByName therefore returns that cid.
        codeByName.put(name, cid);
        nameByCode.put(code, name);
    }

    /**
     * Returns the Character ID for code, or 0 if the code has no mapping.
     * @param code the character code
     * @return the character’s character ID, or 0 if none
     */
    public int getCidCode(int code) {
        if (!cidFont) {
            throw new IllegalStateException("Not a CIDFont");
        }

        // Absent codes give 0, which cannot be told apart from a real mapping to 0.
        Integer cid = codeByCid.get(code);
        return cid == null ? 0 : cid;
    }

    /**
     * Returns the code for character ID.
     * @param cid the character ID
     * @return the character’s code
     */
    int getCode(int cid) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }

        Integer code = codeByCid.get(cid);
        return code == null ? 0 : code;
    }

    int getCodeByName(String name) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }

        Integer code = codeByName.get(name);
        return code == null ? 0 : code;
    }

    /**
     * Returns the CID for code, or 0 if the code has no mapping.
     *
     * @param code the character code
     * @return zero or the character id
     */
    int getNameByCode(int code) {
        if (cidFont) {
            throw new IllegalStateException("Not a Type 1-equivalent font");
        }

        // Returns the cid stored for the code, not a name. Unknown codes give 0.
        Integer cid = cidByCode.get(code);
        return cid == null ? 0 : cid;
    }

    /**
     * Returns true if the font is a CIDFont; otherwise returns false.
     * @return true if the font is a CIDFont
     */
    public boolean isCidFont() {
        return cidFont;
    }
}
