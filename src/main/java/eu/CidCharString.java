package eu;

import java.util.List;
import java.util.Locale;

import com.tom_roush.fontbox.cff.Type2CharString;
import com.tom_roush.fontbox.type1.Type1CharStringReader;

/**
 * A char string of a CID font, named after its CID in four hex digits.
 */
public class CidCharString extends Type2CharString {
    private final int cid;

    public CidCharString(Type1CharStringReader font, String fontName,
            int cid, int gid, List<Object> results, int defaultWidthX, int nomWidthX) {
        // The name is the cid in at least four lowercase hex digits. For example, cid 300 gives
        // "012c" and cid 70000 gives "11170". Locale.US keeps the digits ASCII.
        super(font, fontName, String.format(Locale.US, "%04x", cid), gid, results,
                defaultWidthX, nomWidthX);
        this.cid = cid;
    }
}
