/*
 * Exposes the AppCompatTextView tooltip of R.layout.preference_item_tooltip as a public final
 * field, with static methods that inflate that layout or bind a view inflated from it. Each one
 * passes the preference_item_tooltip id to ViewDataBinding.inflateInternal or bind and casts the
 * returned binding to this type. The overloads without a component supply DataBindingUtil's
 * default component.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for preference_item_tooltip: the field's tooltip text.
 */
public abstract class PreferenceItemTooltipBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view a concrete binding found by id.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tooltip;

    /**
     * Forwards the local field count to ViewDataBinding unchanged.
     */
    protected PreferenceItemTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tooltip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltip = tooltip;
    }
    /**
     * attachToRoot true adds the view to root; false uses root only for layout parameters.
     */
    @NonNull
    public static PreferenceItemTooltipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemTooltipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreferenceItemTooltipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_tooltip, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static PreferenceItemTooltipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemTooltipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PreferenceItemTooltipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_tooltip, null, false, component);
    }
    /**
     * Binds a view already inflated from preference_item_tooltip instead of inflating another.
     */
    @NonNull
    public static PreferenceItemTooltipBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemTooltipBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PreferenceItemTooltipBinding)bind(component, view, R.layout.preference_item_tooltip);
    }
}
