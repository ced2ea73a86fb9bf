/*
 * Declares the binding for the password-restore layout. It holds ten view references and the
 * RestoreViewModel. Every static inflate and bind factory works on R.layout.fragment_restore. The
 * overloads without a component use DataBindingUtil's default component. getViewModel returns
 * mViewModel, which stays null until a subclass's setViewModel stores a value.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravania.app.feature.auth.R;
import ru.bravania.app.feature.auth.restore.RestoreViewModel;

public abstract class FragmentRestoreBinding extends ViewDataBinding {

        @NonNull
        public final TextInputEditText captchaCode;
        @NonNull
        public final SimpleDraweeView captchaImageView;
        @NonNull
        public final TextInputLayout captchaInput;
        @NonNull
        public final AppCompatImageButton captchaUpdateBtn;
        @NonNull
        public final TextInputEditText emailView;
        @NonNull
        public final AppCompatTextView enterEmailTitle;
        @NonNull
        public final MaterialButton restore;
        @NonNull
        public final AppCompatTextView restoreDescription;
        @NonNull
        public final TextInputLayout restoreInput;
        @NonNull
        public final Toolbar toolbar;
    @Bindable
    protected RestoreViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding and sets how many observed-field slots the
     * concrete binding can register.
     */
    protected FragmentRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText captchaCode
        , SimpleDraweeView captchaImageView
        , TextInputLayout captchaInput
        , AppCompatImageButton captchaUpdateBtn
        , TextInputEditText emailView
        , AppCompatTextView enterEmailTitle
        , MaterialButton restore
        , AppCompatTextView restoreDescription
        , TextInputLayout restoreInput
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaCode = captchaCode;
        this.captchaImageView = captchaImageView;
        this.captchaInput = captchaInput;
        this.captchaUpdateBtn = captchaUpdateBtn;
        this.emailView = emailView;
        this.enterEmailTitle = enterEmailTitle;
        this.restore = restore;
        this.restoreDescription = restoreDescription;
        this.restoreInput = restoreInput;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable RestoreViewModel viewModel);
    @Nullable
    public RestoreViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentRestoreBinding>inflateInternal(inflater, R.layout.fragment_restore, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is inflated unattached and gets no parent layout parameters.
        return ViewDataBinding.<FragmentRestoreBinding>inflateInternal(inflater, R.layout.fragment_restore, null, false, component);
    }
    @NonNull
    public static FragmentRestoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRestoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRestoreBinding) bind(component, view, R.layout.fragment_restore);
    }
}
