package com.talreren.dce;

import android.content.res.Resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The class is used to uniformly manage DrawingStyle optional objects, including the management of built-in DrawingStyle and user-defined DrawingStyle<br>
 * DrawingStyleManager是用于统一管理DrawingStyle可选对象的类，包括对内置DrawingStyle的管理和用户自定义DrawingStyle的管理
 */
public class DrawingStyleManager {
    /** Built-in blue border drawing style <br> 内置蓝色边框绘制样式*/
    public final static int STYLE_BLUE_STROKE = 1;
    /** Built-in green border drawing style <br> 内置绿色边框绘制样式*/
    public final static int STYLE_GREEN_STROKE = 2;
    /** Built-in orange border drawing style <br> 内置橙色边框绘制样式*/
    public final static int STYLE_ORANGE_STROKE = 3;
    /** Built-in yellow border drawing style <br> 内置黄色边框绘制样式*/
    public final static int STYLE_YELLOW_STROKE = 4;

    /** Built-in blue border, blue fill drawing style <br> 内置边框蓝色、蓝色填充绘制样式*/
    public final static int STYLE_BLUE_STROKE_FILL = 5;
    /** Built-in green border, green fill drawing style <br> 内置边框绿色、绿色填充绘制样式*/
    public final static int STYLE_GREEN_STROKE_FILL = 6;
    /** Built-in orange border, orange fill drawing style <br> 内置边框橙色、橙色填充绘制样式*/
    public final static int STYLE_ORANGE_STROKE_FILL = 7;
    /** Built-in yellow border, yellow fill drawing style <br> 内置边框黄色、黄色填充绘制样式*/
    public final static int STYLE_YELLOW_STROKE_FILL = 8;
    /**
     * Holds both built-in and user styles, keyed by style id; built-in entries are only added the
     * first time getDrawingStyle asks for them.
     */
    private final static Map<Integer, DrawingStyle> mStylesMap = new ConcurrentHashMap<>();
    /**
     * Next id handed out to a user style, so user ids begin at 1024 and stay clear of the built-in
     * range 1 to 8; each build or createDrawingStyle call takes the current value and then adds
     * one.
     */
    private static int USER_START_STYLE_ID = 1024;

    /**
     * The builder is used to build a user-defined DrawingStyle<br>
     * 用于构建自定义DrawingStyle的构造器
     */
    public static class Builder {
        private int strokeColor;
        private int textColor;
        private float strokeWidth;
        private int fillColor;
        private String fontFamily;
        private float fontSize;


        /**
         * Defaults come from the app resources, so the application must be set on CameraEnhancer
         * before a Builder is made; font size starts at 14 and the font family starts empty.
         */
        public Builder() {
            Resources resources = CameraEnhancer.APPLICATION.getResources();
            strokeColor = resources.getColor(R.color.user_style_border);
            strokeWidth = resources.getDimension(R.dimen.default_stroke_width);
            fillColor = resources.getColor(R.color.user_style_fill);
            textColor = resources.getColor(R.color.text_color);
            fontSize = 14;
            fontFamily = "";

        }
        /**
         *  Sets the stroke color<br> 设置描边颜色
         * @param strokeColor A packed color int representing the color, must be in sRGB color space.
         *                    The packed color int is the only color space supported by Paint. See Color int
         *                    描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
         * @return this
         */
        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         *  Sets the stroke width<br> 设置描边宽度
         * @param strokeWidth set the stroke width.<br>
         *                    设置描边宽度
         * @return this
         */
        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Sets the fill color<br> 设置填充颜色
         * @param fillColor A packed color int representing the color, must be in sRGB color space.
         *                  The packed color int is the only color space supported by Paint. See Color int
         *                  描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
         * @return this
         */
        public Builder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }
        /**
         *  Sets the text color<br> 设置文字颜色
         * @param textColor A packed color int representing the color, must be in sRGB color space.
         *                    The packed color int is the only color space supported by Paint. See Color int
         *                    描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
         * @return this
         */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
        /**
         * Sets the font size<br> 设置文本大小
         * @param fontSize set the font size.<br>
         *                 设置文本大小
         * @return this
         */
        public Builder setFontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        /**
         * Sets the font family<br> 设置字体
         * @param fontFamily set the font family.<br>
         *                   设置字体
         * @return this
         */
        public Builder setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }
        /**
         * User defines the new style. The built-in style of the system has id 1-8.
         * The new id will start from 1024.<br>
         * 创建新的绘制样式，内置样式ID为1-8，新样式ID从1024开始。
         * @return The id of the new style. If you want to get the style object by its id, use ::getDrawingStyle
         */
        public int build() {
            // The style is built from stroke color, stroke width, fill color and text color only.
            DrawingStyle style = new DrawingStyle(USER_START_STYLE_ID, strokeColor, strokeWidth, fillColor, textColor);
            // The style is stored under the current id before the counter moves on; for example,
            // the first call stores id 1024 and leaves the counter at 1025.
            mStylesMap.put(USER_START_STYLE_ID, style);
            USER_START_STYLE_ID++;
            return style.getId();
        }

    }

    /**
     * User defines a drawing style. The built-in style of the system has id 1-8.
     * The new id will start from 1024.<br>
     * 创建新的绘制样式，内置样式ID为1-8，新样式ID从1024开始。
     * @param strokeColor A packed color int representing the color, must be in sRGB color space.
     *                    The packed color int is the only color space supported by Paint. See Color int
     *                    描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
     * @param strokeWidth the stroke width<br>
     *                    描边宽度
     * @param fillColor A packed color int representing the color, must be in sRGB color space.
     *                  The packed color int is the only color space supported by Paint. See Color int
     *                  描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
     * @param textColor set the text color.A packed color int representing the color, must be in sRGB color space.
     *                  The packed color int is the only color space supported by Paint. See Color int
     *                  描述颜色的打包int。只能用sRGB颜色空间。只能用0xAARRGGBB形式表示
     *
     * @return The id of the new style. If you want to get the style object by its id, use ::getDrawingStyle
     */
    public static int createDrawingStyle(int strokeColor, float strokeWidth, int fillColor, int textColor) {
        // Same id rule as Builder.build: the current counter value becomes this style's id and the
        // counter then goes up by one.
        DrawingStyle mStyle = new DrawingStyle(USER_START_STYLE_ID, strokeColor, strokeWidth, fillColor,textColor);
        mStylesMap.put(USER_START_STYLE_ID, mStyle);
        USER_START_STYLE_ID++;
        return mStyle.getId();
    }

    /**
     * Acquires the corresponding drawing style according to the id.<br>
     * 根据DrawingStyle的id获取对应的绘制样式
     * @param id id of the style<br>绘制样式的ID
     * @return the corresponding drawing style<br>DrawingStyle对象
     */
    public static DrawingStyle getDrawingStyle(int id) {
        // A user style, or a built-in style that was already asked for, is returned straight from
        // the map.
        DrawingStyle mStyle = mStylesMap.get(id);
        // Resources are read here, so the application must be set on CameraEnhancer even when the
        // id is already in the map.
        Resources resources = CameraEnhancer.APPLICATION.getResources();
        // Built-in styles are made lazily and cached, so later calls return the same object; an id
        // missing from the map and outside 1 to 8 returns null.
        if (mStyle == null && (id > 0 && id <= 8)) {
            switch (id) {
                case STYLE_BLUE_STROKE:
                    // Stroke-only styles pass 0 as the fill color, which is a fully transparent
                    // packed color.
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.ddn_style_border), resources.getDimension(R.dimen.default_stroke_width), 0,resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_BLUE_STROKE_FILL:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.ddn_style_border), resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.ddn_style_fill),resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_GREEN_STROKE:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.dbr_style_border), resources.getDimension(R.dimen.default_stroke_width), 0,resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_GREEN_STROKE_FILL:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.dbr_style_border), resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.dbr_style_fill),resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_ORANGE_STROKE:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.dlr_style_border), resources.getDimension(R.dimen.default_stroke_width), 0,resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_ORANGE_STROKE_FILL:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.dlr_style_border), resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.dlr_style_fill),resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_YELLOW_STROKE:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.user_style_border), resources.getDimension(R.dimen.default_stroke_width), 0,resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                case STYLE_YELLOW_STROKE_FILL:
                    mStyle = new DrawingStyle(id, resources.getColor(R.color.user_style_border), resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.user_style_fill),resources.getColor(R.color.text_color));
                    mStylesMap.put(id, mStyle);
                    break;
                default:
                    break;
            }
        }
        // Null when the id is neither cached nor built-in.
        return mStyle;
    }

}
