/*
 * Converts between Java objects and JSON text through one Gson instance, built in a constructor
 * and reused by every call. toJson serializes any object by its runtime class and writes JSON null
 * for a null argument. addMemberToJson and fromJsonMember share one parsing step that requires the
 * whole input to be a single JSON object; the first inserts a serialized value under a name and
 * writes the object back out, while the second converts one named member to the requested class.
 */
package com.talreren.core.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.MalformedJsonException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

final class GsonJsonParser implements JsonParser {
    private final Gson gson;

    public GsonJsonParser() {
        final GsonBuilder gsonBuilder = new GsonBuilder();

        gson = gsonBuilder.create();
    }

    public GsonJsonParser(final DysFieldNamingPolicy fieldNamingPolicy) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // The policy is matched by constant name, so each DysFieldNamingPolicy constant must share
        // its name with a Gson FieldNamingPolicy constant; otherwise valueOf throws
        // IllegalArgumentException.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.valueOf(fieldNamingPolicy.name()));

        gson = gsonBuilder.create();
    }

    @Override
    public final String toJson(final Object object) {
        final String result;
        // A null argument has no class to give Gson, so the JSON literal null is written instead.
        if (object == null) {
            final JsonNull nullElement = JsonNull.INSTANCE;
            final StringWriter writer = new StringWriter();
            try {
                this.gson.toJson(nullElement, this.gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            result = writer.toString();
        } else {
            final StringWriter writer = new StringWriter();
            try {
                // Passing object.getClass() rather than a declared type makes Gson serialize the
                // fields of the actual subclass.
                this.gson.toJson(object, object.getClass(), this.gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            result = writer.toString();
        }
        return result;
    }

    @Override
    public final String addMemberToJson(final Object instance,
                                        final String name,
                                        final String json) {
        final StringReader reader = new StringReader(json);
        final JsonElement parsed;
        try {
            final JsonReader jsonReader = new JsonReader(reader);
            parsed = Streams.parse(jsonReader);
            // This rejects content after the first value, so {"a":1} {"b":2} fails instead of only
            // the first object being used.
            if (!(parsed instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Arrays, primitives and null can parse but cannot take a member, so they are refused;
        // "[1]" throws IllegalStateException.
        if (!(parsed instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + parsed);
        }
        final JsonObject element = (JsonObject) parsed;

        final JsonElement memberElement;
        // A null instance becomes an explicit JSON null member rather than being left out.
        if (instance == null) {
            memberElement = JsonNull.INSTANCE;
        } else {
            final JsonTreeWriter treeWriter = new JsonTreeWriter();
            this.gson.toJson(instance, instance.getClass(), treeWriter);
            memberElement = treeWriter.get();
        }
        // Example: json {"a":1}, name "b" and instance 5 give {"a":1,"b":5}; if "b" already
        // exists, its value is replaced.
        element.add(name, memberElement);

        final StringWriter writer = new StringWriter();
        try {
            this.gson.toJson(element, this.gson.newJsonWriter(writer));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return writer.toString();
    }

    @Override
    public final <T> T fromJson(final String json, final Class<T> classOfT) {
        // Parsing and conversion are left entirely to Gson, without the whole-document and object
        // checks used by the member methods.
        return this.gson.fromJson(json, classOfT);
    }

    @Override
    public final <T> T fromJsonMember(final String json, final String name, final Class<T> classOfT) {
        final StringReader reader = new StringReader(json);
        final JsonElement parsed;
        try {
            final JsonReader jsonReader = new JsonReader(reader);
            parsed = Streams.parse(jsonReader);
            if (!(parsed instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        if (!(parsed instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + parsed);
        }
        final JsonObject element = (JsonObject) parsed;
        final JsonElement memberElement = element.get(name);

        // A missing member yields null rather than an exception, even when a primitive class is
        // requested.
        final Object value = memberElement == null
                ? null
                : this.gson.fromJson(new JsonTreeReader(memberElement), classOfT);
        // Primitives.wrap maps a primitive class such as int.class to Integer.class, so the boxed
        // value Gson returns can be cast; casting with int.class itself would fail for any
        // non-null value.
        return Primitives.wrap(classOfT).cast(value);
    }
}
