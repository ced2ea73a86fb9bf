/*
 * Exposes the cancel and done text views and the minutes NumberPicker of fragment_dialog_car_stop,
 * together with a MapSettingsViewModel variable, and creates bindings for that layout by inflation
 * or by binding a view that already exists. The plain inflate and bind overloads forward to the
 * deprecated ones with DataBindingUtil's default component, and those pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. The views are fixed at construction; only
 * the view model can change later, through the abstract setter.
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

public abstract class FragmentDialogCarStopBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final NumberPicker carStopMinutesPicker;

  @NonNull
  public final TextView done;

  /**
   * Written by the subclass setter, which also raises a dirty bit; getViewModel reads it directly.
   */
  @Bindable
  protected MapSettingsViewModel mViewModel;

  protected FragmentDialogCarStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      NumberPicker carStopMinutesPicker,
      TextView done) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.carStopMinutesPicker = carStopMinutesPicker;
    this.done = done;
  }

  /**
   * The subclass stores the model, marks it dirty, notifies listeners of BR.viewModel and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogCarStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCarStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates; with attachToRoot
    // true, root must be non-null.
    return ViewDataBinding.<FragmentDialogCarStopBinding>inflateInternal(inflater, R.layout.fragment_dialog_car_stop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogCarStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCarStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and its top view's layout params
    // are not resolved.
    return ViewDataBinding.<FragmentDialogCarStopBinding>inflateInternal(inflater, R.layout.fragment_dialog_car_stop, null, false, component);
  }

  public static FragmentDialogCarStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCarStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top of a fragment_dialog_car_stop tree.
    return (FragmentDialogCarStopBinding)bind(component, view, R.layout.fragment_dialog_car_stop);
  }
}
