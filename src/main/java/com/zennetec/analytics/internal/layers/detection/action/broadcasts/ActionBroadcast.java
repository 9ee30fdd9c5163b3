package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * A user action: its kind, the label shown on the touched view (text), the name of the view it
 * was made on (target), and the view classes that were looked through to name it. The view is held
 * weakly, so a broadcast does not keep a closed screen alive.
 */
public class ActionBroadcast extends SessionBroadcast {
    private final ActionType2 type;
    private final Object text;
    private final String target;
    private final WeakReference<View> view;
    private final List<?> classFilter;
    private TouchSequence gesture;

    public ActionBroadcast(ActionType2 type, String target) {
        this(type, null, target, null, Collections.emptyList());
    }

    public ActionBroadcast(ActionType2 type, Object text, String target, View view, List<?> classFilter) {
        this.type = type;
        this.text = text;
        this.target = target;
        this.view = new WeakReference<>(view);
        this.classFilter = classFilter;
    }

    public ActionType2 getType() {
        return type;
    }

    public Object getText() {
        return text;
    }

    public String getTarget() {
        return target;
    }

    public View getView() {
        return view.get();
    }

    public List<?> getClassFilter() {
        return classFilter;
    }

    /** The touch sequence the action was made of, when it came from a touch. */
    public TouchSequence getGesture() {
        return gesture;
    }

    public void setGesture(TouchSequence gesture) {
        this.gesture = gesture;
    }

    @Override
    public Object[] getDetails() {
        return new Object[]{type, target, text};
    }
}
