package com.zennetec.analytics.internal.layers.network;

/** The settings an {@link UploadPolicy} uploads logs with. */
final class UploadSettings {
}
