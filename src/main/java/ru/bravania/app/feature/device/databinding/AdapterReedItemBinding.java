/*
 * Declares the view references and the item variable for a reed sensor row, plus static factories
 * that inflate the adapter_reed_item layout or bind an existing view. Each factory without a
 * binding component delegates to the overload that takes DataBindingUtil's default component. That
 * overload calls ViewDataBinding.inflateInternal or bind and casts the result. A subclass supplies
 * setItem and the binding logic; this class only keeps the views given to its constructor and the
 * item field.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterReedItemBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.Chip chipTemperature;
    @NonNull
    public final com.google.android.material.chip.Chip chipVoltage;
    @NonNull
    public final android.widget.ImageView connectionStatusIcon;
    @NonNull
    public final android.widget.ImageView iconAlarmMove;
    @NonNull
    public final android.widget.ImageView iconAlarmOpen;
    @NonNull
    public final android.widget.ImageView iconMove;
    @NonNull
    public final android.widget.ImageView iconOpen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    /**
     * Holds the item a subclass stores from setItem; getItem returns it as is, so it may be null.
     */
    @Bindable
    protected ru.bravania.app.feature.device.settings.reed.Reed mItem;
    /**
     * Each view argument is stored unchanged in the matching final field; _localFieldCount is
     * forwarded to the base class, which sizes its observed-field tracking from it.
     */
    protected AdapterReedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.Chip chipTemperature
        , com.google.android.material.chip.Chip chipVoltage
        , android.widget.ImageView connectionStatusIcon
        , android.widget.ImageView iconAlarmMove
        , android.widget.ImageView iconAlarmOpen
        , android.widget.ImageView iconMove
        , android.widget.ImageView iconOpen
        , androidx.appcompat.widget.AppCompatTextView name
        , android.widget.LinearLayout statusLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipTemperature = chipTemperature;
        this.chipVoltage = chipVoltage;
        this.connectionStatusIcon = connectionStatusIcon;
        this.iconAlarmMove = iconAlarmMove;
        this.iconAlarmOpen = iconAlarmOpen;
        this.iconMove = iconMove;
        this.iconOpen = iconOpen;
        this.name = name;
        this.statusLayout = statusLayout;
    }
    /**
     * Null is accepted by the signature; how the item reaches the views is left to the subclass.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.reed.Reed Item);
    @Nullable
    public ru.bravania.app.feature.device.settings.reed.Reed getItem() {
        return mItem;
    }
    @NonNull
    public static AdapterReedItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; when attachToRoot is true the inflated row is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterReedItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for adapter_reed_item is of this type.
        return (AdapterReedItemBinding)ViewDataBinding.inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.adapter_reed_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterReedItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the row is not attached anywhere and gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterReedItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, the detached case of the overload above.
        return (AdapterReedItemBinding)ViewDataBinding.inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.adapter_reed_item, null, false, bindingComponent);
    }
    @NonNull
    public static AdapterReedItemBinding bind(@NonNull android.view.View view) {
        // For a view that already holds the adapter_reed_item layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterReedItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast expects view to be the root of an adapter_reed_item layout.
        return (AdapterReedItemBinding)bind(bindingComponent, view, ru.bravania.app.feature.device.R.layout.adapter_reed_item);
    }
}
