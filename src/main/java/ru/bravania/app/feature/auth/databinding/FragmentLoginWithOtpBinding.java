/*
 * Holds typed references to the views of the fragment_login_with_otp layout (the OTP input layout,
 * its edit text, the login button and the toolbar) together with the LoginWithOtpViewModel they
 * are bound to. Callers get an instance from an inflate overload, which inflates that layout, or
 * from bind, which wraps a view already inflated from it. FragmentLoginWithOtpBindingImpl
 * implements setViewModel and applies the view model to the views. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones, so every
 * path ends in inflateInternal or the base bind.
 */
package ru.bravania.app.feature.auth.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.auth.R;
/**
 * Public view fields are final and non-null, assigned once in the constructor from views the
 * caller has already resolved.
 */
public abstract class FragmentLoginWithOtpBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton loginWithOtp;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout otpInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText otpView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Read at each rebind and at click time by FragmentLoginWithOtpBindingImpl. It stays null
     * until setViewModel is called.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.login.LoginWithOtpViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches;
     * FragmentLoginWithOtpBindingImpl passes 1, for the OTP validation LiveData.
     */
    protected FragmentLoginWithOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton loginWithOtp
        , com.google.android.material.textfield.TextInputLayout otpInput
        , com.google.android.material.textfield.TextInputEditText otpView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginWithOtp = loginWithOtp;
        this.otpInput = otpInput;
        this.otpView = otpView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the implementation can mark the view model dirty and schedule a rebind when it
     * is replaced.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.login.LoginWithOtpViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.login.LoginWithOtpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginWithOtpBinding>inflateInternal(inflater, R.layout.fragment_login_with_otp, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginWithOtpBinding>inflateInternal(inflater, R.layout.fragment_login_with_otp, null, false, component);
    }

    /**
     * The cast in the two-argument form assumes the view was inflated from
     * fragment_login_with_otp.
     */
    public static FragmentLoginWithOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginWithOtpBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginWithOtpBinding)bind(component, view, R.layout.fragment_login_with_otp);
    }
}
