package com.talreren.dce;

/**
 * A named text note attached to a {@link DrawingItem}; an item holds at most one note per name.
 */
public class Note {
    private final String name;
    private String content;

    public Note(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
