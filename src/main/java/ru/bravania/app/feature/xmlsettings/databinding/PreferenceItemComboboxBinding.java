/*
 * Exposes the selectedPane view and the AppCompatTextView title of
 * R.layout.preference_item_combobox, and provides static ways to inflate that layout or bind a
 * view already inflated from it. Every path ends in ViewDataBinding.inflateInternal or bind with
 * the preference_item_combobox id and casts the returned binding to this type. Overloads without a
 * component pass DataBindingUtil's default one.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for preference_item_combobox: an option's name and the mark of the selected one.
 */
public abstract class PreferenceItemComboboxBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View selectedPane;
    /**
     * Typed as AppCompatTextView, so the view with this id in the layout must be one, or the
     * concrete binding's cast fails.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Stores the views handed over by the concrete binding; the local field count goes straight to
     * ViewDataBinding.
     */
    protected PreferenceItemComboboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View selectedPane
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedPane = selectedPane;
        this.title = title;
    }
    /**
     * attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
     */
    @NonNull
    public static PreferenceItemComboboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemComboboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreferenceItemComboboxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_combobox, root, attachToRoot, component);
    }
    @NonNull
    public static PreferenceItemComboboxBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemComboboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PreferenceItemComboboxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_combobox, null, false, component);
    }
    @NonNull
    public static PreferenceItemComboboxBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed Object and is passed to bind together with the layout id.
     */
    @NonNull
    @Deprecated
    public static PreferenceItemComboboxBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PreferenceItemComboboxBinding)bind(component, view, R.layout.preference_item_combobox);
    }
}
