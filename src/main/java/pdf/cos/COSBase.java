/*
 * Root of the PDF object types: each instance is its own COS object and carries a direct flag.
 */
package pdf.cos;

import pdf.common.COSObjectable;

public abstract class COSBase implements COSObjectable {

    private boolean direct;

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    @Override
    public COSBase getCOSObject() {
        return this;
    }
}
