package com.talreren.core.json;

/* JsonParser: consists of all operations regarding JSON. */
interface JsonParser {
    /**
     * Implementations must accept a null object and write JSON null for it.
     */
    String toJson(Object object);

    String addMemberToJson(Object instance, String name, String json);

    <T> T fromJson(String json, Class<T> classOfT);

    <T> T fromJsonMember(String json, String name, Class<T> classOfT);
}
