/*
 * Abstract binding for alarm_widget_init_layout, a layout with no named views and no variables. It
 * offers only the static inflate and bind entry points. Each of them ends in ViewDataBinding,
 * which uses the layout id to create the concrete subclass.
 */
package ru.bravania.alarmwidget.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.main.R;

public abstract class AlarmWidgetInitLayoutBinding extends ViewDataBinding {

    /**
     * There are no views or variables to keep, so only the base binding state is set up.
     */
    protected AlarmWidgetInitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AlarmWidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlarmWidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AlarmWidgetInitLayoutBinding>inflateInternal(inflater, R.layout.alarm_widget_init_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AlarmWidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlarmWidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root element's layout params are not resolved.
        return ViewDataBinding.<AlarmWidgetInitLayoutBinding>inflateInternal(inflater, R.layout.alarm_widget_init_layout, null, false, component);
    }

    public static AlarmWidgetInitLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlarmWidgetInitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // R.layout.alarm_widget_init_layout selects the binding class for view, and the result is
        // cast to this type.
        return (AlarmWidgetInitLayoutBinding)bind(component, view, R.layout.alarm_widget_init_layout);
    }
}
