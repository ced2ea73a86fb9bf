/*
 * Holds the devices RecyclerView and title view of fragment_widget_dialog_select_device, plus the
 * SelectDeviceViewModel its expressions read. DeviceSelectActivity gets a concrete instance
 * through DataBindingUtil.setContentView, assigns the view model and fills devices with a
 * DeviceSelectAdapter. The static inflate and bind overloads all end in ViewDataBinding calls with
 * this layout id. They use DataBindingUtil's default component when none is given.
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
 * Base binding for fragment_widget_dialog_select_device: the device select dialog opened from the widget.
 */
public abstract class FragmentWidgetDialogSelectDeviceBinding extends ViewDataBinding {

    /**
     * DeviceSelectActivity sets a DeviceSelectAdapter here, and its rows come from the view
     * model's devices list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView devices;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView selectDeviceTitle;
    /**
     * getViewModel reads this field back and returns null until a view model is assigned.
     */
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel mViewModel;

    /**
     * Stores the two views that the subclass located in the inflated tree. _localFieldCount goes
     * to ViewDataBinding, which tracks that many observable fields.
     */
    protected FragmentWidgetDialogSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView devices
        , androidx.appcompat.widget.AppCompatTextView selectDeviceTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devices = devices;
        this.selectDeviceTitle = selectDeviceTitle;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root is used only for layout
     * parameters.
     */
    @NonNull
    public static FragmentWidgetDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetDialogSelectDeviceBinding>inflateInternal(inflater, R.layout.fragment_widget_dialog_select_device, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWidgetDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetDialogSelectDeviceBinding>inflateInternal(inflater, R.layout.fragment_widget_dialog_select_device, null, false, component);
    }
    /**
     * Binds a view tree already inflated from this layout instead of creating a new one.
     */
    public static FragmentWidgetDialogSelectDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWidgetDialogSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWidgetDialogSelectDeviceBinding)bind(component, view, R.layout.fragment_widget_dialog_select_device);
    }
}
