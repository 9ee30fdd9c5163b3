/*
 * Public JsonParser that forwards every call, unchanged, to the parser given at construction.
 */
package com.talreren.core.json;

public class JsonParserProxy implements JsonParser {
    private final JsonParser parser;

    /**
     * GsonJsonParser is package-private, so these factories are how code elsewhere gets the
     * Gson-backed parser; this one keeps Gson's default field naming.
     */
    public static JsonParserProxy newDefaultProxy() {
        return new JsonParserProxy(new GsonJsonParser());
    }

    /**
     * The same, but field names are mapped by the given naming policy.
     */
    public static JsonParserProxy newDefaultProxy(DysFieldNamingPolicy strategy) {
        return new JsonParserProxy(new GsonJsonParser(strategy));
    }

    public JsonParserProxy(JsonParser parser) {
        this.parser = parser;
    }

    @Override
    public String toJson(Object object) {
        return parser.toJson(object);
    }

    @Override
    public String addMemberToJson(Object instance, String name, String json) {
        return parser.addMemberToJson(instance, name, json);
    }

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return parser.fromJson(json, classOfT);
    }

    @Override
    public <T> T fromJsonMember(String json, String name, Class<T> classOfT) {
        return parser.fromJsonMember(json, name, classOfT);
    }
}
