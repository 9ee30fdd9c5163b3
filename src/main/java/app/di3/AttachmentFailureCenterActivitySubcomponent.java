/*
 * Declares the Dagger-Android injector for AttachmentFailureCenterActivity, with a nested factory
 * that creates one injector per activity instance.
 */
package app.di3;

import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity;

import dagger.android.AndroidInjector;

public interface AttachmentFailureCenterActivitySubcomponent extends AndroidInjector<AttachmentFailureCenterActivity> {
  interface Builder extends AndroidInjector.Factory<AttachmentFailureCenterActivity> {}
}
