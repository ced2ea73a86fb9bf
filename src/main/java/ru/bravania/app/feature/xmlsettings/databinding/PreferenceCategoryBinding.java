/*
 * Gives typed access to the title TextView of the preference_category layout, which binds no
 * variables. The static inflate overloads inflate that layout from a LayoutInflater, optionally
 * into a parent. The bind overloads wrap a view already inflated from that layout. Without an
 * explicit component, they use the default one.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * A form's header row.
 */
public abstract class PreferenceCategoryBinding extends ViewDataBinding {
    /**
     * The binding writes nothing to this view; its text must be set by whoever holds the binding.
     */
    @NonNull
    public final android.widget.TextView title;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing is observed.
     */
    protected PreferenceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    @NonNull
    public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so one set through DataBindingUtil.setDefaultComponent
        // applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no effect. The cast relies on the lookup for
        // this layout id.
        return (PreferenceCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_category, root, attachToRoot, component);
    }
    @NonNull
    public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller attaches the returned root.
        return (PreferenceCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_category, null, false, component);
    }
    @NonNull
    public static PreferenceCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must come from preference_category, since the cast depends on that layout id.
        return (PreferenceCategoryBinding)bind(component, view, R.layout.preference_category);
    }
}
