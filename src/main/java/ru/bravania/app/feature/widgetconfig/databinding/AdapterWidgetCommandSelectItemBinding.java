/*
 * Typed binding for one command row of the widget command select list. It holds a single bindable
 * ItemCommand. CommandSelectAdapter sets that item on each bind, and the concrete subclass
 * implements setItem to carry it to the views. The static inflate and bind overloads all end in
 * the data binding library, keyed by this layout's id.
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
 * Base binding for adapter_widget_command_select_item: one command row of the command select dialog.
 */
public abstract class AdapterWidgetCommandSelectItemBinding extends ViewDataBinding {

    /**
     * Null until setItem first runs; the Bindable mark gives this property an id that change
     * notification can use.
     */
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand mItem;

    protected AdapterWidgetCommandSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The parameter is nullable, so a row may be cleared; CommandSelectAdapter passes the item at
     * the holder's position.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand item);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand getItem() {
        return mItem;
    }

    @NonNull
    public static AdapterWidgetCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterWidgetCommandSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_command_select_item, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterWidgetCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // CommandSelectAdapter does not call these overloads: it uses DataBindingUtil.inflate with
        // the same layout id and the RecyclerView as parent.
        return ViewDataBinding.<AdapterWidgetCommandSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_command_select_item, null, false, component);
    }
    public static AdapterWidgetCommandSelectItemBinding bind(@NonNull View view) {
        // Wraps a row view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterWidgetCommandSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterWidgetCommandSelectItemBinding)bind(component, view, R.layout.adapter_widget_command_select_item);
    }
}
