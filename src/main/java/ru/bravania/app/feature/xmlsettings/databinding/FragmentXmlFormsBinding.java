/*
 * Holds the one RecyclerView of the fragment_xml_forms layout and the XmlFormsViewModel variable,
 * with static inflate and bind entry points that return a binding for that layout. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

public abstract class FragmentXmlFormsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.forms.XmlFormsViewModel mViewModel;

    /**
     * Stores the RecyclerView found by the subclass; _localFieldCount is passed through to
     * ViewDataBinding.
     */
    protected FragmentXmlFormsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Subclasses decide what a new model does to the views.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.forms.XmlFormsViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.forms.XmlFormsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentXmlFormsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentXmlFormsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentXmlFormsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xml_forms, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentXmlFormsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated; inflates with no parent and no attachment, leaving the caller to place the view.
     */
    @NonNull
    @Deprecated
    public static FragmentXmlFormsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentXmlFormsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xml_forms, null, false, component);
    }
    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentXmlFormsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentXmlFormsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentXmlFormsBinding)bind(component, view, R.layout.fragment_xml_forms);
    }
}
