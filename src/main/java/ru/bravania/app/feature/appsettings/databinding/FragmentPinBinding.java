/*
 * Gives typed access to the fragment_pin layout: the edit text for the PIN, its title and the
 * toolbar are final fields, with a SecuritySettingsFeatureViewModel as the layout variable. The
 * inflate and bind methods pass the fragment_pin layout id to ViewDataBinding. That call returns
 * the concrete subclass, which assigns the fields and implements setViewModel. A caller inflates
 * or binds, then sets the view model.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class FragmentPinBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText pin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView pinTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel just returns it.
   */
  @Bindable
  protected ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel mViewModel;

  protected FragmentPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText pin,
      androidx.appcompat.widget.AppCompatTextView pinTitle,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pin = pin;
    this.pinTitle = pinTitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component so that this call and the four-argument overload
    // behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root serves only for layout parameters and the caller must add the
    // returned view.
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, null, false, component);
  }

  public static FragmentPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_pin; the library's ViewDataBinding result is
    // cast to this type.
    return (FragmentPinBinding)bind(component, view, R.layout.fragment_pin);
  }
}
