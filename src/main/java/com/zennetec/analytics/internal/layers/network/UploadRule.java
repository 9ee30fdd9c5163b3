package com.zennetec.analytics.internal.layers.network;

/** The session rule an {@link UploadPolicy} uploads logs under. */
final class UploadRule {
}
