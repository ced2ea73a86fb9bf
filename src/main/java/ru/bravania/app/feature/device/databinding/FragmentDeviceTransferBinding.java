/*
 * Gives typed access to the fragment_device_transfer layout: three text views and a toolbar fixed
 * at construction, plus a DeviceTransferViewModel slot. Instances come from the static inflate and
 * bind factories, which load or wrap R.layout.fragment_device_transfer. The ones without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Base binding for the fragment_device_transfer layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDeviceTransferBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView code;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView codeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView description;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.device.settings.DeviceTransferViewModel mViewModel;

  /**
   * code, codeTitle and description share one type, so a subclass must pass them in exactly this
   * order or fields silently point at the wrong views.
   */
  protected FragmentDeviceTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView code, androidx.appcompat.widget.AppCompatTextView codeTitle, androidx.appcompat.widget.AppCompatTextView description, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeTitle = codeTitle;
    this.description = description;
    this.toolbar = toolbar;
  }

  /**
   * FragmentDeviceTransferBindingImpl stores the model, marks the layout dirty and schedules a
   * rebind that reads getCode().
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.DeviceTransferViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.DeviceTransferViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceTransferBinding>inflateInternal(inflater, R.layout.fragment_device_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and must be attached by the caller.
    return ViewDataBinding.<FragmentDeviceTransferBinding>inflateInternal(inflater, R.layout.fragment_device_transfer, null, false, component);
  }

  public static FragmentDeviceTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_device_transfer, because that layout
    // id selects the binding class.
    return (FragmentDeviceTransferBinding)bind(component, view, R.layout.fragment_device_transfer);
  }
}
