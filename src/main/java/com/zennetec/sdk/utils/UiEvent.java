package com.zennetec.sdk.utils;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The naming and size rules of the offline attachment files (AttachmentDownloader): a new file
 * gets a unique name under a prefix, and a saved file counts as the attachment when its size is
 * the size the instance reports.
 */
public class UiEvent {

    @Inject
    public UiEvent() {
    }

    /** A new unique name starting with the prefix, for example "offline_attachments_" + a UUID. */
    public String prefixed(String prefix) {
        return prefix + UUID.randomUUID();
    }

    public boolean matchesSize(long expectedSize, long localSize) {
        return expectedSize == localSize;
    }
}
