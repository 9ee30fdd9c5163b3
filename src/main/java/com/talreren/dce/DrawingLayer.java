package com.talreren.dce;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DrawingLayer 是增强相机 DrawingItem 的矢量数据管理器，一个 DrawingLayer 中可以包含众多 DrawingItem。
 * <p>
 * A layer manager of DrawingItem in CameraEnhancer, DrawingItems are stored and managed by DrawingLayer.
 */
public class DrawingLayer {

    /**
     * DDN Layer ID。
     * <p>
     * DDN Layer ID.
     */
    public static final int DDN_LAYER_ID = 1;

    /**
     * DBR Layer ID。
     * <p>
     * DBR Layer ID.
     */
    public static final int DBR_LAYER_ID = 2;

    /**
     * DLR Layer ID。
     * <p>
     * DLR Layer ID.
     */
    public static final int DLR_LAYER_ID = 3;

    /**
     * Layer ids at or above this value count as user-defined layers. This matters for items added
     * through addDrawingItems and setDrawingItems.
     */
    static final int USER_DEFINED_LAYER_BASE_ID = 100;

    static int USER_ID = USER_DEFINED_LAYER_BASE_ID;

    /**
     * TIP Layer ID
     * <p>
     * Tip Layer ID.
     */
    public static final int TIP_LAYER_ID = 999;

    private final int mLayerId;
    private final CopyOnWriteArrayList<DrawingItem> mDrawingItemList = new CopyOnWriteArrayList<>();
    private final int[][] mStyleIds;
    private boolean mIsVisible;
    private DrawingListener mListener;
    boolean ifHasListener;

    /**
     * 初始化 DrawingLayer 对象的实例。
     * <p>
     * Initialize the object of the DrawingLayer.
     */
    public DrawingLayer(int layerId) {

        // The table is indexed by state ordinal and then media type ordinal. Only states 1 and 2
        // get defaults; any other state row stays 0.
        mStyleIds = new int[RealEnumDrawingItemState.getCount()][RealEnumDrawingItemMediaType.getCount()];
        mIsVisible = true;

        mLayerId = layerId;
        int normalStyleId;
        int editingStyleId;
        // The layer id does not depend on i, so the switch picks the same pair of style ids on
        // every pass.
        for (int i = 0; i < RealEnumDrawingItemMediaType.getCount(); i++) {
            switch (layerId) {
                case DDN_LAYER_ID: {
                    normalStyleId = 1;
                    editingStyleId = 5;
                    break;
                }
                case DBR_LAYER_ID: {
                    normalStyleId = 3;
                    editingStyleId = 7;
                    break;
                }
                case DLR_LAYER_ID: {
                    normalStyleId = 2;
                    editingStyleId = 6;
                    break;
                }
                // User-defined layers and the tip layer use the default pair.
                default: {
                    normalStyleId = 4;
                    editingStyleId = 8;
                    break;
                }
            }
            mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = normalStyleId;
            mStyleIds[RealEnumDrawingItemState.getOrdinal(2)][i] = editingStyleId;
        }
    }

    /**
     * 为所有类型设置默认状态下的样式。
     * <p>
     * Set the style of every media type in the default state.
     */
    public void setDefaultStyle(int styleId) {
        for (int i = 0; i < RealEnumDrawingItemMediaType.getCount(); i++) {
            // Only the state-1 row changes; styles for editing and other states stay as they were.
            mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = styleId;
        }

        if (mListener != null) {
            // clearCache is false here, unlike the masked overload.
            mListener.onDrawingItemsChanged(mDrawingItemList, false, mLayerId);
        }
    }

    /**
     * 为指定状态和类型（按位组合）设置样式。
     * <p>
     * Set the style for the given states and media types (bit masks).
     */
    public void setDefaultStyle(int styleId, int states, int mediaTypes) {
        for (final RealEnumDrawingItemState e : RealEnumDrawingItemState.values()) {
            // states and mediaTypes are bit masks, so one call can set several cells. A mask of 0
            // changes nothing but still notifies the listener.
            if ((e.value & states) != 0) {
                for (final RealEnumDrawingItemMediaType type : RealEnumDrawingItemMediaType.values()) {
                    if ((type.value & mediaTypes) != 0) {
                        mStyleIds[e.ordinal()][type.ordinal()] = styleId;
                    }
                }
            }
        }

        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    /**
     * 在 DrawingLayer 对象的实例中增加 DrawingItem 对象数据。
     * <p>
     * Add DrawingItems to the DrawingLayer instance.
     */
    public void addDrawingItems(ArrayList<DrawingItem> partOfDrawingItemList) {

        if (partOfDrawingItemList == null) return;

        for (final DrawingItem drawingItem : partOfDrawingItemList) {
            try {
                // The layer stores clones, so later changes to the caller's items do not reach the
                // layer. Notes stay shared, because the clone is shallow.
                final DrawingItem clone = drawingItem.clone();
                clone.setOnUserDefinedLayer(this.mLayerId >= USER_DEFINED_LAYER_BASE_ID);
                clone.setLayerId(this.mLayerId);
                this.mDrawingItemList.add(clone);
            } catch (CloneNotSupportedException e) {
                // An item that cannot be cloned is skipped and the rest are still added.
                e.printStackTrace();
            }
        }
        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, false, mLayerId);
        }
    }

    /**
     * 清空 DrawingLayer 对象中的所有 DrawingItem 对象数据。
     * <p>
     * Remove all DrawingItems from the DrawingLayer instance.
     */
    public void clearDrawingItems() {
        mDrawingItemList.clear();
        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    /**
     * 内部方法，获取指定状态和类型的默认绘图样式 ID。
     * <p>
     * Internal method, gets the default style ID for the given state and media type.
     */
    int getDefaultStyleId(int state, int mediaType) {
        return mStyleIds[RealEnumDrawingItemState.getOrdinal(state)][RealEnumDrawingItemMediaType.getOrdinal(mediaType)];
    }

    /**
     * 获取 DrawingLayer 对象的所有 DrawingItem 对象数据。
     * <p>
     * Get all DrawingItems in the DrawingLayer instance.
     */
    public ArrayList<DrawingItem> getDrawingItems() {
        // The caller gets a snapshot copy, so editing it does not change the layer.
        return new ArrayList<>(mDrawingItemList);
    }

    /**
     * 获取 DrawingLayer 对象的 ID。
     * <p>
     * Get the ID of the DrawingLayer instance.
     */
    public int getId() {
        return mLayerId;
    }

    /**
     * 获取 DrawingLayer 对象的可见性。
     * <p>
     * Get the visibility of the DrawingLayer instance.
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 通知监听者重新计算 DrawingItem 的绘图区域。
     * <p>
     * Notify the listener to recompute the drawing area of the items.
     */
    void resetItemsDrawingArea() {
        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    /**
     * 用新的 DrawingItem 数据更新 DrawingLayer 对象中的数据。
     * <p>
     * Update data of the DrawingLayer instance using new DrawingItem data.
     */
    public void setDrawingItems(ArrayList<DrawingItem> drawingItems) {
        // The list is cleared even when the argument is null, so passing null empties the layer.
        this.mDrawingItemList.clear();

        if (drawingItems == null) {
            if (mListener != null) {
                mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
            }
            return;
        }

        for (final DrawingItem drawingItem : drawingItems) {
            try {
                final DrawingItem clone = drawingItem.clone();
                clone.setOnUserDefinedLayer(this.mLayerId >= USER_DEFINED_LAYER_BASE_ID);
                clone.setLayerId(this.mLayerId);
                this.mDrawingItemList.add(clone);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    void setListener(DrawingListener listener) {
        mListener = listener;
        // The flag stays true even if the listener passed in is null.
        ifHasListener = true;
    }

    /**
     * 设置 DrawingLayer 对象的可见性。可见性在重绘时会起作用。
     * <p>
     * Set the visibility of the DrawingLayer instance, it works when the drawing is redrawn.
     */
    public void setVisible(boolean mIsVisible) {
        this.mIsVisible = mIsVisible;
        if (mListener != null) {
            mListener.onDrawingItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    /**
     * clearCache tells the listener whether cached drawing data for the layer must be thrown away.
     * The list passed is the live list, not a copy.
     */
    interface DrawingListener {
        void onDrawingItemsChanged(CopyOnWriteArrayList<DrawingItem> drawingItemList, boolean clearCache, int layerId);
    }
}
