/*
 * Looks up the eleven keypad views of the pin_keyboard layout once, in the constructor, and
 * exposes them as final fields for the owning view to wire. The binding declares no variables, so
 * its dirty flag only tracks invalidateAll calls and the pass that clears them. Nothing in that
 * pass writes to a key.
 */
package databinding;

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
 * The PIN keypad: digit keys key0..key9 and the backspace key; PinKeyboardView sets their listeners, sizes and descriptions.
 */
public class PinKeyboardBinding extends ViewDataBinding {
  /**
   * Declared as key1 to key9 and then key0, so the declaration order is not the digit order; map
   * digits to keys by name.
   */
  @NonNull
  public final android.widget.TextView key1;

  @NonNull
  public final android.widget.TextView key2;

  @NonNull
  public final android.widget.TextView key3;

  @NonNull
  public final android.widget.TextView key4;

  @NonNull
  public final android.widget.TextView key5;

  @NonNull
  public final android.widget.TextView key6;

  @NonNull
  public final android.widget.TextView key7;

  @NonNull
  public final android.widget.TextView key8;

  @NonNull
  public final android.widget.TextView key9;

  @NonNull
  public final android.widget.TextView key0;

  /**
   * An ImageView rather than a TextView like the digit keys, so it carries no text of its own.
   */
  @NonNull
  public final android.widget.ImageView keyBackspace;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Each lookup runs only once, here. findViewById yields null for an id the layout lacks, and the
   * final field then keeps that null.
   */
  public PinKeyboardBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.key1 = root.findViewById(R.id.key1);
    this.key2 = root.findViewById(R.id.key2);
    this.key3 = root.findViewById(R.id.key3);
    this.key4 = root.findViewById(R.id.key4);
    this.key5 = root.findViewById(R.id.key5);
    this.key6 = root.findViewById(R.id.key6);
    this.key7 = root.findViewById(R.id.key7);
    this.key8 = root.findViewById(R.id.key8);
    this.key9 = root.findViewById(R.id.key9);
    this.key0 = root.findViewById(R.id.key0);
    this.keyBackspace = root.findViewById(R.id.keyBackspace);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    // True from construction until the first pass, and again after each invalidateAll until the
    // next pass.
    return dirty;
  }

  @NonNull
  public static PinKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.pin_keyboard, root, attachToRoot);
  }

  @NonNull
  public static PinKeyboardBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
