package com.talreren.dce;

import java.util.HashMap;
import java.util.Map;

/**
 * DrawingItem 用于增强相机生成轮廓的基础类实现对象。它是一个抽象类，无法直接实现接口，
 * 需要由具体识别结果图形类实现接口。
 * <p>
 * A basic class of DrawingItem in CameraEnhancer.
 * This class cannot be constructed directly since it has no implementation for
 * mediaType. In order to implement specific objects, appropriate recognition result
 * graphic class must implement it's interface.
 */
public abstract class DrawingItem<T> implements Cloneable {
    /**
     * The starting state is 1. DrawingLayer's default style table sets styles for states 1 and 2.
     */
    private int state = 1;

    /**
     * -1 means no style of its own, so drawing falls back to the layer default style.
     */
    private int drawingStyleId = -1;
    private HashMap<String, Note> noteMap = new HashMap<>();
    private int enumCoordinateBase = 0;

    private boolean isOnUserDefinedLayer;
    private int layerId;

    private MatrixTransform transform;
    private MatrixTransform zoomTransform;

    protected T virtualDrawingArea;

    // Shallow copy; the note map is shared with the clone
    @SuppressWarnings("unchecked")
    @Override
    protected DrawingItem<T> clone() throws CloneNotSupportedException {
        // This is a shallow copy, so the clone shares noteMap, transforms and virtualDrawingArea
        // with the source. Notes changed on one item show on the other.
        return (DrawingItem<T>) super.clone();
    }

    /**
     * 添加 Note，已存在同名 Note 时仅在 isUpdate 为 true 时替换。
     * <p>
     * Add a note; an existing note with the same name is only replaced when isUpdate is true.
     */
    public void addNote(Note note, boolean isUpdate) {
        // Notes are keyed by name, so there is at most one note per name.
        Note tmp = noteMap.get(note.getName());
        if (tmp != null) {
            if (isUpdate) {
                noteMap.put(note.getName(), note);
            }
        } else {
            noteMap.put(note.getName(), note);
        }
    }

    /**
     * 清空所有 Note。
     * <p>
     * Remove all notes.
     */
    public void clearNotes() {
        noteMap.clear();
    }

    /**
     * 内部接口，共享另一个 DrawingItem 的 Note。
     * <p>
     * For internal usage only. Shares the notes of another DrawingItem.
     */
    void copyNote(DrawingItem drawingItem) {
        // The other item's map is shared, not copied, so later note changes on either item affect
        // both.
        this.noteMap = drawingItem.noteMap;
    }

    /**
     * 删除指定名称的 Note。
     * <p>
     * Delete the note with the given name.
     */
    public void deleteNote(String name) {
        noteMap.remove(name);
    }

    /**
     * 获取所有 Note。
     * <p>
     * Get all notes.
     */
    public Note[] getAllNotes() {
        // The array order follows HashMap iteration and is not stable.
        Note[] temArray = new Note[noteMap.size()];
        int i = 0;
        for (Map.Entry<String, Note> entry : noteMap.entrySet()) {
            temArray[i] = entry.getValue();
            i++;
        }
        return temArray;
    }

    /**
     * 坐标技术方式。
     * <p>
     * Coordinate base.
     */
    public int getCoordinateBase() {
        return this.enumCoordinateBase;
    }

    /**
     * DrawingItem 的绘图样式 ID。
     * <p>
     * Drawing style ID of DrawingItem.
     */
    public int getDrawingStyleId() {
        return drawingStyleId;
    }

    /**
     * 内部接口，SDK 使用。
     * <p>
     * For internal usage only.
     */
    int getLayerId() {
        return layerId;
    }

    /**
     * 获取DrawingItem类型。
     * <p>
     * For getting DrawingItem types.
     */
    public abstract int getMediaType();

    /**
     * 获取指定名称的 Note。
     * <p>
     * Get the note with the given name.
     */
    public Note getNote(String name) {
        return noteMap.get(name);
    }

    /**
     * 获取 DrawingItem 状态。
     * <p>
     * Get the state of DrawingItem.
     */
    public int getState() {
        return state;
    }

    /**
     * 内部接口。获取 transform。<br>
     * For internal usage only. For getting transform.<br>
     */
    MatrixTransform getTransform() {
        return transform;
    }

    /**
     * 内部接口。获取 DrawingItem 的虚拟绘图区域大小。<br>
     * For internal usage only. For getting DrawingItem's virtual drawing area.
     */
    T getVirtualDrawingArea() {
        return virtualDrawingArea;
    }

    /**
     * 内部接口。获取 ZoomTransform。<br>
     * For internal usage only. For getting ZoomTransform.<br>
     */
    MatrixTransform getZoomTransform() {
        return zoomTransform;
    }

    /**
     * 判断 DrawingItem 是否存在 Note。<br>
     * For checking if DrawingItem Note exists.
     */
    public boolean hasNote(String name) {
        return noteMap.containsKey(name);
    }

    /**
     * 内部接口，SDK 使用。
     * <p>
     * For internal usage only.
     */
    boolean isOnUserDefinedLayer() {
        return isOnUserDefinedLayer;
    }

    /**
     * 设置坐标基准方式。
     * <p>
     * Set corrdinate base.
     */
    public void setCoordinateBase(int enumCoordinateBase) {
        this.enumCoordinateBase = enumCoordinateBase;
    }

    /**
     * 设置归属的 DrawingStyle 的 ID。
     * <p>
     * Set DrawingStyle ID.
     */
    public void setDrawingStyleId(final int drawingStyleId) {
        this.drawingStyleId = drawingStyleId;
    }

    /**
     * 内部接口，SDK 使用。
     * <p>
     * For internal usage only.
     */
    void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    /**
     * 内部接口，SDK 使用。
     * <p>
     * For internal usage only.
     */
    void setOnUserDefinedLayer(boolean isOnUserDefinedLayer) {
        this.isOnUserDefinedLayer = isOnUserDefinedLayer;
    }

    /**
     * 设置 DrawingItem 状态。
     * <p>
     * Set the state of DrawingItem.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置 transform。
     * <p>
     * Set transform.
     */
    void setTransform(MatrixTransform transform) {
        this.transform = transform;
    }

    /**
     * 设置 DrawingItem 的虚拟绘图区域大小。
     * <p>
     * Set DrawingItem's virtual drawing area.
     */
    void setVirtualDrawingArea(T virtualDrawingArea) {
        this.virtualDrawingArea = virtualDrawingArea;
    }

    /**
     * 设置 ZoomTransform。
     * <p>
     * Set ZoomTransform.
     */
    void setZoomTransform(MatrixTransform transform) {
        this.zoomTransform = transform;
    }

    /**
     * 更新指定名称的 Note 内容，append 为 true 时追加。
     * <p>
     * Update the content of the named note, appending when append is true.
     */
    public void updateNote(String name, String content, boolean append) {
        // An unknown name is silently ignored; no note is created.
        Note note = noteMap.get(name);
        if (note != null) {
            if (append) {
                String text = note.getContent();
                // If content is null when appending, the text "null" is added to the note.
                note.setContent(text + content);
            } else {
                note.setContent(content);
            }
        }
    }
}
