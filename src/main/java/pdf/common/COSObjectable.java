package pdf.common;

import pdf.cos.COSBase;

/**
 * Anything that can stand in a PDF object tree: it gives the COSBase it wraps.
 */
public interface COSObjectable {
    COSBase getCOSObject();
}
