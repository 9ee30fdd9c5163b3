/*
 * Data binding for the attachments modal. The constructor finds the source buttons, divider,
 * prompt text, empty state, list and footer container by id and wraps the included toolbar and
 * bottom bar in their own bindings. Four variables, two theme LiveData objects and two strings
 * about attachment sources, are stored by setters that each set one shared dirty flag and request
 * a rebind. executeBindings clears that flag without touching any view, so whatever code holds
 * this binding must read the variables and update the views itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * The attachments modal of an input action: toolbar, the camera and file sources, the list of attachments or its empty state, and the bottom bar.
 */
public class FragmentAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout ribbonIconContainer;

  @NonNull
  public final android.widget.LinearLayout cameraButton;

  @NonNull
  public final android.view.View cameraIconDivider;

  @NonNull
  public final android.widget.LinearLayout filePickButton;

  @NonNull
  public final android.widget.TextView addAttachmentTextView;

  @NonNull
  public final android.widget.TextView emptyState;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView attachmentsRecyclerView;

  @NonNull
  public final android.widget.LinearLayout footerContainer;

  @NonNull
  public final AttachmentsToolbarBinding toolbar;

  @NonNull
  public final AttachmentsBottomBarBinding bottomBar;

  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> isDarkTheme;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected String hiddenAttachmentSources;

  @Bindable
  protected String attachmentSourceType;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentAttachmentsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields: neither LiveData variable is registered for observation, so a later value
    // change inside them does not mark the binding dirty; only calling a setter again does.
    super(bindingComponent, root, 0);
    this.ribbonIconContainer = root.findViewById(R.id.ribbonIconContainer);
    this.cameraButton = root.findViewById(R.id.cameraButton);
    this.cameraIconDivider = root.findViewById(R.id.cameraIconDivider);
    this.filePickButton = root.findViewById(R.id.filePickButton);
    this.addAttachmentTextView = root.findViewById(R.id.addAttachmentTextView);
    this.emptyState = root.findViewById(R.id.emptyState);
    this.attachmentsRecyclerView = root.findViewById(R.id.attachmentsRecyclerView);
    this.footerContainer = root.findViewById(R.id.footerContainer);
    this.toolbar = AttachmentsToolbarBinding.bind(root.findViewById(R.id.toolbar));
    // The nested bindings receive the included layouts' root views; a missing toolbar or bottomBar
    // id passes null to their bind methods.
    this.bottomBar = AttachmentsBottomBarBinding.bind(root.findViewById(R.id.bottomBar));
    setRootTag(root);
    // Starts dirty so one pass is scheduled after construction; that pass only clears the flag.
    invalidateAll();
  }

  public void setIsDarkTheme(@Nullable androidx.lifecycle.LiveData<Boolean> isDarkTheme) {
    // Stored before the lock is taken; the lock guards only the dirty flag, which
    // hasPendingBindings reads under the same monitor.
    this.isDarkTheme = isDarkTheme;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<Boolean> getIsDarkTheme() {
    return isDarkTheme;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setHiddenAttachmentSources(@Nullable String hiddenAttachmentSources) {
    // The string is stored exactly as given, null or empty included; nothing in this binding
    // parses or checks it.
    this.hiddenAttachmentSources = hiddenAttachmentSources;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getHiddenAttachmentSources() {
    return hiddenAttachmentSources;
  }

  public void setAttachmentSourceType(@Nullable String attachmentSourceType) {
    // Like the other setters, a repeated call with the same value still marks dirty and requests a
    // rebind, since no comparison is made.
    this.attachmentSourceType = attachmentSourceType;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getAttachmentSourceType() {
    return attachmentSourceType;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognised, so generic setVariable calls return false and change nothing;
    // the four typed setters are the only way to set the variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is no change to report, so false is returned for every id.
    return false;
  }

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marking dirty and requesting a rebind schedules executeBindings, which here only resets
      // the flag.
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    // Synchronized on the same monitor as the setters' and executeBindings' blocks, so it sees the
    // latest flag value.
    return dirty;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class for fragment_attachments through the app's mapper
    // and returns it through an unchecked generic cast.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_attachments, root, attachToRoot);
  }

  @NonNull
  public static FragmentAttachmentsBinding bind(@NonNull View view) {
    // DataBindingUtil.bind first returns a binding already attached to the view, if there is one,
    // before asking the mapper to create a new one.
    return DataBindingUtil.bind(view);
  }
}
