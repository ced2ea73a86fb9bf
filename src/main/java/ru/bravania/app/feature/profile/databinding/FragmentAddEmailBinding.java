/*
 * Exposes the views of fragment_add_email as final public fields, each set once in the
 * constructor, plus a nullable AddEmailViewModel slot marked @Bindable. getViewModel returns
 * mViewModel as stored, which is null until a subclass assigns it. setViewModel is abstract, so
 * the concrete binding decides how an assignment reaches the views.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_add_email.xml; FragmentAddEmailBindingImpl binds them.
 */
public abstract class FragmentAddEmailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button addEmail;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addEmailTitle;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailEdit;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView newEmailDescription;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The field is protected, so subclasses write it directly, while outside code goes through
     * getViewModel and setViewModel.
     */
    @Bindable
    protected ru.bravania.app.feature.profile.contacts.AddEmailViewModel mViewModel;

    /**
     * Views are matched by position only. addEmailTitle and newEmailDescription share a type, so
     * swapping them would still build and would silently point each field at the other view.
     */
    protected FragmentAddEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button addEmail,
        androidx.appcompat.widget.AppCompatTextView addEmailTitle,
        com.google.android.material.textfield.TextInputEditText emailEdit,
        com.google.android.material.textfield.TextInputLayout emailLayout,
        androidx.appcompat.widget.AppCompatTextView newEmailDescription,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEmail = addEmail;
        this.addEmailTitle = addEmailTitle;
        this.emailEdit = emailEdit;
        this.emailLayout = emailLayout;
        this.newEmailDescription = newEmailDescription;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.AddEmailViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.contacts.AddEmailViewModel getViewModel() {
        return mViewModel;
    }
}
