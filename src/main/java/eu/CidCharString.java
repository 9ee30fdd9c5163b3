package eu;

import java.util.List;
import java.util.Locale;

/**
 * A char string of a CID font, named after its CID in four hex digits.
 */
public class CidCharString extends v {
    private final int cid;

    public CidCharString(ju.b font, String fontName,
            int cid, int gid, List<Object> results, int defaultWidthX, int nomWidthX) {
        // The name is the cid in at least four lowercase hex digits. For example, cid 300 gives
        // "012c" and cid 70000 gives "11170". Locale.US keeps the digits ASCII.
        super(font, fontName, String.format(Locale.US, "%04x", cid), gid, results,
                defaultWidthX, nomWidthX);
        this.cid = cid;
    }
}
