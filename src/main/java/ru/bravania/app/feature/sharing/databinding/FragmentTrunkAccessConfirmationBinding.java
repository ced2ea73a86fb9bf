/*
 * Holds the two buttons, the message text and the toolbar of
 * fragment_trunk_access_confirmation.xml as non-null public fields. No view model slot exists, so
 * the subclass binds no data and only runs the rebind cycle.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_trunk_access_confirmation.xml; FragmentTrunkAccessConfirmationBindingImpl binds them.
 */
public abstract class FragmentTrunkAccessConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton accept;

    @NonNull
    public final com.google.android.material.button.MaterialButton cancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass passes 0 observable slots, and the views are assigned in declaration order.
     */
    protected FragmentTrunkAccessConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton accept,
        com.google.android.material.button.MaterialButton cancel,
        androidx.appcompat.widget.AppCompatTextView message,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.cancel = cancel;
        this.message = message;
        this.toolbar = toolbar;
    }
}
