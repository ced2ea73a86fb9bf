/*
 * Wraps the preference_category_divider layout, which exposes no views and binds no variables, so
 * the binding holds only its root. The inflate overloads inflate that layout with or without a
 * parent. The bind overloads attach to a view already inflated from it. The default component is
 * used when none is given.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * The divider row after a form's groups.
 */
public abstract class PreferenceCategoryDividerBinding extends ViewDataBinding {

    /**
     * Takes no views, since none is exposed; _localFieldCount comes from the subclass.
     */
    protected PreferenceCategoryDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static PreferenceCategoryDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so one set through DataBindingUtil.setDefaultComponent
        // applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no effect. The cast relies on the lookup for
        // this layout id.
        return (PreferenceCategoryDividerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_category_divider, root, attachToRoot, component);
    }
    @NonNull
    public static PreferenceCategoryDividerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless form, again with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller adds the returned root to a container.
        return (PreferenceCategoryDividerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_category_divider, null, false, component);
    }
    @NonNull
    public static PreferenceCategoryDividerBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceCategoryDividerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must come from preference_category_divider, since the cast depends on that layout
        // id.
        return (PreferenceCategoryDividerBinding)bind(component, view, R.layout.preference_category_divider);
    }
}
