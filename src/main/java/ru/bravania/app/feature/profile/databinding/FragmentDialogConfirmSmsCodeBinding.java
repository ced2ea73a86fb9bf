/*
 * Holds the views of an SMS-code confirmation dialog: a title, a code field with its layout, and
 * accept and close texts. It also holds two variables, a Long contact id and a ContactsViewModel.
 * Subclasses supply the views through the constructor and implement both setters. Each getter
 * simply returns its protected field.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_dialog_confirm_sms_code.xml; FragmentDialogConfirmSmsCodeBindingImpl binds them.
 */
public abstract class FragmentDialogConfirmSmsCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView accept;

    @NonNull
    public final android.widget.TextView close;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout codeInput;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Boxed Long, so the id is null until setContactId stores one.
     */
    @Bindable
    protected Long mContactId;

    /**
     * Shares the ContactsViewModel type that the contacts screen binding holds.
     */
    @Bindable
    protected ru.bravania.app.feature.profile.contacts.ContactsViewModel mViewModel;

    /**
     * Views are stored as passed, with no null check. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FragmentDialogConfirmSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView accept,
        android.widget.TextView close,
        com.google.android.material.textfield.TextInputEditText codeEdit,
        com.google.android.material.textfield.TextInputLayout codeInput,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.close = close;
        this.codeEdit = codeEdit;
        this.codeInput = codeInput;
        this.title = title;
    }

    /**
     * Implementations must write mContactId, because getContactId reads only that field.
     */
    public abstract void setContactId(@Nullable Long contactId);

    @Nullable
    public Long getContactId() {
        return mContactId;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.contacts.ContactsViewModel getViewModel() {
        return mViewModel;
    }
}
