/*
 * Base binding for the command-toggle dialog. It holds the cancel, on and off buttons and two text
 * views as public final fields, each filled once by the constructor. The static inflate overloads
 * build the view tree from fragment_dialog_cmd_toggle through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view that has already been inflated. Both routes end in the concrete
 * binding chosen by layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the dialog that toggles a command by SMS.
 */
public abstract class FragmentDialogCmdToggleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton cmdOffButton;

  @NonNull
  public final MaterialButton cmdOnButton;

  @NonNull
  public final AppCompatTextView dialogDesc;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it must track. The five
   * views are positional, so callers must pass them in exactly this order.
   */
  protected FragmentDialogCmdToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton cmdOffButton, MaterialButton cmdOnButton, AppCompatTextView dialogDesc, AppCompatTextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cmdOffButton = cmdOffButton;
    this.cmdOnButton = cmdOnButton;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static FragmentDialogCmdToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need no component object of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCmdToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used for the root's layout params; attachToRoot decides whether the new tree
    // is also added to that parent.
    return ViewDataBinding.<FragmentDialogCmdToggleBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_cmd_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogCmdToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCmdToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached anywhere and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentDialogCmdToggleBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_cmd_toggle, null, false, component);
  }

  public static FragmentDialogCmdToggleBinding bind(@NonNull View view) {
    // Same lookup as the two-argument form, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCmdToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to this type.
    return (FragmentDialogCmdToggleBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_cmd_toggle);
  }
}
