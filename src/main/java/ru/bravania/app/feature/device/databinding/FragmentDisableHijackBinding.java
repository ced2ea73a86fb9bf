/*
 * Abstract base binding for fragment_disable_hijack. It exposes the ok button and the pinCodeEdit
 * field as public final views, and holds a bindable CommandsViewModel whose setter the Impl
 * subclass supplies. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The shorter overloads
 * fill in DataBindingUtil's default component.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.device.R;

public abstract class FragmentDisableHijackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button ok;

  @NonNull
  public final android.widget.EditText pinCodeEdit;

  @Bindable
  protected ru.bravania.app.feature.device.commands.CommandsViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass may register; the Impl passes 0.
   */
  protected FragmentDisableHijackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button ok,
      android.widget.EditText pinCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ok = ok;
    this.pinCodeEdit = pinCodeEdit;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.commands.CommandsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.commands.CommandsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDisableHijackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload, which is marked @Deprecated, supplying
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisableHijackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view. With attachToRoot true, root also becomes
    // the view's parent.
    return ViewDataBinding.<FragmentDisableHijackBinding>inflateInternal(inflater, R.layout.fragment_disable_hijack, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisableHijackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisableHijackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is left detached and gets no layout params
    // from a container.
    return ViewDataBinding.<FragmentDisableHijackBinding>inflateInternal(inflater, R.layout.fragment_disable_hijack, null, false, component);
  }

  public static FragmentDisableHijackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisableHijackBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from fragment_disable_hijack; the library's result is cast
    // to this type.
    return (FragmentDisableHijackBinding)bind(component, view, R.layout.fragment_disable_hijack);
  }
}
