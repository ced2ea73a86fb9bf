/*
 * Declares the login layout's binding: public final references to its fourteen views, plus four
 * bindable variables (the login view model, the diagnostics view model and two boolean flags). The
 * setters are abstract, so the implementing subclass records each change and refreshes the views.
 * The getters here just return the protected fields that the subclass writes. The static inflate
 * and bind methods create the binding for R.layout.fragment_login and fall back to
 * DataBindingUtil's default component when none is given.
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
public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton demo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton diagnosticButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton forgetPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView localeDesc;
    @NonNull
    public final android.widget.LinearLayout localeLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton login;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton menuButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText password;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView privacyPolicy;
    @NonNull
    public final com.google.android.material.button.MaterialButton register;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText username;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout usernameInput;

    /**
     * Primitive flags start as false until their setter runs, so getDemoModeVisible and
     * getMenuButtonVisible report false on a fresh binding.
     */
    @Bindable
    protected boolean mDemoModeVisible;

    /**
     * Stays null until setDiagnosticsViewModel is called; the getter then returns null.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel mDiagnosticsViewModel;

    @Bindable
    protected boolean mMenuButtonVisible;

    /**
     * Protected so the subclass's setViewModel can assign it; read back by getViewModel and by the
     * subclass when it binds and handles clicks.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.login.LoginViewModel mViewModel;

    /**
     * Receives the views already located in the inflated tree, in the same order as the fields,
     * and keeps each one. _localFieldCount tells the base class how many observable values the
     * subclass tracks.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton demo
        , androidx.appcompat.widget.AppCompatImageButton diagnosticButton
        , com.google.android.material.button.MaterialButton forgetPassword
        , androidx.appcompat.widget.AppCompatTextView localeDesc
        , android.widget.LinearLayout localeLayout
        , com.google.android.material.button.MaterialButton login
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , androidx.appcompat.widget.AppCompatImageButton menuButton
        , com.google.android.material.textfield.TextInputEditText password
        , com.google.android.material.textfield.TextInputLayout passwordInput
        , androidx.appcompat.widget.AppCompatTextView privacyPolicy
        , com.google.android.material.button.MaterialButton register
        , com.google.android.material.textfield.TextInputEditText username
        , com.google.android.material.textfield.TextInputLayout usernameInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demo = demo;
        this.diagnosticButton = diagnosticButton;
        this.forgetPassword = forgetPassword;
        this.localeDesc = localeDesc;
        this.localeLayout = localeLayout;
        this.login = login;
        this.logoImage = logoImage;
        this.menuButton = menuButton;
        this.password = password;
        this.passwordInput = passwordInput;
        this.privacyPolicy = privacyPolicy;
        this.register = register;
        this.username = username;
        this.usernameInput = usernameInput;
    }

    /**
     * Abstract, like the other setters, so the implementation can mark the value dirty and
     * schedule a rebind rather than update views here.
     */
    public abstract void setDemoModeVisible(boolean demoModeVisible);

    public boolean getDemoModeVisible() {
        return mDemoModeVisible;
    }

    public abstract void setDiagnosticsViewModel(@Nullable ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel diagnosticsViewModel);

    @Nullable
    public ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel getDiagnosticsViewModel() {
        return mDiagnosticsViewModel;
    }

    public abstract void setMenuButtonVisible(boolean menuButtonVisible);

    public boolean getMenuButtonVisible() {
        return mMenuButtonVisible;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.login.LoginViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.login.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument casts the binding returned by inflateInternal, so
        // R.layout.fragment_login must be the layout this class describes.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * For a view already inflated from fragment_login, for example by a fragment; the view must be
     * that layout's root.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
