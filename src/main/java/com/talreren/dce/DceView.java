/*
 * Abstract FrameLayout base that adds no behaviour of its own; its four constructors pass their
 * arguments straight to the matching FrameLayout constructors, so subclasses can be built in code
 * or inflated from XML.
 */
package com.talreren.dce;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义 View 的基类，继承自 FrameLayout。
 */
abstract class DceView extends FrameLayout {

    public DceView(Context context) {
        super(context);
    }

    public DceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
