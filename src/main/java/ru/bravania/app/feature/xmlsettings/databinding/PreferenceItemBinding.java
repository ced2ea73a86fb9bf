/*
 * Exposes the four views of R.layout.preference_item as public final fields and gives static ways
 * to get a binding, either by inflating that layout or by binding a view already inflated from it.
 * Each overload ends in ViewDataBinding.inflateInternal or bind with the preference_item id and
 * casts the returned ViewDataBinding to this type. The overloads without a component pass
 * DataBindingUtil's default component, so callers need not use the deprecated forms.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * A group row of the forms list: its name, the mark of unsaved edits and its users.
 */
public abstract class PreferenceItemBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View selectedPane;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView user;

    /**
     * The local field count goes unchanged to ViewDataBinding, which sizes its slots for observed
     * fields by it.
     */
    protected PreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View selectedPane
        , android.widget.TextView summary
        , android.widget.TextView title
        , android.widget.TextView user
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedPane = selectedPane;
        this.summary = summary;
        this.title = title;
        this.user = user;
    }
    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters, as in LayoutInflater.
     */
    @NonNull
    public static PreferenceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreferenceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item, root, attachToRoot, component);
    }
    @NonNull
    public static PreferenceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PreferenceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item, null, false, component);
    }
    /**
     * Binds a view already inflated from preference_item instead of inflating a new one.
     */
    @NonNull
    public static PreferenceItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PreferenceItemBinding)bind(component, view, R.layout.preference_item);
    }
}
