/*
 * Converts BrandingProperties to and from a JSON object for Moshi, mapping 29 snake_case keys to
 * String? properties of the same names. Reading walks the object once, matches each key against a
 * prepared options table by index, keeps each value in a local variable and builds the object only
 * after the closing brace. Keys not in the table are skipped. Writing emits the same keys in one
 * fixed order through a single shared nullable String adapter. The options order, the when-branch
 * indices and the constructor arguments must stay in step, or values land in the wrong properties.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for Moshi.
 */
public class BrandingPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrandingProperties>() {
  /**
   * selectName returns a key's position in this list, so the order here is what the 0 to 28
   * branches in fromJson rely on; inserting a key in the middle shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "agent_bubble_bg_color", "agent_bubble_font_color", "bg_color", "bot_bubble_bg_color",
      "bot_bubble_font_color", "bubble_bg_color", "bubble_font_color", "button_bg_color",
      "category_bg_color", "category_font_color", "disabled_link_color", "header_bg_color",
      "header_font_color", "header_label", "input_bg_color", "link_color", "load_animation_color",
      "menu_icon_color", "menu_title", "msg_delay", "notification_bg_color",
      "notification_txt_color", "requestor_client_version", "seperator_color",
      "system_message_color", "timestamp_color", "type_presence_delay", "va_logo", "va_profile")

  /**
   * Every property is a String?, so one adapter serves all 29 keys in both directions; the key
   * given here is only the field name passed along with the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "agent_bubble_bg_color")

  /**
   * Key order in the input does not matter, and a key that is absent or holds JSON null leaves its
   * property null. If a key appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): BrandingProperties {
    // Each local starts as null, so a key that is never seen still yields a valid constructor
    // argument.
    var agent_bubble_bg_color: String? = null
    var agent_bubble_font_color: String? = null
    var bg_color: String? = null
    var bot_bubble_bg_color: String? = null
    var bot_bubble_font_color: String? = null
    var bubble_bg_color: String? = null
    var bubble_font_color: String? = null
    var button_bg_color: String? = null
    var category_bg_color: String? = null
    var category_font_color: String? = null
    var disabled_link_color: String? = null
    var header_bg_color: String? = null
    var header_font_color: String? = null
    var header_label: String? = null
    var input_bg_color: String? = null
    var link_color: String? = null
    var load_animation_color: String? = null
    var menu_icon_color: String? = null
    var menu_title: String? = null
    var msg_delay: String? = null
    var notification_bg_color: String? = null
    var notification_txt_color: String? = null
    var requestor_client_version: String? = null
    var seperator_color: String? = null
    var system_message_color: String? = null
    var timestamp_color: String? = null
    var type_presence_delay: String? = null
    var va_logo: String? = null
    var va_profile: String? = null
    // Fails when the next token is not an object, for example an array or null; the toJson side
    // has no matching null handling either.
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "bg_color" gives 2 and sets bg_color, while a name not in options gives -1.
      when (reader.selectName(options)) {
        0 -> agent_bubble_bg_color = nullableStringAdapter.fromJson(reader)
        1 -> agent_bubble_font_color = nullableStringAdapter.fromJson(reader)
        2 -> bg_color = nullableStringAdapter.fromJson(reader)
        3 -> bot_bubble_bg_color = nullableStringAdapter.fromJson(reader)
        4 -> bot_bubble_font_color = nullableStringAdapter.fromJson(reader)
        5 -> bubble_bg_color = nullableStringAdapter.fromJson(reader)
        6 -> bubble_font_color = nullableStringAdapter.fromJson(reader)
        7 -> button_bg_color = nullableStringAdapter.fromJson(reader)
        8 -> category_bg_color = nullableStringAdapter.fromJson(reader)
        9 -> category_font_color = nullableStringAdapter.fromJson(reader)
        10 -> disabled_link_color = nullableStringAdapter.fromJson(reader)
        11 -> header_bg_color = nullableStringAdapter.fromJson(reader)
        12 -> header_font_color = nullableStringAdapter.fromJson(reader)
        13 -> header_label = nullableStringAdapter.fromJson(reader)
        14 -> input_bg_color = nullableStringAdapter.fromJson(reader)
        15 -> link_color = nullableStringAdapter.fromJson(reader)
        16 -> load_animation_color = nullableStringAdapter.fromJson(reader)
        17 -> menu_icon_color = nullableStringAdapter.fromJson(reader)
        18 -> menu_title = nullableStringAdapter.fromJson(reader)
        19 -> msg_delay = nullableStringAdapter.fromJson(reader)
        20 -> notification_bg_color = nullableStringAdapter.fromJson(reader)
        21 -> notification_txt_color = nullableStringAdapter.fromJson(reader)
        22 -> requestor_client_version = nullableStringAdapter.fromJson(reader)
        23 -> seperator_color = nullableStringAdapter.fromJson(reader)
        24 -> system_message_color = nullableStringAdapter.fromJson(reader)
        25 -> timestamp_color = nullableStringAdapter.fromJson(reader)
        26 -> type_presence_delay = nullableStringAdapter.fromJson(reader)
        27 -> va_logo = nullableStringAdapter.fromJson(reader)
        28 -> va_profile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On a -1 result selectName has not consumed the name, so skipName must run first;
          // skipValue then discards the whole value, nested objects included, so extra keys do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading an enclosing document continues from the
    // right position.
    reader.endObject()
    // All properties are nullable, so no required-field check is made before construction.
    return BrandingProperties(
        agent_bubble_bg_color = agent_bubble_bg_color,
        agent_bubble_font_color = agent_bubble_font_color,
        bg_color = bg_color,
        bot_bubble_bg_color = bot_bubble_bg_color,
        bot_bubble_font_color = bot_bubble_font_color,
        bubble_bg_color = bubble_bg_color,
        bubble_font_color = bubble_font_color,
        button_bg_color = button_bg_color,
        category_bg_color = category_bg_color,
        category_font_color = category_font_color,
        disabled_link_color = disabled_link_color,
        header_bg_color = header_bg_color,
        header_font_color = header_font_color,
        header_label = header_label,
        input_bg_color = input_bg_color,
        link_color = link_color,
        load_animation_color = load_animation_color,
        menu_icon_color = menu_icon_color,
        menu_title = menu_title,
        msg_delay = msg_delay,
        notification_bg_color = notification_bg_color,
        notification_txt_color = notification_txt_color,
        requestor_client_version = requestor_client_version,
        seperator_color = seperator_color,
        system_message_color = system_message_color,
        timestamp_color = timestamp_color,
        type_presence_delay = type_presence_delay,
        va_logo = va_logo,
        va_profile = va_profile
    )
  }

  /**
   * Writes the 29 keys in the same order as options. With Moshi's default writer settings a null
   * property's name and value are both dropped; they are written as null only when serializeNulls
   * is on. Either way, reading the output back gives equal values, because an absent key and an
   * explicit null both come back as null.
   */
  public override fun toJson(writer: JsonWriter, value_: BrandingProperties?) {
    // Rejects a null object outright instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JsonWriter needs each name before its value; calling toJson without a pending name
    // inside an object would throw.
    writer.name("agent_bubble_bg_color")
    nullableStringAdapter.toJson(writer, value_.agent_bubble_bg_color)

    writer.name("agent_bubble_font_color")
    nullableStringAdapter.toJson(writer, value_.agent_bubble_font_color)

    writer.name("bg_color")
    nullableStringAdapter.toJson(writer, value_.bg_color)

    writer.name("bot_bubble_bg_color")
    nullableStringAdapter.toJson(writer, value_.bot_bubble_bg_color)

    writer.name("bot_bubble_font_color")
    nullableStringAdapter.toJson(writer, value_.bot_bubble_font_color)

    writer.name("bubble_bg_color")
    nullableStringAdapter.toJson(writer, value_.bubble_bg_color)

    writer.name("bubble_font_color")
    nullableStringAdapter.toJson(writer, value_.bubble_font_color)

    writer.name("button_bg_color")
    nullableStringAdapter.toJson(writer, value_.button_bg_color)

    writer.name("category_bg_color")
    nullableStringAdapter.toJson(writer, value_.category_bg_color)

    writer.name("category_font_color")
    nullableStringAdapter.toJson(writer, value_.category_font_color)

    writer.name("disabled_link_color")
    nullableStringAdapter.toJson(writer, value_.disabled_link_color)

    writer.name("header_bg_color")
    nullableStringAdapter.toJson(writer, value_.header_bg_color)

    writer.name("header_font_color")
    nullableStringAdapter.toJson(writer, value_.header_font_color)

    writer.name("header_label")
    nullableStringAdapter.toJson(writer, value_.header_label)

    writer.name("input_bg_color")
    nullableStringAdapter.toJson(writer, value_.input_bg_color)

    writer.name("link_color")
    nullableStringAdapter.toJson(writer, value_.link_color)

    writer.name("load_animation_color")
    nullableStringAdapter.toJson(writer, value_.load_animation_color)

    writer.name("menu_icon_color")
    nullableStringAdapter.toJson(writer, value_.menu_icon_color)

    writer.name("menu_title")
    nullableStringAdapter.toJson(writer, value_.menu_title)

    writer.name("msg_delay")
    nullableStringAdapter.toJson(writer, value_.msg_delay)

    writer.name("notification_bg_color")
    nullableStringAdapter.toJson(writer, value_.notification_bg_color)

    writer.name("notification_txt_color")
    nullableStringAdapter.toJson(writer, value_.notification_txt_color)

    writer.name("requestor_client_version")
    nullableStringAdapter.toJson(writer, value_.requestor_client_version)

    writer.name("seperator_color")
    nullableStringAdapter.toJson(writer, value_.seperator_color)

    writer.name("system_message_color")
    nullableStringAdapter.toJson(writer, value_.system_message_color)

    writer.name("timestamp_color")
    nullableStringAdapter.toJson(writer, value_.timestamp_color)

    writer.name("type_presence_delay")
    nullableStringAdapter.toJson(writer, value_.type_presence_delay)

    writer.name("va_logo")
    nullableStringAdapter.toJson(writer, value_.va_logo)

    writer.name("va_profile")
    nullableStringAdapter.toJson(writer, value_.va_profile)

    // Closes the object opened at beginObject; leaving it out would produce an incomplete
    // document.
    writer.endObject()
  }

  /**
   * The capacity of 40 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 18
   * for "BrandingProperties" and 1 for ")".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BrandingProperties").append(')')
    }

}
