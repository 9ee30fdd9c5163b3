package com.zennetec.analytics;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Any method annotated with @JavascriptInterface will be available to javascript running in webview
 */
public final class SNAnalyticsJavascriptInterface {

  @JavascriptInterface
  public static void addEvent(final String name, final String parameters, final String attributes) {
    sendAddEvent(name, parameters, attributes);
  }

  @JavascriptInterface
  public static void addEvent(final String name) {
    com.zennetec.analytics.SNAnalytics.addEvent(name);
  }

  /**
   * <p>This API is to log \"custom\" events, ie. <b>extra</b> non-actions .</p>
   * @param name change name
   * @param parameters paramaters
   */
  @JavascriptInterface
  public static void addEvent(final String name, final String parameters) {
    sendAddEvent(name, parameters, null);
  }

  /**
   * This API is for logging a user action on the webpage.
   * @param name
   */
  @JavascriptInterface
  public static void addScreenAction(final String name) {
    com.zennetec.analytics.SNAnalytics.addScreenAction(name);
  }

  // Decodes a string obfuscated with alternating XOR keys, working from the end
  public static String decode(Object encoded) {
    String source = (String) encoded;
    int length = source.length();
    char[] chars = new char[length];
    int index = length - 1;
    while (index >= 0) {
      char current = source.charAt(index);
      int previous = index - 1;
      chars[index] = (char) (current ^ 0x61);
      if (previous < 0) {
        break;
      }
      index -= 2;
      chars[previous] = (char) (source.charAt(previous) ^ 0x59);
    }
    return new String(chars);
  }

  @JavascriptInterface
  public static String generate3rdPartyId(String name, boolean prefixAppName) {
    return com.zennetec.analytics.SNAnalytics.generate3rdPartyId(name, prefixAppName);
  }

  @JavascriptInterface
  public static void set3rdPartyId(String name, String externalId, boolean persisted) {
    com.zennetec.analytics.SNAnalytics.set3rdPartyId(name, externalId, persisted);
  }

  /**
   * <p>Sets the current location of the user.</p>
   *
   * @param latitude latitude
   * @param longitude longitude
   * @param horizontalAccuracy hAccuracy
   * @param verticalAccuracy vAccuracy
   */
  @JavascriptInterface
  public static void setLocation(final double latitude, final double longitude,
      final float horizontalAccuracy, final float verticalAccuracy) {
    com.zennetec.analytics.SNAnalytics.setLocation(latitude, longitude, horizontalAccuracy, verticalAccuracy);
  }

  @JavascriptInterface
  public static void setLocationDescription(String label) {
    com.zennetec.analytics.SNAnalytics.setLocationDescription(label);
  }

  /**
   * <p>Sets the user ID of the current participant. The ID can be any value that
   * uniquely identifies a user (example: GUID, network login, email address, etc...).</p>
   *
   * @param userId User ID
   */
  @JavascriptInterface
  public static void setUserId(@NonNull final String userId) {
    com.zennetec.analytics.SNAnalytics.setUserId(userId);
  }

  @JavascriptInterface
  public static void startScreen(final String screenName) {
    com.zennetec.analytics.SNAnalytics.startScreen(screenName);
  }

  private static void sendAddEvent(final String name, final String data, final String attributes){
    try {
      JSONObject dataJSON = new JSONObject(data);
      Map<String, Object> dataMap = JsonUtils.toMap(dataJSON);
      com.zennetec.analytics.SNAnalytics.addEvent(name, dataMap, attributes);
    } catch (JSONException je) {
      AnalyticsLogger.logAsWarning(3, "Cannot deserialize event's json parameters");
    }
  }

}
