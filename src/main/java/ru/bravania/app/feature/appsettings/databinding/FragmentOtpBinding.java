/*
 * Lists the OTP screen's views as final fields: a copy image, a generate button, code and timer
 * text views, two more text views, a layout and a toolbar. It also holds a bindable
 * OTPFeatureViewModel and static factories for fragment_otp. The views are set once from what a
 * subclass passes to the constructor. The model is stored through the abstract setViewModel and
 * read by getViewModel. Component-less factories forward to the overloads taking DataBindingUtil's
 * default component.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.otp.OTPFeatureViewModel;

public abstract class FragmentOtpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView copyCode;

    @NonNull
    public final Button generateOtp;

    @NonNull
    public final AppCompatTextView otp;

    @NonNull
    public final ConstraintLayout otpLayout;

    @NonNull
    public final AppCompatTextView otpTimer;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bindable field; subclasses write it through setViewModel, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected OTPFeatureViewModel mViewModel;

    protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView copyCode
        , Button generateOtp
        , AppCompatTextView otp
        , ConstraintLayout otpLayout
        , AppCompatTextView otpTimer
        , AppCompatTextView textView2
        , AppCompatTextView textView3
        , Toolbar toolbar
    ) {
        // The base class sizes its observed-field table from _localFieldCount before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.copyCode = copyCode;
        this.generateOtp = generateOtp;
        this.otp = otp;
        this.otpLayout = otpLayout;
        this.otpTimer = otpTimer;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the subclass can pair storing the model with marking bindings dirty and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable OTPFeatureViewModel viewModel);

    @Nullable
    public OTPFeatureViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the view is
        // returned detached.
        return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller must attach the returned root view.
        return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
    }

    public static FragmentOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding type built for the view; the result is cast to this
        // class.
        return (FragmentOtpBinding)bind(component, view, R.layout.fragment_otp);
    }
}
