/*
 * Data-binding mapper for a module with no bound layouts of its own. Its layout-id and tag tables
 * are empty, so it never returns a binding, and it lists ten other modules' mappers as
 * dependencies. Its only BR name is id 0, mapped to "_all".
 */
package com.elvivan.lib_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for any layout id and the tag checks below never throw.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> list = new ArrayList<>(10);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.dylanc.tracker.DataBinderMapperImpl());
    list.add(new com.dylanc.viewbinding.DataBinderMapperImpl());
    list.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    list.add(new com.elvivan.export_module_servicecenter.DataBinderMapperImpl());
    list.add(new com.elvivan.module.common_new.DataBinderMapperImpl());
    list.add(new me.charity.alipay.DataBinderMapperImpl());
    list.add(new me.charity.core.DataBinderMapperImpl());
    list.add(new me.charity.third.base.DataBinderMapperImpl());
    list.add(new me.charity.wx.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for unknown ids, so only 0 yields a name.
    return BrIdNames.NAMES.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A bound layout needs its root view tagged
    if (LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout; with IDS empty, every other tag does too.
    if (tag == null) {
      return 0;
    }
    Integer integer = LayoutIdsByTag.IDS.get(tag);
    if (integer == null) {
      return 0;
    }
    return integer;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checks for a null or empty array before reading views[0]; only the first view's tag is
    // tested.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class LayoutIdsByTag {
    public static final HashMap<String, Integer> IDS = new HashMap<>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> NAMES = new SparseArray<>(1);

    static {
      // Id 0 is the catch-all "_all" entry and the sole name in this module.
      NAMES.put(0, "_all");
    }
  }
}
