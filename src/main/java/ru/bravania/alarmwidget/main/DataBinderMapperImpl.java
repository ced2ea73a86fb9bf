/*
 * Resolves data binding for this module's single layout by mapping layout resource ids and
 * root-view tags to the binding implementation, and property ids to names. getDataBinder turns a
 * layout id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag,
 * then builds the binding. getLayoutId and convertBrIdToString answer the reverse lookups from
 * holder tables that load on first use. Layouts owned by other modules are handled by the mappers
 * returned from collectDependencies.
 */
package ru.bravania.alarmwidget.main;

import androidx.databinding.DataBinderMapper;

/**
 * DataBinderMapper implementation for ru.bravania.alarmwidget.main
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final int LAYOUT_ALARMWIDGETINITLAYOUT = 1;

    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_widget_init_layout, LAYOUT_ALARMWIDGETINITLAYOUT);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so local numbers start at 1. A result
        // of 0 means the layout is not from this module, and the method falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ALARMWIDGETINITLAYOUT: {
                    // The tag must match exactly: a view tagged layout/alarm_widget_init_layout_1
                    // is rejected with IllegalArgumentException rather than returning null.
                    if ("layout/alarm_widget_init_layout_0".equals(tag)) {
                        return new ru.bravania.alarmwidget.main.databinding.AlarmWidgetInitLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alarm_widget_init_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Even for a known layout, this only validates the first view's tag and returns null,
        // since no case builds a binding from several root views.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No multi-view bindings in this module
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id yields null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ru.bravania.alarmwidget.common.android.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/alarm_widget_init_layout_0", R.layout.alarm_widget_init_layout);
        }
    }
}
