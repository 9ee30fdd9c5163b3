package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding exposing a single FrameLayout container.
 */
public abstract class BaseFrameBinding2 extends ViewDataBinding {
    /**
     * The bound FrameLayout.
     */
    public final FrameLayout container;

    /**
     * Constructor for the base frame binding.
     *
     * @param component The data binding component.
     * @param root The root view of the layout.
     * @param localFieldCount The number of observed local fields.
     * @param container The FrameLayout container.
     */
    protected BaseFrameBinding2(Object component, View root, int localFieldCount, FrameLayout container)
    {
        // Registers the local field count with the base class before the container is stored.
        super(component, root, localFieldCount);

        // Final, so the container cannot change after construction.
        this.container = container;
    }
}
