/*
 * Gathers OS level, model, a display name, package name, locale, time zone and two push
 * identifiers, and packs them into a MobileDeviceInfoRequest in buildRequest. The push fields are
 * mutable state: they are included only if set through their setters before buildRequest is
 * called. It also hashes text to SHA-256 hex and reads the Android id.
 */
package app.network2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;

import timber.log.Timber;

import javax.inject.Inject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    /**
     * Starts as an empty string, so a request built before setPushToken is called carries empty
     * text rather than null.
     */
    private String pushToken = "";
    private String pushRegistrationId = "";

    @Inject
    public DeviceInfo() {
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first. The inner loop runs exactly
     * twice, with i2 as its counter, mapping 0-9 to '0'-'9' (48 is '0') and 10-15 to 'a'-'f' (97
     * is 'a'); for 0x3F it appends '3' then 'f'. Masking with 15 makes the sign-extended shift of
     * a negative byte still give the right high nibble.
     */
    private static String toHex(byte[] bArr) {
        StringBuilder result = new StringBuilder();
        for (byte b2 : bArr) {
            int i = (b2 >>> 4) & 15;
            int i2 = 0;
            while (true) {
                if (i >= 0 && i <= 9) {
                    result.append((char) (i + 48));
                } else {
                    result.append((char) ((i - 10) + 97));
                }
                i = b2 & 15;
                int i3 = i2 + 1;
                if (i2 >= 1) {
                    break;
                } else {
                    i2 = i3;
                }
            }
        }
        return result.toString();
    }

    /**
     * Uppercases only the first character of Build.MANUFACTURER and leaves the rest untouched, so
     * "samsung" becomes "Samsung"; a null or empty value gives an empty string.
     */
    private static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || manufacturer.length() <= 0) {
            return "";
        }
        char charAt = manufacturer.charAt(0);
        return Character.isUpperCase(charAt) ? manufacturer : Character.toUpperCase(charAt) + manufacturer.substring(1);
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public String getPushRegistrationId() {
        return this.pushRegistrationId;
    }

    public String getDeviceName() {
        return getManufacturer() + " " + Build.MODEL;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * The result is always 64 hex characters because SHA-256 yields 32 bytes. getBytes uses the
     * platform default charset, so for non-ASCII text the hash depends on that charset.
     */
    public String hashSha256(String str) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.reset();
        return toHex(instance.digest(str.getBytes()));
    }

    /**
     * str goes between the device name and the push registration id. If the package lookup throws,
     * the error is logged and null is returned, so callers must handle a null request.
     */
    public MobileDeviceInfoRequest buildRequest(Context context, String str) {
        try {
            return new MobileDeviceInfoRequest(getOsVersion(), getModel(), getDeviceName(), str, getPushRegistrationId(), getAppPackageName(context), getPushToken(), Locale.getDefault().toString(), Locale.getDefault().getDisplayLanguage(), TimeZone.getDefault().getDisplayName());
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return null;
        }
    }

    /** The device's Android id (Settings.Secure.ANDROID_ID), the id analytics uses as well. */
    public static String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Looks up the context's own package name through PackageManager; NameNotFoundException
     * propagates to buildRequest, which catches it.
     */
    public String getAppPackageName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(context.getPackageName(), 0).packageName;
    }

    public String getOsVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public void setPushToken(String str) {
        this.pushToken = str;
    }

    public void setPushRegistrationId(String str) {
        this.pushRegistrationId = str;
    }
}
