/*
 * Events are built here and then sent back through the builder that created them: newEvent binds
 * an Event2 to this builder, addAttribute chains string entries into its map, and send passes the
 * finished event to the subclass's dispatch.
 */
package com.zennetec.sdk.analytics;

import java.util.HashMap;

public abstract class AnalyticsEventBuilder {
  abstract void dispatch(Event2 event);

  Event2 newEvent(final String name, final String eventType) {
    return new Event2(name, eventType, this);
  }

  public enum Timing {
    NOW
  }

  public static class Event2 {
    String name;
    HashMap<String, String> attributes;
    private final AnalyticsEventBuilder owner;

    public Event2(final String name, final String eventType, final AnalyticsEventBuilder owner) {
      this.attributes = new HashMap<String, String>();
      this.name = name;
      this.owner = owner;
      // The type is an ordinary map entry, so a later addAttribute with the key event.type
      // replaces it.
      this.attributes.put("event.type", eventType);
    }

    Event2 addAttribute(final String key, final String value) {
      this.attributes.put(key, value);
      return this;
    }

    void send() {
      this.owner.dispatch(this);
    }
  }
}
