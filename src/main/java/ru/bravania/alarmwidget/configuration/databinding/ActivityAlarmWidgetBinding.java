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

public abstract class ActivityAlarmWidgetBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostAlarmWidget;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Only the subclass's setDeviceName writes this field, and getDeviceName returns it as it is, so
   * it is null until a name is set.
   */
  @Bindable
  protected java.lang.String mDeviceName;

  protected ActivityAlarmWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView navHostAlarmWidget, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostAlarmWidget = navHostAlarmWidget;
    this.toolbar = toolbar;
  }

  /**
   * The concrete subclass implements this method; a null name is allowed.
   */
  public abstract void setDeviceName(@Nullable java.lang.String deviceName);

  @Nullable
  public java.lang.String getDeviceName() {
    return mDeviceName;
  }

  @NonNull
  public static ActivityAlarmWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAlarmWidgetBinding>inflateInternal(inflater, R.layout.activity_alarm_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityAlarmWidgetBinding>inflateInternal(inflater, R.layout.activity_alarm_widget, null, false, component);
  }

  @NonNull
  public static ActivityAlarmWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Abstract binding for the activity_alarm_widget layout, holding its toolbar, its navigation
    // host container and a bindable device name. The static inflate and bind methods all end in
    // ViewDataBinding, which uses the layout id to build the concrete subclass. The overloads
    // without a component pass DataBindingUtil's default component.
    return (ActivityAlarmWidgetBinding)bind(component, view, R.layout.activity_alarm_widget);
  }
}
