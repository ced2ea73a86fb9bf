/*
 * Typed binding for one device row of the widget device select list. It holds a single bindable
 * ItemDevice and exposes no views by id, so callers reach the row only through getRoot(). The
 * concrete subclass implements setItem to carry the device to the views. The static inflate and
 * bind overloads all end in the data binding library, keyed by this layout's id.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.widgetconfig.R;

/**
 * Base binding for adapter_widget_device_select_item: one device row of the device select dialog.
 */
public abstract class AdapterWidgetDeviceSelectItemBinding extends ViewDataBinding {

    /**
     * Null until setItem first runs; the Bindable mark gives this property an id for change
     * notification.
     */
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice mItem;

    protected AdapterWidgetDeviceSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The parameter is nullable, so a row may be cleared by passing null.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice item);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice getItem() {
        return mItem;
    }

    @NonNull
    public static AdapterWidgetDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterWidgetDeviceSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_device_select_item, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterWidgetDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is inflated unattached and its layout
        // parameters come from its own root alone.
        return ViewDataBinding.<AdapterWidgetDeviceSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_device_select_item, null, false, component);
    }
    public static AdapterWidgetDeviceSelectItemBinding bind(@NonNull View view) {
        // Wraps a row view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterWidgetDeviceSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterWidgetDeviceSelectItemBinding)bind(component, view, R.layout.adapter_widget_device_select_item);
    }
}
