/*
 * Gives typed access to the fragment_device_info layout: fifteen views fixed at construction (ten
 * text views, three buttons, a toolbar and a ConstraintLayout) plus a DeviceInfoViewModel slot.
 * The static factories either inflate R.layout.fragment_device_info or wrap an already inflated
 * view. The ones without a component argument use DataBindingUtil.getDefaultComponent(). Only the
 * view model getter is here; storing a model and redrawing are left to the subclass's
 * setViewModel.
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
 * Base binding for the fragment_device_info layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDeviceInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button detachSharedDevice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout deviceInfoLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView devicePhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView firmwareTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView firmwareVersion;

  @NonNull
  public final android.widget.Button moveDevice;

  @NonNull
  public final android.widget.Button removeDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView serial;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView serialTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView type;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView typeDescr;

  @NonNull
  public final android.widget.TextView vinNumber;

  @NonNull
  public final android.widget.TextView vinTitle;

  @Bindable
  protected ru.bravania.app.feature.device.settings.DeviceInfoViewModel mViewModel;

  /**
   * Arguments arrive in the same alphabetical order as the fields, and most share the type
   * AppCompatTextView. Two of them swapped would still compile but tie each field to the wrong
   * view. The body only stores the references and sets no listener or text.
   */
  protected FragmentDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button detachSharedDevice, androidx.constraintlayout.widget.ConstraintLayout deviceInfoLayout, androidx.appcompat.widget.AppCompatTextView deviceName, androidx.appcompat.widget.AppCompatTextView devicePhone, androidx.appcompat.widget.AppCompatTextView firmwareTitle, androidx.appcompat.widget.AppCompatTextView firmwareVersion, android.widget.Button moveDevice, android.widget.Button removeDevice, androidx.appcompat.widget.AppCompatTextView serial, androidx.appcompat.widget.AppCompatTextView serialTitle, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView type, androidx.appcompat.widget.AppCompatTextView typeDescr, android.widget.TextView vinNumber, android.widget.TextView vinTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detachSharedDevice = detachSharedDevice;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceName = deviceName;
    this.devicePhone = devicePhone;
    this.firmwareTitle = firmwareTitle;
    this.firmwareVersion = firmwareVersion;
    this.moveDevice = moveDevice;
    this.removeDevice = removeDevice;
    this.serial = serial;
    this.serialTitle = serialTitle;
    this.toolbar = toolbar;
    this.type = type;
    this.typeDescr = typeDescr;
    this.vinNumber = vinNumber;
    this.vinTitle = vinTitle;
  }

  /**
   * The concrete subclass decides how a new model is stored and when the layout is redrawn; null
   * is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.DeviceInfoViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.DeviceInfoViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached; the caller must add the view to a container
    // itself.
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, null, false, component);
  }

  public static FragmentDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that is built, so the cast holds only for a view
    // inflated from fragment_device_info.
    return (FragmentDeviceInfoBinding)bind(component, view, R.layout.fragment_device_info);
  }
}
