/*
 * Declares the view fields of the command-failed dialog layout, fragment_dialog_cmd_failed, along
 * with static ways to obtain them. The inflate overloads inflate that layout and return its
 * binding, while bind wraps a view of that layout that is already inflated. Overloads without a
 * component use DataBindingUtil's default component; the deprecated ones take a component
 * explicitly.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

/**
 * A subclass passes the six views in the constructor's parameter order. Each field is final and
 * annotated non-null.
 */
public abstract class FragmentDialogCmdFailedBinding extends ViewDataBinding {
    @NonNull
    public final TextView canSendSms;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView cmdFailedDesc;
    @NonNull
    public final TextView cmdFailedReason;
    @NonNull
    public final TextView cmdFailedTitle;
    @NonNull
    public final Button sendSmsButton;
    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks.
     */
    protected FragmentDialogCmdFailedBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView canSendSms, Button cancelButton, TextView cmdFailedDesc,
        TextView cmdFailedReason, TextView cmdFailedTitle, Button sendSmsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.canSendSms = canSendSms;
        this.cancelButton = cancelButton;
        this.cmdFailedDesc = cmdFailedDesc;
        this.cmdFailedReason = cmdFailedReason;
        this.cmdFailedTitle = cmdFailedTitle;
        this.sendSmsButton = sendSmsButton;
    }
    @NonNull
    public static FragmentDialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With it false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogCmdFailedBinding>inflateInternal(inflater, R.layout.fragment_dialog_cmd_failed, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null root and no attachment, so no parent supplies layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDialogCmdFailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogCmdFailedBinding>inflateInternal(inflater, R.layout.fragment_dialog_cmd_failed, null, false, component);
    }
    public static FragmentDialogCmdFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDialogCmdFailedBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to come from fragment_dialog_cmd_failed, and the result is cast to
        // this type.
        return (FragmentDialogCmdFailedBinding)bind(component, view, R.layout.fragment_dialog_cmd_failed);
    }
}
