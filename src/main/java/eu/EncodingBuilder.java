package eu;

public abstract class EncodingBuilder extends gu.b {
    EncodingBuilder() {
        super();
    }

    /**
     * The string id is turned into a name through m.a before being recorded.
     */
    protected void addCode(int code, int stringId) {
        a(code, m.a(stringId));
    }

    public void addNamedCode(int code, int index, String name) {
        a(code, name);
    }
}
