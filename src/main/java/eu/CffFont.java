package eu;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tom_roush.fontbox.FontBoxFont;
import com.tom_roush.fontbox.cff.CFFEncoding;
import com.tom_roush.fontbox.cff.Type2CharString;
import com.tom_roush.fontbox.util.BoundingBox;

/**
 *
 * A font in the Compact Font Format (CFF).
 */
public abstract class CffFont implements FontBoxFont {
    
    protected String name;
    /**
     * Insertion order is kept, so toString lists entries in the order they were read.
     */
    protected final Map<String,Object> topDict = new LinkedHashMap<String,Object>();
    protected EncodingMap charset;
    protected byte[][] charStrings;
    private CFFEncoding encoding;
    protected byte[][] charStringData;
    
    /**
     * Adds a top dict entry; null values are ignored.
     * @param key the dict entry key
     * @param value the dict entry value
     */
    public void putTopDictEntry(String key, Object value) {
        // Skipping nulls means a key read back from topDict is never mapped to null. A missing
        // entry still gives null.
        if (value != null) {
            topDict.put(key, value);
        }
    }
    
    
    public EncodingMap getCharset() {
        return charset;
    }


    public abstract Type2CharString getCharString(int index)
            throws IOException;

    void setCharset(EncodingMap charset)
    {
        this.charset = charset;
    }

    final void setEncoding(CFFEncoding encoding) {
        this.encoding = encoding;
    }

    void setCharStrings(byte[][] charStrings)
    {
        this.charStrings = charStrings;
    }

    @Override
    public String getName()
    {
        return name;
    }

    void setName(String name)
    {
        this.name = name;
    }

    @Override
    public BoundingBox getFontBBox()
    {
        // The cast is unchecked, so a FontBBox of another type fails only when its elements are
        // used. A missing FontBBox passes null to BoundingBox.
        List<Number> topDictBBox = (List<Number>) this.topDict.get("FontBBox");
        return new BoundingBox(topDictBBox);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + 
            "[name=" + name + 
            ", topDict=" + topDict + 
            ", charset=" + charset + 
            ", charStrings=" + Arrays.deepToString(charStringData) + "]";
    }
}
