/*
 * Declares the typed view handles and the two bindable variables for the lock-type settings
 * layout, and leaves the variable setters abstract for the implementing class. The constructor
 * receives each view already located and cast by the subclass and keeps it in a public final
 * field, so callers reach views directly. The static inflate and bind helpers pass the
 * fragment_lock_type layout id to the data-binding runtime and return the binding it produces. The
 * overloads that take no component use DataBindingUtil's default component.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel;

public abstract class FragmentLockTypeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView biometrics;
    @NonNull
    public final android.widget.TextView biometricsDescription;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout biometricsLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat biometricsSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView password;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passwordLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton passwordRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView patternLock;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout patternLockLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton patternLockRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pin;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pinLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton pinRadioButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Nullable Boolean. The implementation reads it through safeUnbox, so null behaves like false
     * wherever it drives a view.
     */
    @Bindable
    protected Boolean mCanAuthenticate;
    /**
     * Supplies the lock state and the click handlers. Every read in the implementation is
     * null-checked, so without a view model the views show default values and taps do nothing.
     */
    @Bindable
    protected SecuritySettingsFeatureViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observer slots to reserve; the implementation
     * passes 1 for the watched lock state. The views arrive already cast, and the subclass must
     * pass them in exactly this parameter order.
     */
    protected FragmentLockTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView biometrics
        , android.widget.TextView biometricsDescription
        , androidx.constraintlayout.widget.ConstraintLayout biometricsLayout
        , androidx.appcompat.widget.SwitchCompat biometricsSwitch
        , androidx.appcompat.widget.AppCompatTextView password
        , androidx.constraintlayout.widget.ConstraintLayout passwordLayout
        , androidx.appcompat.widget.AppCompatRadioButton passwordRadioButton
        , androidx.appcompat.widget.AppCompatTextView patternLock
        , androidx.constraintlayout.widget.ConstraintLayout patternLockLayout
        , androidx.appcompat.widget.AppCompatRadioButton patternLockRadioButton
        , androidx.appcompat.widget.AppCompatTextView pin
        , androidx.constraintlayout.widget.ConstraintLayout pinLayout
        , androidx.appcompat.widget.AppCompatRadioButton pinRadioButton
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.biometrics = biometrics;
        this.biometricsDescription = biometricsDescription;
        this.biometricsLayout = biometricsLayout;
        this.biometricsSwitch = biometricsSwitch;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.passwordRadioButton = passwordRadioButton;
        this.patternLock = patternLock;
        this.patternLockLayout = patternLockLayout;
        this.patternLockRadioButton = patternLockRadioButton;
        this.pin = pin;
        this.pinLayout = pinLayout;
        this.pinRadioButton = pinRadioButton;
        this.toolbar = toolbar;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind, so the
     * biometrics switch is recomputed.
     */
    public abstract void setCanAuthenticate(@Nullable Boolean canAuthenticate);

    @Nullable
    public Boolean getCanAuthenticate() {
        return mCanAuthenticate;
    }

    /**
     * The implementation stores the value, marks it dirty, notifies listeners and schedules a
     * rebind of every lock-dependent view.
     */
    public abstract void setViewModel(@Nullable SecuritySettingsFeatureViewModel viewModel);

    @Nullable
    public SecuritySettingsFeatureViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLockTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLockTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is handed to inflateInternal unchanged; the annotation allows it to be
        // null.
        return androidx.databinding.ViewDataBinding.<FragmentLockTypeBinding>inflateInternal(inflater, ru.bravania.app.feature.appsettings.R.layout.fragment_lock_type, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLockTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLockTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentLockTypeBinding>inflateInternal(inflater, ru.bravania.app.feature.appsettings.R.layout.fragment_lock_type, null, false, component);
    }
    @NonNull
    public static FragmentLockTypeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLockTypeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentLockTypeBinding)bind(component, view, ru.bravania.app.feature.appsettings.R.layout.fragment_lock_type);
    }
}
