/*
 * Holds the RecyclerView and toolbar of fragment_fsp_access_shared.xml as non-null public fields,
 * plus a slot for the view model. setViewModel is implemented by the subclass: it stores the model
 * and schedules a rebind that feeds the model's list into activeList. getViewModel returns
 * whatever was stored last.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_fsp_access_shared.xml; FragmentFspAccessSharedBindingImpl binds them.
 */
public abstract class FragmentFspAccessSharedBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView activeList;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.sharing.fsp.FspAccessSharedViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the parent tracks. The subclass passes 1,
     * used for the view model's LiveData list.
     */
    protected FragmentFspAccessSharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView activeList,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeList = activeList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.fsp.FspAccessSharedViewModel viewModel);

    /**
     * Returns null until setViewModel has been called, or after it was called with null.
     */
    @Nullable
    public ru.bravania.app.feature.sharing.fsp.FspAccessSharedViewModel getViewModel() {
        return mViewModel;
    }
}
