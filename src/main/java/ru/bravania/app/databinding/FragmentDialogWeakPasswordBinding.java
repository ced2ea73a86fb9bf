/*
 * Base binding for the weak-password notice, which exposes a single view: the yesBtn button. The
 * inflate overloads inflate fragment_dialog_weak_password through ViewDataBinding.inflateInternal,
 * and bind wraps a view that is already inflated. Overloads without a component argument pass the
 * default component.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the weak password notice.
 */
public abstract class FragmentDialogWeakPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton yesBtn;

  /**
   * _localFieldCount goes to ViewDataBinding, and the button is stored as given.
   */
  protected FragmentDialogWeakPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yesBtn = yesBtn;
  }

  @NonNull
  public static FragmentDialogWeakPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogWeakPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the root is added to it.
    return ViewDataBinding.<FragmentDialogWeakPasswordBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_weak_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogWeakPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogWeakPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false keeps the root detached, with no layout params from a parent.
    return ViewDataBinding.<FragmentDialogWeakPasswordBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_weak_password, null, false, component);
  }

  public static FragmentDialogWeakPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogWeakPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id selects the binding class, and the result is cast to this type.
    return (FragmentDialogWeakPasswordBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_weak_password);
  }
}
