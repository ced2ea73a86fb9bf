/*
 * Binds the parking dialog layout, exposing its cancel and done text views and its hour and minute
 * number pickers as final fields, and keeps a slot for a MapSettingsViewModel. The inflate and
 * bind factories resolve the layout id fragment_dialog_parking and let the data-binding library
 * construct the subclass. That subclass passes the four views into the protected constructor in a
 * fixed order. The view model reaches the binding only through the abstract setViewModel, so the
 * subclass can mark it dirty when it changes.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;

public abstract class FragmentDialogParkingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final NumberPicker parkingHoursPicker;

  @NonNull
  public final NumberPicker parkingMinutesPicker;

  /**
   * Same MapSettingsViewModel type as the map-type dialog binding; it is null until set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected MapSettingsViewModel mViewModel;

  /**
   * The argument order must match the subclass's call: cancel, done, hours picker, minutes picker.
   */
  protected FragmentDialogParkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView done,
      NumberPicker parkingHoursPicker,
      NumberPicker parkingMinutesPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.done = done;
    this.parkingHoursPicker = parkingHoursPicker;
    this.parkingMinutesPicker = parkingMinutesPicker;
  }

  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogParkingBinding>inflateInternal(inflater, R.layout.fragment_dialog_parking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a detached root: no parent is given and nothing is attached.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogParkingBinding>inflateInternal(inflater, R.layout.fragment_dialog_parking, null, false, component);
  }

  public static FragmentDialogParkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogParkingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogParkingBinding)bind(component, view, R.layout.fragment_dialog_parking);
  }
}
