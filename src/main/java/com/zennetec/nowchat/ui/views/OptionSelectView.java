package com.zennetec.nowchat.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.android.HasAndroidInjector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A vertical container for option selectors. It injects its members from the injector of the
 * activity it is inflated in (the chat activity binds an injector for this view).
 */
public class OptionSelectView extends LinearLayout {

    MarkdownUtils markdownUtils;
    OptionSelectViewAdapter optionSelectViewAdapter;
    ThemingManager themingManager;
    CoroutineDispatcher dispatcher;

    public OptionSelectView(Context context) {
        this(context, null);
    }

    public OptionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof HasAndroidInjector)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof HasAndroidInjector) {
            ((HasAndroidInjector) current).androidInjector().inject(this);
        }
    }

    /** Draws the configuration's options into this view through the injected adapter. */
    public void configure(SelectionConfiguration selectionConfiguration,
            Function0<Unit> onClickListener) {
        optionSelectViewAdapter.configure(this, selectionConfiguration, onClickListener);
    }
}
