/*
 * Abstract binding for the access time dialog driven by FspAccessSharingViewModel. It exposes
 * title, cancel and accept texts and a RecyclerView of intervals, and the view model is its single
 * bindable variable. The implementing subclass stores the model in setViewModel and reads it back
 * when it binds. getViewModel returns the field as it stands, which is null before any model is
 * set.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_dialog_access_time_fsp.xml; FragmentDialogAccessTimeFspBindingImpl binds them.
 */
public abstract class FragmentDialogAccessTimeFspBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accept;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Read by the subclass at each pass to fetch the LiveData of interval items.
     */
    @Bindable
    protected ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel mViewModel;

    protected FragmentDialogAccessTimeFspBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView accept,
        androidx.appcompat.widget.AppCompatTextView cancel,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.cancel = cancel;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * The subclass also marks the model bit dirty here and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel getViewModel() {
        return mViewModel;
    }
}
