package com.zennetec.analytics.internal.utils.broadcasts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {

    /**
     * @return The stickiness mode of subscription.
     */
    Stickiness stickiness() default Stickiness.DEFAULT;

    /**
     * @return The thread mode for this subscription.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

}
