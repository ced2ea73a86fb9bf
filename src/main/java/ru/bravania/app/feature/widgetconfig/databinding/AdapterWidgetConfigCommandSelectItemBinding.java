/*
 * Typed binding for one row of the third button command dialog. It exposes the row's radio button
 * and holds a bindable CommandItem. The concrete subclass implements setCmd to carry the item to
 * the views. Lists of these items are compared by CommandsDiffUtil, which treats any change of
 * name or selection as new contents, so such a change rebinds the row through setCmd. All inflate
 * and bind overloads route to the data binding library by this layout's id.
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
 * Base binding for adapter_widget_config_command_select_item: one command row of the third button dialog.
 */
public abstract class AdapterWidgetConfigCommandSelectItemBinding extends ViewDataBinding {

    /**
     * The only view exposed by id; it is final and set once in the constructor, so listeners can
     * be attached without a null check.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton allCommandsButton;
    /**
     * Null until setCmd first runs; the Bindable mark gives the property an id for change
     * notification.
     */
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.commands.dialog.CommandItem mCmd;

    /**
     * The radio button is supplied by the subclass, which locates it in the inflated row.
     */
    protected AdapterWidgetConfigCommandSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton allCommandsButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCommandsButton = allCommandsButton;
    }

    /**
     * The parameter is nullable, so a row may be cleared by passing null.
     */
    public abstract void setCmd(@Nullable ru.bravania.app.feature.widgetconfig.commands.dialog.CommandItem cmd);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.commands.dialog.CommandItem getCmd() {
        return mCmd;
    }

    @NonNull
    public static AdapterWidgetConfigCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetConfigCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<AdapterWidgetConfigCommandSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_config_command_select_item, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterWidgetConfigCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterWidgetConfigCommandSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterWidgetConfigCommandSelectItemBinding>inflateInternal(inflater, R.layout.adapter_widget_config_command_select_item, null, false, component);
    }
    public static AdapterWidgetConfigCommandSelectItemBinding bind(@NonNull View view) {
        // Wraps a row view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterWidgetConfigCommandSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterWidgetConfigCommandSelectItemBinding)bind(component, view, R.layout.adapter_widget_config_command_select_item);
    }
}
