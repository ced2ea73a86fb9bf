/*
 * Holds typed references to the password-restore confirmation views together with the
 * RestoreConfirmViewModel they are bound to. The views are the new password field and its repeat
 * with their input layouts, the captcha image, code field and refresh button, the confirm button
 * and the toolbar. Instances come either from the inflate overloads, which inflate
 * fragment_restore_confirm, or from bind on a view already inflated from it. The overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated ones.
 * setViewModel is abstract and left to a concrete binding.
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
 * Each view field is final and non-null, set once in the constructor.
 */
public abstract class FragmentRestoreConfirmBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText captchaCode;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView captchaImageView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout captchaInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton captchaUpdateBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirm;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText newPasswordRepeatView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText newPasswordView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout repeatPasswordInput;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel mViewModel;

    /**
     * The ten views must follow the parameter order; the two password edit texts and the two input
     * layouts share types, so a swap would still compile.
     */
    protected FragmentRestoreConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText captchaCode
        , com.facebook.drawee.view.SimpleDraweeView captchaImageView
        , com.google.android.material.textfield.TextInputLayout captchaInput
        , androidx.appcompat.widget.AppCompatImageButton captchaUpdateBtn
        , com.google.android.material.button.MaterialButton confirm
        , com.google.android.material.textfield.TextInputEditText newPasswordRepeatView
        , com.google.android.material.textfield.TextInputEditText newPasswordView
        , com.google.android.material.textfield.TextInputLayout passwordInput
        , com.google.android.material.textfield.TextInputLayout repeatPasswordInput
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaCode = captchaCode;
        this.captchaImageView = captchaImageView;
        this.captchaInput = captchaInput;
        this.captchaUpdateBtn = captchaUpdateBtn;
        this.confirm = confirm;
        this.newPasswordRepeatView = newPasswordRepeatView;
        this.newPasswordView = newPasswordView;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model is applied.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRestoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRestoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRestoreConfirmBinding>inflateInternal(inflater, R.layout.fragment_restore_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRestoreConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRestoreConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRestoreConfirmBinding>inflateInternal(inflater, R.layout.fragment_restore_confirm, null, false, component);
    }

    /**
     * The cast in the two-argument form assumes the view came from fragment_restore_confirm.
     */
    public static FragmentRestoreConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRestoreConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRestoreConfirmBinding)bind(component, view, R.layout.fragment_restore_confirm);
    }
}
