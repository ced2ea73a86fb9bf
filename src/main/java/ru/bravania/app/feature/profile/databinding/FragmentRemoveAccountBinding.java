/*
 * Holds typed references to the views of one inflated remove-account layout, plus the
 * RemoveAccountViewModel it shows. The constructor takes each view after the subclass has found it
 * and stores it in a final field, so the references are set once. The view model sits in a
 * protected field. The subclass's setter writes that field and getViewModel reads it back, and it
 * stays null until a model is given. The superclass receives the binding component, the root view
 * and the number of observable fields the subclass watches.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_remove_account.xml; FragmentRemoveAccountBindingImpl binds them.
 */
public abstract class FragmentRemoveAccountBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceCondition;

    @NonNull
    public final android.widget.ImageView deviceConditionImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailCondition;

    @NonNull
    public final android.widget.ImageView emailConditionImage;

    @NonNull
    public final com.google.android.material.button.MaterialButton remove;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView removeAccountConditions;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView removeBtnDescription;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView removeDescription;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel mViewModel;

    /**
     * The subclass has already found the views and passes them in alphabetical order of their
     * names. _localFieldCount is how many LiveData fields the subclass observes: the
     * remove-account binding passes 2.
     */
    protected FragmentRemoveAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView deviceCondition,
        android.widget.ImageView deviceConditionImage,
        androidx.appcompat.widget.AppCompatTextView emailCondition,
        android.widget.ImageView emailConditionImage,
        com.google.android.material.button.MaterialButton remove,
        androidx.appcompat.widget.AppCompatTextView removeAccountConditions,
        androidx.appcompat.widget.AppCompatTextView removeBtnDescription,
        androidx.appcompat.widget.AppCompatTextView removeDescription,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCondition = deviceCondition;
        this.deviceConditionImage = deviceConditionImage;
        this.emailCondition = emailCondition;
        this.emailConditionImage = emailConditionImage;
        this.remove = remove;
        this.removeAccountConditions = removeAccountConditions;
        this.removeBtnDescription = removeBtnDescription;
        this.removeDescription = removeDescription;
        this.toolbar = toolbar;
    }

    /**
     * The subclass stores the model, marks its dirty bit and schedules a rebind. A null model is
     * accepted: both icons then show the attention state and the button gets no click listener.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel getViewModel() {
        // Null until setViewModel has given a model, or after it was given null.
        return mViewModel;
    }
}
