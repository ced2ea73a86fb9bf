/*
 * Holds the views of fragment_fsp_access_sharing.xml as non-null public fields, plus a slot for
 * the view model. The subclass implements setViewModel, which stores the model and schedules a
 * rebind. That rebind fills the access time text and sets the allow-access button's click handler.
 * getViewModel returns the stored model.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_fsp_access_sharing.xml; FragmentFspAccessSharingBindingImpl binds them.
 */
public abstract class FragmentFspAccessSharingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accessTime;

    /**
     * Receives the name of the view model's selected interval on each rebind, or null when there
     * is no interval or no model.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessTimeValue;

    /**
     * Its click listener is replaced on each rebind. With no view model it has none.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton allowAccess;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel mViewModel;

    /**
     * Views arrive in the order declared here, not in array order. The subclass passes 1
     * observable slot, used for the selected interval's LiveData.
     */
    protected FragmentFspAccessSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout accessTime,
        androidx.appcompat.widget.AppCompatTextView accessTimeValue,
        com.google.android.material.button.MaterialButton allowAccess,
        androidx.appcompat.widget.AppCompatTextView description,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessTime = accessTime;
        this.accessTimeValue = accessTimeValue;
        this.allowAccess = allowAccess;
        this.description = description;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel viewModel);

    /**
     * Null until a view model is set.
     */
    @Nullable
    public ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModel getViewModel() {
        return mViewModel;
    }
}
