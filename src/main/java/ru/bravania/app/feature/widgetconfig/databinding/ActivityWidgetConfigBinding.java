/*
 * Typed access to the widget configuration activity layout: it holds the fragment container view
 * and offers static inflate and bind entry points. Each undeprecated overload passes the default
 * binding component to its deprecated twin, which hands this layout's id to the data binding
 * library; the library then returns the concrete binding for that layout.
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
 * Base binding for activity_widget_config: the host of the widget configuration navigation graph, with no variables.
 */
public abstract class ActivityWidgetConfigBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and final, so callers can use it without a null check once
     * a binding exists.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostWidgetConfig;

    /**
     * Subclasses pass in the container they located; the local field count is the number of
     * observed fields and goes straight to the base class.
     */
    protected ActivityWidgetConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostWidgetConfig
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostWidgetConfig = navHostWidgetConfig;
    }

    @NonNull
    public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWidgetConfigBinding>inflateInternal(inflater, R.layout.activity_widget_config, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is inflated unattached, so the caller must add getRoot() to a
        // window or view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWidgetConfigBinding>inflateInternal(inflater, R.layout.activity_widget_config, null, false, component);
    }
    public static ActivityWidgetConfigBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWidgetConfigBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWidgetConfigBinding)bind(component, view, R.layout.activity_widget_config);
    }
}
