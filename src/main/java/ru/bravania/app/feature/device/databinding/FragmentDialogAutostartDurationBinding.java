/*
 * Gives typed access to the fragment_dialog_autostart_duration layout: Cancel and Done buttons,
 * four radio buttons for the run durations, and a SettingsAutostartViewModel slot. The static
 * inflate and bind factories load or wrap R.layout.fragment_dialog_autostart_duration. The ones
 * without a component argument use DataBindingUtil.getDefaultComponent(). The subclass stores the
 * model and keeps the radio buttons in sync with it.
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
 * Base binding for the fragment_dialog_autostart_duration layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDialogAutostartDurationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button cancel;

  @NonNull
  public final android.widget.Button done;

  @NonNull
  public final android.widget.RadioButton infinite;

  @NonNull
  public final android.widget.RadioButton tenMinutes;

  @NonNull
  public final android.widget.RadioButton thirtyMinutes;

  @NonNull
  public final android.widget.RadioButton twentyMinutes;

  @Bindable
  protected ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel mViewModel;

  /**
   * Parameters follow alphabetical id order, so thirtyMinutes comes before twentyMinutes. All four
   * RadioButtons share a type, so a misordered call compiles yet swaps two buttons.
   */
  protected FragmentDialogAutostartDurationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancel, android.widget.Button done, android.widget.RadioButton infinite, android.widget.RadioButton tenMinutes, android.widget.RadioButton thirtyMinutes, android.widget.RadioButton twentyMinutes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.done = done;
    this.infinite = infinite;
    this.tenMinutes = tenMinutes;
    this.thirtyMinutes = thirtyMinutes;
    this.twentyMinutes = twentyMinutes;
  }

  /**
   * In FragmentDialogAutostartDurationBindingImpl, this stores the model, sets the dirty bit and
   * schedules a rebind that reads the selected duration.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogAutostartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and it receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogAutostartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAutostartDurationBinding>inflateInternal(inflater, R.layout.fragment_dialog_autostart_duration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogAutostartDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogAutostartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached.
    return ViewDataBinding.<FragmentDialogAutostartDurationBinding>inflateInternal(inflater, R.layout.fragment_dialog_autostart_duration, null, false, component);
  }

  public static FragmentDialogAutostartDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAutostartDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because the layout id picks the
    // binding class.
    return (FragmentDialogAutostartDurationBinding)bind(component, view, R.layout.fragment_dialog_autostart_duration);
  }
}
