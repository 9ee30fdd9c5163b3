/*
 * AndroidInjector for AttachmentFailureFragment. Its nested Builder is the factory that creates
 * this injector for a given fragment instance.
 */
package app.di3;

import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureFragment;
import dagger.android.AndroidInjector;

public interface AttachmentFailureSubcomponent extends AndroidInjector<AttachmentFailureFragment> {
    interface Builder extends AndroidInjector.Factory<AttachmentFailureFragment> {}
}
