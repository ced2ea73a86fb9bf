/*
 * Abstract binding for fragment_toggle_alarm, the alarm list screen, which holds a RecyclerView of
 * alarms and a floating action button. Like the edit screen, it binds the
 * AlarmWidgetFeatureViewModel as its only variable, and the concrete subclass implements
 * setViewModel. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.fragment_toggle_alarm, and the overloads without a component pass DataBindingUtil's
 * default component.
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

public abstract class FragmentToggleAlarmBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView alarms;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  /**
   * Holds whatever the last setViewModel call stored; getViewModel returns it and may return null.
   */
  @Bindable
  protected ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel mViewModel;

  /**
   * The subclass supplies the alarms list and the fab it found in the layout; _localFieldCount is
   * the number of observable fields it watches.
   */
  protected FragmentToggleAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView alarms, com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarms = alarms;
    this.fab = fab;
  }

  /**
   * The concrete subclass implements this method; a null view model is allowed.
   */
  public abstract void setViewModel(@Nullable ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToggleAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToggleAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<FragmentToggleAlarmBinding>inflateInternal(inflater, R.layout.fragment_toggle_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToggleAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToggleAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root's layout params are not resolved.
    return ViewDataBinding.<FragmentToggleAlarmBinding>inflateInternal(inflater, R.layout.fragment_toggle_alarm, null, false, component);
  }

  @NonNull
  public static FragmentToggleAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToggleAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_toggle_alarm selects the binding class for this view before the cast.
    return (FragmentToggleAlarmBinding)bind(component, view, R.layout.fragment_toggle_alarm);
  }
}
