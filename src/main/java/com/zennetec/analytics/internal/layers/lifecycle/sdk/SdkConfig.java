/*
 * Immutable key and region that identify an SDK configuration; equality and hash use both, and
 * SdkSession names its CacheStore after the key.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.MultiMap;

import java.util.Objects;

public final class SdkConfig {

    public SdkConfig(String key, String region) {
        this.key = key;
        this.region = region;
    }

public final String key;
public final String region;

   /**
    * Walks from the last character back two at a time, XOR-ing that character with 'x' and the one
    * before it with 6. For length 3, indexes 2 and 0 use 'x' and index 1 uses 6, and running the
    * method twice restores the input.
    */
   public static String decodeString(Object v ){
      String a = (String) v;
        char[] ch = new char[a.length()];
        for (int i = ch.length - 1; i >= 0; i -= 2) {
            ch[i] = (char) (a.charAt(i) ^ 'x');
            if (i - 1 < 0) {
                break;
            }
            ch[i - 1] = (char) (a.charAt(i - 1) ^ 6);
        }
        return new String(ch);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SdkConfig)) return false;

        SdkConfig sdkConfig = (SdkConfig) o;

        // Key and region of this object must be non-null, or equals throws.
        return key.equals(sdkConfig.key) && region.equals(sdkConfig.region);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, region);
    }

    @Override
    public String toString() {
        return ConstantStrings.decodeString("") +
                key + '\'' +
                MultiMap.decode("") +
                region + '\'' +
                '}';
    }
}
