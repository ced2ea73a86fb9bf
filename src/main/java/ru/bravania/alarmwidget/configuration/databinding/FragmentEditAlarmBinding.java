/*
 * Abstract binding for fragment_edit_alarm, the alarm edit screen. The layout has hour and minute
 * NumberPickers with a divider, a RecyclerView of days in its container, a repeat description row,
 * and add, save and delete buttons. Its one bindable variable is the AlarmWidgetFeatureViewModel,
 * which the concrete subclass receives through setViewModel. Instances come from the static
 * inflate and bind methods, which go through ViewDataBinding so that data binding picks the
 * concrete class for the layout id.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.configuration.R;

public abstract class FragmentEditAlarmBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they refer to the same views for
   * the whole life of the binding.
   */
  @NonNull
  public final android.widget.NumberPicker accessHoursPicker;

  @NonNull
  public final android.widget.TextView accessMinutesDivider;

  @NonNull
  public final android.widget.NumberPicker accessMinutesPicker;

  @NonNull
  public final com.google.android.material.button.MaterialButton addAlarm;

  @NonNull
  public final android.widget.LinearLayout buttonContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView days;

  @NonNull
  public final android.widget.FrameLayout daysContainer;

  @NonNull
  public final com.google.android.material.button.MaterialButton deleteAlarm;

  @NonNull
  public final android.widget.LinearLayout pickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView repeatDescription;

  @NonNull
  public final android.widget.LinearLayout repeatLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton saveAlarm;

  /**
   * Null until setViewModel has run; getViewModel returns this field as it is.
   */
  @Bindable
  protected ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel mViewModel;

  /**
   * The subclass passes in the views it has already found. _localFieldCount is the number of
   * observable fields the binding watches. The argument order must match the field order used in
   * the subclass's call.
   */
  protected FragmentEditAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.NumberPicker accessHoursPicker, android.widget.TextView accessMinutesDivider, android.widget.NumberPicker accessMinutesPicker, com.google.android.material.button.MaterialButton addAlarm, android.widget.LinearLayout buttonContainer, androidx.recyclerview.widget.RecyclerView days, android.widget.FrameLayout daysContainer, com.google.android.material.button.MaterialButton deleteAlarm, android.widget.LinearLayout pickerLayout, androidx.appcompat.widget.AppCompatTextView repeatDescription, android.widget.LinearLayout repeatLayout, com.google.android.material.button.MaterialButton saveAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessHoursPicker = accessHoursPicker;
    this.accessMinutesDivider = accessMinutesDivider;
    this.accessMinutesPicker = accessMinutesPicker;
    this.addAlarm = addAlarm;
    this.buttonContainer = buttonContainer;
    this.days = days;
    this.daysContainer = daysContainer;
    this.deleteAlarm = deleteAlarm;
    this.pickerLayout = pickerLayout;
    this.repeatDescription = repeatDescription;
    this.repeatLayout = repeatLayout;
    this.saveAlarm = saveAlarm;
  }

  /**
   * The concrete subclass implements this method; null clears the view model.
   */
  public abstract void setViewModel(@Nullable ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditAlarmBinding>inflateInternal(inflater, R.layout.fragment_edit_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent, so a caller that attaches it later must supply layout
    // params.
    return ViewDataBinding.<FragmentEditAlarmBinding>inflateInternal(inflater, R.layout.fragment_edit_alarm, null, false, component);
  }

  @NonNull
  public static FragmentEditAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build for view; the result is cast to this type.
    return (FragmentEditAlarmBinding)bind(component, view, R.layout.fragment_edit_alarm);
  }
}
