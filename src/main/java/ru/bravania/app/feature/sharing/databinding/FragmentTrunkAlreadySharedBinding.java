/*
 * Holds the views of fragment_trunk_already_shared.xml as non-null public fields, plus a slot for
 * the view model. The subclass implements setViewModel, which stores the model and schedules a
 * rebind. That rebind fills the description, expiration and link texts from the model's trunk link
 * and wires the share and close-access buttons. getViewModel returns the stored model.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_trunk_already_shared.xml; FragmentTrunkAlreadySharedBindingImpl binds them.
 */
public abstract class FragmentTrunkAlreadySharedBinding extends ViewDataBinding {
    /**
     * Its click listener calls the view model's onCloseAccessClick after a rebind, and is cleared
     * when no model is set.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton closeAccess;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    /**
     * Filled through SharingBindingKt.setAccessTime from the link's expiration date, but only when
     * a link value exists.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView expiration;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView link;

    /**
     * A click calls onShareClick on the view model captured at the last rebind.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton share;

    /**
     * No binding writes to this view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel mViewModel;

    /**
     * Arguments must follow the field order listed here. The subclass passes 1 observable slot,
     * used for the trunk link LiveData.
     */
    protected FragmentTrunkAlreadySharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton closeAccess,
        androidx.appcompat.widget.AppCompatTextView description,
        androidx.appcompat.widget.AppCompatTextView expiration,
        androidx.appcompat.widget.AppCompatTextView link,
        com.google.android.material.button.MaterialButton share,
        androidx.appcompat.widget.AppCompatTextView title,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeAccess = closeAccess;
        this.description = description;
        this.expiration = expiration;
        this.link = link;
        this.share = share;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel viewModel);

    /**
     * Null until setViewModel runs.
     */
    @Nullable
    public ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel getViewModel() {
        return mViewModel;
    }
}
