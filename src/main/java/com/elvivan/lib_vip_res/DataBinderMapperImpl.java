/*
 * Answers data-binding lookups for this package, which maps no layouts of its own. Both
 * getDataBinder overloads return null unless a layout flagged in tagRequiredLayouts reaches them
 * with an untagged view, and in that case they throw. getLayoutId resolves tags through
 * LayoutIds.layoutIdMap, convertBrIdToString reads BrIds.brIdNames, and collectDependencies
 * returns the mappers to consult next.
 */
package com.elvivan.lib_vip_res;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl  extends DataBinderMapper{
    /**
     * Layout ids mapped to a positive value require a tagged root view. SparseIntArray.get returns
     * 0 for ids never added, so such layouts pass the check.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,View view,int layoutId) {
        if(0 < tagRequiredLayouts.get(layoutId)) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,View[] view,int layoutId) {
        // The null and length checks run before view[0] is read, so a null or empty array returns
        // null instead of failing.
        if(view == null || view.length == 0 || 0 >= tagRequiredLayouts.get(layoutId) || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return BrIds.brIdNames.get(localizedId);
    }

    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }
}
