/*
 * Maps the two barcode layouts to their data binding classes for the androidx data binding
 * framework. layoutIdKeys turns a layout resource id into a local case number, and getDataBinder
 * switches on that number. The root view's tag must then equal "layout/<name>_0" before a binding
 * is built. getLayoutId and convertBrIdToString answer the reverse lookups from tag strings and
 * binding ids, and collectDependencies names two further mappers to consult.
 */
package com.zennetec.barcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zennetec.mobilesky.R;

import databinding.BarcodeActivityBinding;
import databinding.BarcodeFragmentQrScannerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means the layout is not handled by this mapper.
   */
  private static final SparseIntArray layoutIdKeys = new SparseIntArray(2);
  
  static {
    layoutIdKeys.put(R.layout.barcode_activity_barcode, 1);
    layoutIdKeys.put(R.layout.barcode_fragment_qr_scanner, 2);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered above yields 0 here; the method then skips straight to the end
    // and returns null.
    int localizedLayoutId = layoutIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // A tag that does not match throws instead of returning null, so a view inflated from
          // some other layout is never bound with the wrong class.
          if("layout/barcode_activity_barcode_0".equals(tag)) {
            return new BarcodeActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for barcode_activity_barcode is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/barcode_fragment_qr_scanner_0".equals(tag)) {
            return new BarcodeFragmentQrScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for barcode_fragment_qr_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // In this multi-view form every registered layout still ends in null; the only effect is that
    // a registered layout whose first view has no tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag such as "layout/other_0" gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids other than 0, 1 and 2 give null from SparseArray.get.
    return InnerBrLookup.sKeys.get(id);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "themeColors");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/barcode_activity_barcode_0", R.layout.barcode_activity_barcode);
      sKeys.put("layout/barcode_fragment_qr_scanner_0", R.layout.barcode_fragment_qr_scanner);
    }
  }

}
