/*
 * Exposes the five views of R.layout.preference_item_checkbox, a CheckBox and four others, as
 * public final fields, and offers static factories that inflate that layout or bind an existing
 * view of it. All of them go through ViewDataBinding.inflateInternal or bind with the
 * preference_item_checkbox id and cast the result to this type. The forms without a component fill
 * in DataBindingUtil's default component.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * A row with a check box that shows whether its value is chosen.
 */
public abstract class PreferenceItemCheckboxBinding extends ViewDataBinding {
    /**
     * Set once by the constructor in the order of its parameters; the concrete binding supplies
     * each from the view with the matching id.
     */
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.view.View selectedPane;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView user;

    /**
     * _localFieldCount reaches ViewDataBinding unchanged and fixes how many observed fields the
     * binding can track.
     */
    protected PreferenceItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkbox
        , android.view.View selectedPane
        , android.widget.TextView summary
        , android.widget.TextView title
        , android.widget.TextView user
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.selectedPane = selectedPane;
        this.summary = summary;
        this.title = title;
        this.user = user;
    }
    /**
     * attachToRoot true adds the inflated row to root; false uses root only to build layout
     * parameters.
     */
    @NonNull
    public static PreferenceItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreferenceItemCheckboxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_checkbox, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the row is neither attached nor given a
     * container's layout parameters.
     */
    @NonNull
    public static PreferenceItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PreferenceItemCheckboxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preference_item_checkbox, null, false, component);
    }
    /**
     * Binds a view already inflated from preference_item_checkbox rather than inflating a new one.
     */
    @NonNull
    public static PreferenceItemCheckboxBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreferenceItemCheckboxBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PreferenceItemCheckboxBinding)bind(component, view, R.layout.preference_item_checkbox);
    }
}
