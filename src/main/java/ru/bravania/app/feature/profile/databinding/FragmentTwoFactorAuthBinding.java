/*
 * Holds typed references to the views of one inflated two-factor screen, plus the
 * TwoFactorViewModel it shows. The constructor stores each view, as passed by the subclass, in a
 * final field, so the references never change after construction. The view model is kept in a
 * protected field. The abstract setter writes that field and getViewModel reads it back, and it is
 * null until a model is set. The superclass receives the binding component, the root view and the
 * count of observed local fields.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_two_factor_auth.xml; FragmentTwoFactorAuthBindingImpl binds them.
 */
public abstract class FragmentTwoFactorAuthBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button addContact;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout byPhoneLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView byPhoneTitle;

    /**
     * A plain View with no typed widget behind it, unlike the other fields.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneNumber;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twoFactorLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat twoFactorSwitch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView twoFactorTitle;

    @Bindable
    protected ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel mViewModel;

    /**
     * The views arrive in alphabetical order of their field names, and a subclass must pass them
     * in exactly this order. Passing two same-typed views the other way round would still compile.
     */
    protected FragmentTwoFactorAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button addContact,
        androidx.appcompat.widget.AppCompatTextView appCompatTextView,
        androidx.constraintlayout.widget.ConstraintLayout byPhoneLayout,
        androidx.appcompat.widget.AppCompatTextView byPhoneTitle,
        android.view.View divider,
        androidx.appcompat.widget.AppCompatTextView phoneNumber,
        androidx.appcompat.widget.Toolbar toolbar,
        androidx.constraintlayout.widget.ConstraintLayout twoFactorLayout,
        androidx.appcompat.widget.SwitchCompat twoFactorSwitch,
        androidx.appcompat.widget.AppCompatTextView twoFactorTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContact = addContact;
        this.appCompatTextView = appCompatTextView;
        this.byPhoneLayout = byPhoneLayout;
        this.byPhoneTitle = byPhoneTitle;
        this.divider = divider;
        this.phoneNumber = phoneNumber;
        this.toolbar = toolbar;
        this.twoFactorLayout = twoFactorLayout;
        this.twoFactorSwitch = twoFactorSwitch;
        this.twoFactorTitle = twoFactorTitle;
    }

    /**
     * Abstract: the concrete binding decides how a new model is stored and when views are rebound.
     * Null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel getViewModel() {
        // Returns the stored field as is, null before any model is set.
        return mViewModel;
    }
}
