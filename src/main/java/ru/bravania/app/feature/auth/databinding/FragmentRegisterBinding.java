/*
 * Holds typed references to the registration form's views together with the RegisterViewModel they
 * are bound to. The views are the email, password and repeated password fields with their input
 * layouts, the captcha image, code field and refresh button, the register button and the toolbar.
 * Instances come from the inflate overloads, which inflate fragment_register, or from bind, which
 * wraps a view already inflated from that layout. The short overloads supply DataBindingUtil's
 * default component and delegate to the deprecated overloads that take it explicitly. setViewModel
 * is left abstract for a concrete binding to implement.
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
 * Each view field is final and non-null, assigned once in the constructor.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText captchaCode;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView captchaImageView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout captchaInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton captchaUpdateBtn;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText password;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordInput;
    @NonNull
    public final com.google.android.material.button.MaterialButton register;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout repeatPasswordInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText repeatView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Null until setViewModel runs; getViewModel returns it as it is.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.register.RegisterViewModel mViewModel;

    /**
     * The twelve views arrive already resolved and must follow the parameter order, since several
     * share a type and a swap would still compile.
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText captchaCode
        , com.facebook.drawee.view.SimpleDraweeView captchaImageView
        , com.google.android.material.textfield.TextInputLayout captchaInput
        , androidx.appcompat.widget.AppCompatImageButton captchaUpdateBtn
        , com.google.android.material.textfield.TextInputLayout emailInput
        , com.google.android.material.textfield.TextInputEditText emailView
        , com.google.android.material.textfield.TextInputEditText password
        , com.google.android.material.textfield.TextInputLayout passwordInput
        , com.google.android.material.button.MaterialButton register
        , com.google.android.material.textfield.TextInputLayout repeatPasswordInput
        , com.google.android.material.textfield.TextInputEditText repeatView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaCode = captchaCode;
        this.captchaImageView = captchaImageView;
        this.captchaInput = captchaInput;
        this.captchaUpdateBtn = captchaUpdateBtn;
        this.emailInput = emailInput;
        this.emailView = emailView;
        this.password = password;
        this.passwordInput = passwordInput;
        this.register = register;
        this.repeatPasswordInput = repeatPasswordInput;
        this.repeatView = repeatView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.register.RegisterViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.register.RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
    }

    /**
     * The cast in the two-argument form assumes the view came from fragment_register.
     */
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
    }
}
