package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layout resource ids to their data binding classes. A layout's root view carries
 * the tag "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray layoutIdKeys = new SparseIntArray(4);

  static {
    layoutIdKeys.put(R.layout.constraint, 1);
    layoutIdKeys.put(R.layout.frame, 2);
    layoutIdKeys.put(R.layout.status_bar, 3);
    layoutIdKeys.put(R.layout.transaction_detail, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if("layout/constraint_0".equals(tag)) {
            return new app.databinding.ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for constraint is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/frame_0".equals(tag)) {
            return new app.databinding.FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frame is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/status_bar_0".equals(tag)) {
            return new app.databinding.StatusBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for status_bar is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/transaction_detail_0".equals(tag)) {
            return new app.databinding.TransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * None of these layouts merge several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Bindings here are set through their typed setters and setVariable with fixed numbers, so no
   * binding id has a name to give.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/constraint_0", R.layout.constraint);
      sKeys.put("layout/frame_0", R.layout.frame);
      sKeys.put("layout/status_bar_0", R.layout.status_bar);
      sKeys.put("layout/transaction_detail_0", R.layout.transaction_detail);
    }
  }
}
