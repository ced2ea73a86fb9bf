/*
 * Typed access to the four id-bearing views of the unrecognized-command dialog, with factories
 * that create it. Each inflate and bind overload passes the layout id
 * fragment_command_not_recognized to the data-binding library, and the overloads without a
 * component use the default one. FragmentCommandNotRecognizedBindingImpl supplies the views
 * through the protected constructor.
 */
package ru.bravania.app.speechwidget.databinding;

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
 * Holds the id-bearing views of fragment_command_not_recognized, the dialog shown when a phrase names no supported command. It declares no variables.
 */
public abstract class FragmentCommandNotRecognizedBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final Button send;

  @NonNull
  public final Button supportedCommands;

  /**
   * The views come in by slot from the subclass's bindings array (disclaimer 1, send 2,
   * supportedCommands 3, close 4), in a different order from these parameters. Zero local fields
   * are passed because no variable is observed.
   */
  protected FragmentCommandNotRecognizedBinding(Object _bindingComponent, View _root, int _localFieldCount, Button close, TextView disclaimer, Button send, Button supportedCommands) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.disclaimer = disclaimer;
    this.send = send;
    this.supportedCommands = supportedCommands;
  }

  /**
   * When attachToRoot is false, root only shapes the layout parameters, and the caller attaches
   * the view later.
   */
  @NonNull
  public static FragmentCommandNotRecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommandNotRecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommandNotRecognizedBinding>inflateInternal(inflater, R.layout.fragment_command_not_recognized, root, attachToRoot, component);
  }

  /**
   * Has no parent, so any layout parameters on the root element are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentCommandNotRecognizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommandNotRecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommandNotRecognizedBinding>inflateInternal(inflater, R.layout.fragment_command_not_recognized, null, false, component);
  }

  /**
   * Used when the layout was inflated elsewhere, for example by a fragment, and still needs its
   * typed fields.
   */
  @NonNull
  public static FragmentCommandNotRecognizedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommandNotRecognizedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. It should be the root of fragment_command_not_recognized.
    return (FragmentCommandNotRecognizedBinding)bind(component, view, R.layout.fragment_command_not_recognized);
  }
}
