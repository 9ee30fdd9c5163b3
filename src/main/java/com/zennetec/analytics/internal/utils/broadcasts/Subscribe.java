package com.zennetec.analytics.internal.utils.broadcasts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {

    /**
     * @return The stickiness mode of subscription.
     */
    Stickiness stickiness();

    /**
     * @return The thread mode for this subscription.
     */
    InputActionAttachmentViewHolderBinder threadMode();

}
