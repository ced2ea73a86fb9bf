/*
 * Holds the profile-editing screen's views and its EditProfileViewModel variable. The views are
 * name, surname, patronymic and company fields, each with its TextInputLayout, plus a toolbar.
 * FragmentEditProfileBindingImpl passes the inflated views to the constructor and implements
 * setViewModel. That setter stores the model, marks it dirty and schedules a rebind, while
 * getViewModel simply returns the stored field.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_edit_profile.xml; FragmentEditProfileBindingImpl binds them.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText companyEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout companyLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText nameEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText patronymicEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout patronymicLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText surnameEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout surnameLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel mViewModel;

    /**
     * Each view is stored exactly as passed, in parameter order, with no null check.
     * FragmentEditProfileBindingImpl passes 1 as _localFieldCount, because it watches only the
     * profile LiveData.
     */
    protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.textfield.TextInputEditText companyEdit,
        com.google.android.material.textfield.TextInputLayout companyLayout,
        com.google.android.material.textfield.TextInputEditText nameEdit,
        com.google.android.material.textfield.TextInputLayout nameLayout,
        com.google.android.material.textfield.TextInputEditText patronymicEdit,
        com.google.android.material.textfield.TextInputLayout patronymicLayout,
        com.google.android.material.textfield.TextInputEditText surnameEdit,
        com.google.android.material.textfield.TextInputLayout surnameLayout,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyEdit = companyEdit;
        this.companyLayout = companyLayout;
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
        this.patronymicEdit = patronymicEdit;
        this.patronymicLayout = patronymicLayout;
        this.surnameEdit = surnameEdit;
        this.surnameLayout = surnameLayout;
        this.toolbar = toolbar;
    }

    /**
     * The implementation must write mViewModel, because getViewModel reads only that field and
     * executeBindings reads the model from it.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel getViewModel() {
        return mViewModel;
    }
}
