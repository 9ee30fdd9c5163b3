/*
 * Draws a numeric PIN keypad of ten digit keys and a backspace key, inflated from a layout through
 * data binding. Each press goes to a single KeyListener, either as a digit character or as a
 * backspace call. Key padding and text size come from XML attributes or dimension resources, and
 * every key gets an accessibility delegate with a button role. The digit keys take their text
 * color from an injected ThemeColors LiveData, which is observed once the view is attached to a
 * window.
 */
package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.zennetec.mobilesky.SkyNowApp;

import databinding.PinKeyboardBinding;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.res.StyleableAttrs;

import javax.inject.Inject;
public class PinKeyboardView extends TableLayout implements View.OnClickListener {

    /**
     * Injected inside initViews through the application's component, so it is set before
     * onAttachedToWindow observes it.
     */
    @Inject
    LiveData<ThemeColors> stateLiveData;

    /**
     * May stay null, and presses are then dropped by dispatchKey and dispatchBackspace.
     */
    private KeyListener listener;
    /**
     * Set by initViews during construction. Every key setter below reads the keys from it.
     */
    private PinKeyboardBinding binding;

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls. attrs may be
     * null, in which case only resource defaults are used.
     */
    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void dispatchKey(char c) {
        if (listener != null) {
            listener.onKeyPressed(c);
        }
    }

    /**
     * Order matters here. Injection comes first so stateLiveData is ready, attribute values are
     * read next, and padding and text size are applied only after inflation, because binding is
     * null before that.
     */
    private void initViews(Context context, AttributeSet attrs) {
        ((SkyNowApp) getContext().getApplicationContext()).getAppComponent().injectPinKeyboardView(this);
        int keyPaddingX = (int) getResources().getDimension(ResourceIds.pin_key_padding_horizontal);
        // keyPaddingX becomes the left padding and keyPaddingY the right, and both default to the
        // horizontal dimension. Top and bottom default to the vertical one.
        int keyPaddingY = (int) getResources().getDimension(ResourceIds.pin_key_padding_horizontal);
        int keyPaddingTop = (int) getResources().getDimension(ResourceIds.pin_key_padding_vertical);
        int keyPaddingBottom = (int) getResources().getDimension(ResourceIds.pin_key_padding_vertical);
        // Zero means no size was given. setKeyTextSize ignores values that are not positive, so
        // the keys keep the layout's text size.
        float keyTextSize = 0;
        if (attrs != null) {
            TypedArray a = context.getTheme()
                                  .obtainStyledAttributes(attrs, StyleableAttrs.PinKeyboardView, 0, 0);
            try {
                keyTextSize = a.getDimension(StyleableAttrs.PinKeyboardView_keyTextSize, 0);
                keyPaddingX = (int) a.getDimension(StyleableAttrs.PinKeyboardView_keyPaddingLeft, keyPaddingX);
                keyPaddingY = (int) a.getDimension(StyleableAttrs.PinKeyboardView_keyPaddingRight, keyPaddingY);
                keyPaddingTop = (int) a.getDimension(StyleableAttrs.PinKeyboardView_keyPaddingTop, keyPaddingTop);
                keyPaddingBottom = (int) a.getDimension(StyleableAttrs.PinKeyboardView_keyPaddingBottom, keyPaddingBottom);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }
        // attachToRoot is true, so the inflated keys become children of this TableLayout.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                ResourceIdsMain.pin_keyboard,
                this,
                true
        );
        setKeyPadding(keyPaddingX, keyPaddingTop, keyPaddingY, keyPaddingBottom);
        setKeyTextSize(keyTextSize);

        // Each key has its own method reference that fixes the character it sends; for example,
        // key7 always sends '7'.
        binding.key0.setOnClickListener(this::onZeroClick);
        binding.key1.setOnClickListener(this::onOneClick);
        binding.key2.setOnClickListener(this::onTwoClick);
        binding.key3.setOnClickListener(this::onThreeClick);
        binding.key4.setOnClickListener(this::onFourClick);
        binding.key5.setOnClickListener(this::onFiveClick);
        binding.key6.setOnClickListener(this::onSixClick);
        binding.key7.setOnClickListener(this::onSevenClick);
        binding.key8.setOnClickListener(this::onEightClick);
        binding.key9.setOnClickListener(this::onNineClick);
        binding.keyBackspace.setOnClickListener(this::onBackspaceClick);
        setContentDescription(binding.key0);
        setContentDescription(binding.key1);
        setContentDescription(binding.key2);
        setContentDescription(binding.key3);
        setContentDescription(binding.key4);
        setContentDescription(binding.key5);
        setContentDescription(binding.key6);
        setContentDescription(binding.key7);
        setContentDescription(binding.key8);
        setContentDescription(binding.key9);
        setContentDescription(binding.keyBackspace);
    }

    private void onZeroClick(View v) {
        dispatchKey('0');
    }

    private void onOneClick(View v) {
        dispatchKey('1');
    }

    private void onTwoClick(View v) {
        dispatchKey('2');
    }

    private void onThreeClick(View v) {
        dispatchKey('3');
    }

    private void onFourClick(View v) {
        dispatchKey('4');
    }

    private void onFiveClick(View v) {
        dispatchKey('5');
    }

    private void onSixClick(View v) {
        dispatchKey('6');
    }

    private void onSevenClick(View v) {
        dispatchKey('7');
    }

    private void onEightClick(View v) {
        dispatchKey('8');
    }

    private void onNineClick(View v) {
        dispatchKey('9');
    }

    private void onBackspaceClick(View v) {
        dispatchBackspace();
    }

    private void setContentDescription(View view) {
        // Replaces any delegate the key had. The node gets the role description "Button" from the
        // class's simple name. Text keys get their own label as the node text, while a key that is
        // an ImageView gets the backspace description string instead.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(Button.class.getSimpleName());
                if (host instanceof TextView) {
                    TextView v = (TextView) host;
                    info.setText(v.getText());
                } else if (host instanceof ImageView) {
                    info.setText(getResources().getString(ResourceIds2.backspace_description));
                }
            }
        });
    }

    /**
     * Only the ten digit keys are recolored, because setTextColor leaves backspace alone.
     */
    private void applyTextColor(ThemeColors colors) {
        setTextColor(colors.getTitleTextColor());
    }

    private void dispatchBackspace() {
        if (listener != null) {
            listener.onBackspace();
        }
    }

    /**
     * Set distance around key text in pixels.
     *
     * @param left   padding left.
     * @param top    padding top.
     * @param right  padding right.
     * @param bottom padding bottom.
     */
    public void setKeyPadding(int left, int top, int right, int bottom) {
        // Applies to all eleven keys, backspace included, unlike the text size and color setters.
        binding.key0.setPadding(left, top, right, bottom);
        binding.key1.setPadding(left, top, right, bottom);
        binding.key2.setPadding(left, top, right, bottom);
        binding.key3.setPadding(left, top, right, bottom);
        binding.key4.setPadding(left, top, right, bottom);
        binding.key5.setPadding(left, top, right, bottom);
        binding.key6.setPadding(left, top, right, bottom);
        binding.key7.setPadding(left, top, right, bottom);
        binding.key8.setPadding(left, top, right, bottom);
        binding.key9.setPadding(left, top, right, bottom);
        binding.keyBackspace.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A LifecycleOwner must be set on the view tree by the time the view is attached. Color
        // updates then arrive only while that owner is at least started.
        stateLiveData.observe(ViewTreeLifecycleOwner.get(PinKeyboardView.this), this::applyTextColor);
    }

    @Override
    public void onClick(View v) {

        // Maps the clicked view's id to the same characters as the per-key handlers. An id that
        // matches no key sends nothing.
        int id = v.getId();

        if (id == IdResources.key_0) {
            dispatchKey('0');
        } else if (id == IdResources.key_1) {
            dispatchKey('1');
        } else if (id == IdResources.key_2) {
            dispatchKey('2');
        } else if (id == IdResources.key_3) {
            dispatchKey('3');
        } else if (id == IdResources.key_4) {
            dispatchKey('4');
        } else if (id == IdResources.key_5) {
            dispatchKey('5');
        } else if (id == IdResources.key_6) {
            dispatchKey('6');
        } else if (id == IdResources.key_7) {
            dispatchKey('7');
        } else if (id == IdResources.key_8) {
            dispatchKey('8');
        } else if (id == IdResources.key_9) {
            dispatchKey('9');
        } else if (id == IdResources.key_backspace) {
            dispatchBackspace();
        }
    }

    /**
     * Set key text size in pixels.
     *
     * @param size text size in pixels.
     */
    public void setKeyTextSize(float size) {
        // A size of zero or below leaves the current sizes. Only the digit keys are resized, and
        // the size is in pixels.
        if (size > 0) {
            binding.key0.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key3.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key4.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key5.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key6.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key7.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key8.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key9.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Replaces the previous listener, and passing null stops all dispatch.
     */
    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        binding.key0.setTextColor(color);
        binding.key1.setTextColor(color);
        binding.key2.setTextColor(color);
        binding.key3.setTextColor(color);
        binding.key4.setTextColor(color);
        binding.key5.setTextColor(color);
        binding.key6.setTextColor(color);
        binding.key7.setTextColor(color);
        binding.key8.setTextColor(color);
        binding.key9.setTextColor(color);
    }

    public interface KeyListener {
        /**
         * key is one of the characters '0' to '9'.
         */
        void onKeyPressed(char key);

        void onBackspace();
    }
}
