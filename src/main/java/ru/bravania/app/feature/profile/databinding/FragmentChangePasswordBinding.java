/*
 * Holds the change-password screen's views and its ChangePasswordViewModel variable as typed
 * fields, so callers need no lookups by id. There are three password fields, each with its layout,
 * plus a button and a toolbar. FragmentChangePasswordBindingImpl passes the inflated views to the
 * constructor and implements setViewModel. That setter stores the model in mViewModel and
 * schedules a rebind. getViewModel returns that field, which is null until a model is set.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_change_password.xml; FragmentChangePasswordBindingImpl binds them.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton changePassword;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText newPasswordEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout newPasswordLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText oldPasswordEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout oldPasswordLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText repeatPasswordEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout repeatPasswordLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.profile.password.ChangePasswordViewModel mViewModel;

    /**
     * Every view is stored exactly as passed, with no null check. _localFieldCount tells
     * ViewDataBinding how many observable sources a subclass may register.
     * FragmentChangePasswordBindingImpl passes 3, one for each validation LiveData.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton changePassword,
        com.google.android.material.textfield.TextInputEditText newPasswordEdit,
        com.google.android.material.textfield.TextInputLayout newPasswordLayout,
        com.google.android.material.textfield.TextInputEditText oldPasswordEdit,
        com.google.android.material.textfield.TextInputLayout oldPasswordLayout,
        com.google.android.material.textfield.TextInputEditText repeatPasswordEdit,
        com.google.android.material.textfield.TextInputLayout repeatPasswordLayout,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePassword = changePassword;
        this.newPasswordEdit = newPasswordEdit;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordEdit = oldPasswordEdit;
        this.oldPasswordLayout = oldPasswordLayout;
        this.repeatPasswordEdit = repeatPasswordEdit;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must write the value into mViewModel, because getViewModel reads nothing
     * else.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.password.ChangePasswordViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.password.ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }
}
