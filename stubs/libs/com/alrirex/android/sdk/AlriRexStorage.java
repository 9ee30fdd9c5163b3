// Stand-in for the indoor positioning SDK's (com.alrirex.android.sdk) cache storage hook, which
// no registry here serves: the SDK reads and writes its cached venue data through the streams the
// app hands out for a key.
package com.alrirex.android.sdk;

import java.io.InputStream;
import java.io.OutputStream;

public interface AlriRexStorage {
    /** The stream to read the entry stored under key, or null when there is none. */
    InputStream get(String key);

    /** The stream to write the entry under key, or null when it cannot be written. */
    OutputStream set(String key);
}
