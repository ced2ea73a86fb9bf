/*
 * Exposes the RecyclerView of fragment_xml_groups and holds an XmlGroupsViewModel for the layout.
 * The static inflate and bind overloads produce the binding from a LayoutInflater or from an
 * existing view, with the default component when none is passed. The subclass stores the model
 * through setViewModel, and getViewModel reads it back.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * A group's fields.
 */
public abstract class FragmentXmlGroupsBinding extends ViewDataBinding {
    /**
     * Nothing in the binding sets an adapter or items on it, so the caller must fill it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.groups.XmlGroupsViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, since it observes nothing.
     */
    protected FragmentXmlGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * The subclass only stores the model; setting it does not update any view.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.groups.XmlGroupsViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.groups.XmlGroupsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentXmlGroupsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so one set through DataBindingUtil.setDefaultComponent
        // applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentXmlGroupsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no effect. The cast relies on the lookup for
        // this layout id.
        return (FragmentXmlGroupsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xml_groups, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentXmlGroupsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentXmlGroupsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return (FragmentXmlGroupsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xml_groups, null, false, component);
    }
    @NonNull
    public static FragmentXmlGroupsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentXmlGroupsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must come from fragment_xml_groups, since the cast depends on that layout id.
        return (FragmentXmlGroupsBinding)bind(component, view, R.layout.fragment_xml_groups);
    }
}
