/*
 * Data binding for this module is resolved through lookup tables, and all of them except the
 * single BR entry are empty. So getDataBinder returns null once its tag check passes, getLayoutId
 * yields 0 for every tag, and convertBrIdToString knows only id 0. collectDependencies hands the
 * base adapters mapper to the framework.
 */
package com.fenvevik.devicesync;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequiredIds;
  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table this check never
    // throws.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns early, before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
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
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for unknown ids; for example, 0 maps to "_all" and 5 maps to
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not in the map yields 0 instead of unboxing null, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys;
    static {
      sKeys = new SparseArray<String>(1);
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;
    static {
      sKeys = new HashMap<String, Integer>(0);
    }
  }
}
