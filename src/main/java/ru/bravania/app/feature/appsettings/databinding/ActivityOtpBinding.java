/*
 * Gives typed access to the activity_otp layout: the fragment container that hosts the OTP
 * screens, and a slot for the OTP feature model. The static inflate and bind methods each end in
 * ViewDataBinding, which creates the layout's binding object; this class casts it to its own type.
 * The overloads without a component pass DataBindingUtil's default component. Subclasses supply
 * setViewModel, and getViewModel reads back the shared mViewModel field.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.otp.OTPFeatureViewModel;

public abstract class ActivityOtpBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostOtp;

    /**
     * Protected so that the subclass's setViewModel can write it. It stays null until a model is
     * set.
     */
    @Bindable
    protected OTPFeatureViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the concrete class
     * passes 0.
     */
    protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostOtp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostOtp = navHostOtp;
    }

    public abstract void setViewModel(@Nullable OTPFeatureViewModel viewModel);

    @Nullable
    public OTPFeatureViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only lends its layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view is created detached and without parent layout
     * parameters.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, component);
    }

    /**
     * The view is expected to be the root of an activity_otp layout, because the cast relies on
     * that layout id.
     */
    public static ActivityOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOtpBinding)bind(component, view, R.layout.activity_otp);
    }
}
