/*
 * Gives typed access to the navigation host view of activity_settings_alarm, either by inflating
 * that layout or by binding a view already inflated from it. Each public overload without a
 * component argument passes DataBindingUtil's default component to its deprecated twin. The twin
 * hands the layout id to ViewDataBinding, which builds the concrete subclass. The one field is
 * final and set once by the constructor.
 */
package ru.bravania.app.feature.alarmsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ru.bravania.app.feature.alarmsettings.R;

/**
 * Base binding for activity_settings_alarm: the host of the alarm settings navigation graph, with
 * no variables.
 */
public abstract class ActivitySettingsAlarmBinding extends ViewDataBinding {
  public final FragmentContainerView navHostAlarmSettings;

  protected ActivitySettingsAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostAlarmSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostAlarmSettings = navHostAlarmSettings;
  }

  public static ActivitySettingsAlarmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAlarmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySettingsAlarmBinding>inflateInternal(inflater, R.layout.activity_settings_alarm, root, attachToRoot, component);
  }

  public static ActivitySettingsAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAlarmBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySettingsAlarmBinding>inflateInternal(inflater, R.layout.activity_settings_alarm, null, false, component);
  }

  public static ActivitySettingsAlarmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAlarmBinding bind(View view, Object component) {
    // The binding is looked up by the layout id, so view has to be the root of
    // activity_settings_alarm for the cast to hold.
    return (ActivitySettingsAlarmBinding)bind(component, view, R.layout.activity_settings_alarm);
  }
}
