// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the base of every renderer: the view port it draws in.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) { this.mViewPortHandler = viewPortHandler; }
}
