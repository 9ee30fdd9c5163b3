/*
 * Checked IOException subtype that adds no fields, constructors or methods.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;

public final class SuffixListException extends IOException {
}
