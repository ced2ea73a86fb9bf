/*
 * Exposes the five views of R.layout.preference_item_switch, among them a SwitchCompat, as public
 * final fields, and provides static factories that inflate that layout or bind a view already
 * inflated from it. Every factory reaches ViewDataBinding.inflateInternal or bind with the
 * preference_item_switch id and casts the returned binding to this type. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * A field row with a switch that shows the field's on or off value; a tap on the row flips it.
 */
public abstract class PreferenceItemSwitchBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View selectedPane;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView user;
    /**
     * Typed as SwitchCompat, so the view with this id must be one, or the concrete binding's cast
     * throws.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchItem;

    /**
     * The local field count is forwarded to ViewDataBinding, which uses it to size its
     * observed-field slots.
     */
    protected PreferenceItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View selectedPane
        , android.widget.TextView summary
        , android.widget.TextView title
        , android.widget.TextView user
        , androidx.appcompat.widget.SwitchCompat switchItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedPane = selectedPane;
        this.summary = summary;
        this.title = title;
        this.user = user;
        this.switchItem = switchItem;
    }
    /**
     * With attachToRoot true the row joins root; with false root only provides layout parameters.
     */
    @NonNull
    public static PreferenceItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreferenceItemSwitchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_switch, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no container layout parameters are applied.
     */
    @NonNull
    public static PreferenceItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PreferenceItemSwitchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_switch, null, false, component);
    }
    /**
     * Binds a view already inflated from preference_item_switch rather than inflating a new one.
     */
    @NonNull
    public static PreferenceItemSwitchBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemSwitchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PreferenceItemSwitchBinding)bind(component, view, R.layout.preference_item_switch);
    }
}
