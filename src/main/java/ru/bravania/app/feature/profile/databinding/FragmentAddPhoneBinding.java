/*
 * Exposes the views of fragment_add_phone as final public fields, each set once in the
 * constructor, plus a nullable AddPhoneViewModel slot marked @Bindable. getViewModel returns
 * mViewModel as stored, and it stays null until FragmentAddPhoneBindingImpl's setViewModel assigns
 * it. That setter also marks the binding dirty and schedules a rebind.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_add_phone.xml; FragmentAddPhoneBindingImpl binds them.
 */
public abstract class FragmentAddPhoneBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton addPhone;

    @NonNull
    public final android.widget.ImageView importContactsIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView newPhoneDescription;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The field is protected, so the subclass writes it directly, while outside code goes through
     * getViewModel and setViewModel.
     */
    @Bindable
    protected ru.bravania.app.feature.profile.contacts.AddPhoneViewModel mViewModel;

    /**
     * Arguments are positional: FragmentAddPhoneBindingImpl passes bindings[6], [5], [2], [4], [3]
     * and [1] in this order. Any reordering of these parameters must be matched there, or the
     * fields will point at the wrong views.
     */
    protected FragmentAddPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton addPhone,
        android.widget.ImageView importContactsIcon,
        androidx.appcompat.widget.AppCompatTextView newPhoneDescription,
        com.google.android.material.textfield.TextInputEditText phoneEdit,
        com.google.android.material.textfield.TextInputLayout phoneLayout,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhone = addPhone;
        this.importContactsIcon = importContactsIcon;
        this.newPhoneDescription = newPhoneDescription;
        this.phoneEdit = phoneEdit;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.AddPhoneViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.contacts.AddPhoneViewModel getViewModel() {
        return mViewModel;
    }
}
