package com.zennetec.sdk;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import javax.inject.Inject;

/**
 * The instance's policy on opening attachments outside the app. When it blocks, the attachment
 * views keep files in the app's own previewers instead of handing them to other apps.
 */
public class AccessPolicy {

    private final ServerPropertiesStore serverProperties;

    @Inject
    public AccessPolicy(ServerPropertiesStore serverProperties) {
        this.serverProperties = serverProperties;
    }

    /** True when the instance blocks viewing attachments in other apps. */
    public boolean isBlocked() {
        return serverProperties.isSecurityBlockViewingAttachmentsExternally();
    }
}
