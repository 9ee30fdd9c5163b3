package eu;

import com.tom_roush.fontbox.cff.CFFStandardString;
import com.tom_roush.fontbox.encoding.Encoding;

public abstract class EncodingBuilder extends Encoding {
    EncodingBuilder() {
        super();
    }

    /**
     * The string id is turned into a name through CFFStandardString.getName before being recorded.
     */
    protected void addCode(int code, int stringId) {
        addCharacterEncoding(code, CFFStandardString.getName(stringId));
    }

    public void addNamedCode(int code, int index, String name) {
        addCharacterEncoding(code, name);
    }
}
