/*
 * Maps the module's two data-binding layouts to their binding classes, checking each root view's
 * tag before building one. A layout resource id is first turned into a small local number through
 * layoutIds, and a switch dispatches on that number. LayoutIdHolder gives the reverse lookup from
 * tag string to layout id, and BrIdHolder gives names for binding variable ids.
 * collectDependencies returns three further mappers for layouts outside this module.
 */
package com.zennetec.adaptive_auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zennetec.adaptive_auth.res.AdaptiveAuthLayouts;

import bindings.RegisterDeviceBinding;
import bindings.ScanQrBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(AdaptiveAuthLayouts.adaptive_auth_activity_register_device, 1);
    layoutIds.put(AdaptiveAuthLayouts.adaptive_auth_activity_scan_qr, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout id not registered above gives 0 here and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string; any other value, such as a different trailing
          // index, raises IllegalArgumentException.
          if ("layout/adaptive_auth_activity_register_device_0".equals(tag)) {
            return new RegisterDeviceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adaptive_auth_activity_register_device is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adaptive_auth_activity_scan_qr_0".equals(tag)) {
            return new ScanQrBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adaptive_auth_activity_scan_qr is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays give null before layoutIds is read; for a registered layout only the
    // first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "no layout" value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id returns null, since SparseArray.get returns null for absent keys.
    String localVal = BrIdHolder.brNames.get(localId);
    return localVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennetec.barcode.DataBinderMapperImpl());
    result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initializes a nested holder class only on first access, so these maps are built the
   * first time getLayoutId or convertBrIdToString runs.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brNames = new SparseArray<String>(3);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "themeColors");
      brNames.put(2, "viewModel");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
    static {
      // Keys must match the tag strings checked in getDataBinder; a layout added only here
      // resolves to an id that getDataBinder answers with null.
      layoutIdMap.put("layout/adaptive_auth_activity_register_device_0", AdaptiveAuthLayouts.adaptive_auth_activity_register_device);
      layoutIdMap.put("layout/adaptive_auth_activity_scan_qr_0", AdaptiveAuthLayouts.adaptive_auth_activity_scan_qr);
    }
  }
}
