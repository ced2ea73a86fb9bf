/*
 * Exposes the contacts screen's views as typed final fields, together with the ContactsViewModel
 * variable. These are a list, an empty-state text, three floating action buttons with a background
 * view, and a toolbar. A subclass supplies the inflated views through the constructor and
 * implements setViewModel. getViewModel only returns mViewModel, which stays null until a model is
 * set.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_contacts.xml; FragmentContactsBindingImpl binds them.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptyContacts;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAdd;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAddEmail;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAddPhone;

    @NonNull
    public final android.view.View floatingBg;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.profile.contacts.ContactsViewModel mViewModel;

    protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView emptyContacts,
        com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAdd,
        com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAddEmail,
        com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionAddPhone,
        android.view.View floatingBg,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContacts = emptyContacts;
        this.floatingActionAdd = floatingActionAdd;
        this.floatingActionAddEmail = floatingActionAddEmail;
        this.floatingActionAddPhone = floatingActionAddPhone;
        this.floatingBg = floatingBg;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * How a new model is applied is left to the implementation. getViewModel only sees what the
     * implementation writes into mViewModel.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.contacts.ContactsViewModel getViewModel() {
        return mViewModel;
    }
}
