/*
 * Gives typed access to the RecyclerView of the multi-select layout. The layout binds no
 * variables, so there is no model field or setter. Callers get an instance from inflate, which
 * inflates R.layout.fragment_multi_select, or from bind on an existing view; the default component
 * is used when none is given.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for fragment_multi_select: the list of options.
 */
public abstract class FragmentMultiSelectBinding extends ViewDataBinding {
    /**
     * The only view exposed. Nothing in the binding sets an adapter or items on it, so the caller
     * must fill it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing observable is bound.
     */
    protected FragmentMultiSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static FragmentMultiSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no effect. The cast relies on the lookup for
        // this layout id.
        return (FragmentMultiSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_select, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMultiSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller adds the returned root to a container.
        return (FragmentMultiSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_select, null, false, component);
    }
    @NonNull
    public static FragmentMultiSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiSelectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must come from fragment_multi_select, since the cast depends on that layout id.
        return (FragmentMultiSelectBinding)bind(component, view, R.layout.fragment_multi_select);
    }
}
