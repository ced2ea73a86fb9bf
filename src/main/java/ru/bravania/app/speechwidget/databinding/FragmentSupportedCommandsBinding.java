/*
 * Typed access to the close button of the supported-commands dialog, plus factories that create
 * it. The inflate overloads and the bind overloads all resolve the layout id
 * fragment_supported_commands through the data-binding library, and the overloads without a
 * component fall back to the default one. FragmentSupportedCommandsBindingImpl passes the button
 * in through the protected constructor.
 */
package ru.bravania.app.speechwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

/**
 * Holds the id-bearing views of fragment_supported_commands, the dialog that lists the commands the speech widget understands. It declares no variables.
 */
public abstract class FragmentSupportedCommandsBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  /**
   * The close button is slot 1 of the subclass's bindings array; slot 0 is the root. Zero local
   * fields are passed because nothing is observed.
   */
  protected FragmentSupportedCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }

  /**
   * Here root supplies layout parameters, and when attachToRoot is true it also receives the
   * inflated view.
   */
  @NonNull
  public static FragmentSupportedCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportedCommandsBinding>inflateInternal(inflater, R.layout.fragment_supported_commands, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, and leaves attaching the returned root to the caller.
   */
  @NonNull
  public static FragmentSupportedCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportedCommandsBinding>inflateInternal(inflater, R.layout.fragment_supported_commands, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_supported_commands tree with the default component.
   */
  @NonNull
  public static FragmentSupportedCommandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedCommandsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. It should be the root of fragment_supported_commands.
    return (FragmentSupportedCommandsBinding)bind(component, view, R.layout.fragment_supported_commands);
  }
}
