/*
 * Holds the views of an SMS-code entry dialog: a title, the code field with its layout, and accept
 * and close texts. It also holds a TwoFactorViewModel variable. A subclass passes the inflated
 * views to the constructor and implements setViewModel. getViewModel returns the stored field,
 * which is null until set.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_dialog_enter_sms_code.xml; FragmentDialogEnterSmsCodeBindingImpl binds them.
 */
public abstract class FragmentDialogEnterSmsCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView accept;

    @NonNull
    public final android.widget.TextView close;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout codeInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText smsCode;

    @NonNull
    public final android.widget.TextView title;

    @Bindable
    protected ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel mViewModel;

    /**
     * Each view is kept exactly as passed, with no null check. _localFieldCount is handed
     * unchanged to ViewDataBinding.
     */
    protected FragmentDialogEnterSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView accept,
        android.widget.TextView close,
        com.google.android.material.textfield.TextInputLayout codeInput,
        com.google.android.material.textfield.TextInputEditText smsCode,
        android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.close = close;
        this.codeInput = codeInput;
        this.smsCode = smsCode;
        this.title = title;
    }

    /**
     * getViewModel reads only mViewModel, so implementations must store the value there.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel getViewModel() {
        return mViewModel;
    }
}
