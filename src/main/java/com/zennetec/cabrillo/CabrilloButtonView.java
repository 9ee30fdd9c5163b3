/*
 * Inflates a button layout into this LinearLayout and styles the first child from a
 * CabrilloButton. create turns the model's colour strings into ints, falling back to the caller's
 * defaults, and the constructor applies the text, tint and text colour. Click listeners set on
 * this view go to the inner button.
 */
package com.zennetec.cabrillo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button view built from a {@link CabrilloButton}.
 */
public class CabrilloButtonView extends LinearLayout {
    private AppCompatButton button;

    public CabrilloButtonView(Context context, String text, Integer backgroundColor, Integer textColor) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cabrillo_web_button, this);
        // The layout's first child must be an AppCompatButton, or this cast throws
        // ClassCastException.
        button = (AppCompatButton) getChildAt(0);
        button.setText(text);
        // A null colour leaves the layout's own tint. Colours passed in from create are never
        // null.
        if (backgroundColor != null)
            button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        if (textColor != null)
            button.setTextColor(textColor);
    }

    public static CabrilloButtonView create(Context context, CabrilloButton webButton, int defaultBackgroundColor, int defaultTextColor) {
        Integer backgroundColor = defaultBackgroundColor;
        if (webButton.getBackgroundColor() != null) {
            try {
                // A string such as "#FF0000" parses to opaque red. An unparseable string makes
                // parseColor throw IllegalArgumentException, and the default is kept.
                backgroundColor = Color.parseColor(webButton.getBackgroundColor());
            } catch (IllegalArgumentException e) {
                // Keep the default color
            }
        }
        Integer textColor = defaultTextColor;
        if (webButton.getTextColor() != null) {
            try {
                textColor = Color.parseColor(webButton.getTextColor());
            } catch (IllegalArgumentException e) {
                // Keep the default color
            }
        }
        // getTitle turns a missing title into "", so the button never receives null text.
        return new CabrilloButtonView(context, webButton.getTitle(), backgroundColor, textColor);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
