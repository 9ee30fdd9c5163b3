package com.talreren.dce;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * DrawingStyle 可以用于定义增强相机和图像解码结果基础绘图样式，可以预置使用，也提供接口支持用户定义。DrawingStyle 类用于配置增强相机轮廓绘制的样式。
 * <p>
 * A configuration class for drawing style of CameraEnhancer.
 * Changing DrawingStyle instance will influence CameraEnhancer's decoded result drawing style.
 * It's supported to customize the instance's params. Including color, stroke and font of the Item.
 */
public class DrawingStyle {

    // Typeface created from the font family
    private Typeface typeface;
    // Text color
    private int textColor;
    // Font size
    private float fontSize;
    // Style id
    private final int id;
    // Stroke and line weight
    private float strokeWidth;
    // Stroke color. To remove color, set it to transparent.
    private int strokeColor;
    // Background fill color. To remove color, set it to transparent.
    private int fillColor;
    // Font family name
    private String fontFamily;

    private final Paint paintFill;
    private final Paint paintStroke;
    private final Paint paintText;

    /** The constructor of DrawingStyle
     * @param strokeColor Stroke color, passed in hexadecimal form of eight bits. For example 0xFF0000FF refers to blue color.
     * @param fillColor Background fill color, passed in hexadecimal form of eight bits. Refer to strokeColor usage.
     * @param textColor Text color, passed in hexadecimal form of eight bits. Refer to strokeColor usage.
     * */
    public DrawingStyle(int styleId, int strokeColor, float strokeWidth, int fillColor, int textColor) {
        // Needs CameraEnhancer.APPLICATION to be set before any style is built.
        final Resources resources = CameraEnhancer.APPLICATION.getResources();

        this.id = styleId;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.fontSize = resources.getDimension(R.dimen.default_font_size);

        paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(fillColor);
        paintFill.setAntiAlias(true);

        paintStroke = new Paint();
        paintStroke.setStyle(Paint.Style.STROKE);
        // The stroke width here is scaled by the base unit dimension. setStrokeWidth later sets
        // the raw pixel value without that scaling.
        paintStroke.setStrokeWidth(resources.getDimension(R.dimen.base_unit_dp) * strokeWidth);
        paintStroke.setColor(strokeColor);
        paintStroke.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(textColor);
        paintText.setTextSize(fontSize);
        paintText.setAntiAlias(true);

        // Apply the font family's typeface if one is set
        if (fontFamily != null)
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        paintText.setTypeface(typeface);
    }

    /**
     * @return the filling color of this drawing style.
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * @return the family name of this drawing style.
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * @return the font size use of this drawing style. The unit is px.
     */
    public float getFontSize() {
        return fontSize;
    }

    /**
     * @return the id of this drawing style.
     */
    public int getId() {
        return id;
    }

    /**
     * @return the filling paint of this drawing style.
     */
    Paint getPaintFill() {
        return paintFill;
    }

    /**
     * @return the stroking paint of this drawing style.
     */
    Paint getPaintStroke() {
        return paintStroke;
    }

    /**
     * @return the text paint of this drawing style.
     */
    Paint getPaintText() {
        return paintText;
    }

    /**
     * @return the stroking color of this drawing style.
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * @return the stroke width of this drawing style.
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * @return the color of text used in this drawing style.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * @return the {@code Typeface} used in this drawing style.
     */
    Typeface getTypeface() {
        return typeface;
    }

    /**
     * @param textColor The text color of this drawing style.
     */
    public void setTextColor(int textColor) {
        paintText.setColor(textColor);
        this.textColor = textColor;
    }

    /**
     * @param fillColor The filling color of this drawing style.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        paintFill.setColor(fillColor);
    }

    /**
     * 样式字体。
     * <p>
     * Style font family.
     */
    public void setFontFamily(String fontFamily) {
        // When null is passed, the previous typeface is kept on the paint, but getFontFamily
        // returns null.
        if (fontFamily != null)
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        paintText.setTypeface(typeface);
        this.fontFamily = fontFamily;
    }

    /**
     * @param fontSize Set the font size of this drawing style. The unit is px.
     */
    public void setFontSize(float fontSize) {
        paintText.setTextSize(fontSize);
        this.fontSize = fontSize;
    }

    public void setStrokeWidth(float strokeWidth) {
        // The value is used unscaled as pixels, unlike the width given to the constructor.
        paintStroke.setStrokeWidth(strokeWidth);
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        paintStroke.setColor(strokeColor);
    }
}
