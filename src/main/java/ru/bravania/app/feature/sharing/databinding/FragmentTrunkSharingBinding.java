/*
 * Abstract data-binding base for the trunk sharing layout. It holds final references to six views
 * and the bindable view model that FragmentTrunkSharingBindingImpl reads. The subclass finds the
 * views and passes them up through the protected constructor. setViewModel stays abstract so the
 * subclass can mark the view model dirty and schedule a rebind. getViewModel just returns the
 * stored field.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_trunk_sharing.xml; FragmentTrunkSharingBindingImpl binds them.
 */
public abstract class FragmentTrunkSharingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton allowAccess;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView expirationTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView expirationTitle;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText name;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Written only through the subclass's setViewModel and read by getViewModel and
     * executeBindings. It is null until a view model is set.
     */
    @Bindable
    protected ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel mViewModel;

    /**
     * _localFieldCount is how many observable sources the subclass may register. The
     * implementation passes 2 here, one for each of the two LiveData values it watches.
     */
    protected FragmentTrunkSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton allowAccess,
        androidx.appcompat.widget.AppCompatTextView expirationTime,
        androidx.appcompat.widget.AppCompatTextView expirationTitle,
        com.google.android.material.textfield.TextInputEditText name,
        com.google.android.material.textfield.TextInputLayout nameLayout,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowAccess = allowAccess;
        this.expirationTime = expirationTime;
        this.expirationTitle = expirationTitle;
        this.name = name;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must store the value in mViewModel and request a rebind, or the views keep
     * their old texts and listeners.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel getViewModel() {
        return mViewModel;
    }
}
