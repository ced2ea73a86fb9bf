/*
 * Gives typed access to the five identified views of fragment_settings_alarm: the toolbar, the
 * list container, the list, its empty text and the add button. A binding is obtained either by
 * inflating the layout or by binding a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to their deprecated twins, which let
 * ViewDataBinding build the concrete subclass. Every field is final and set once by the
 * constructor.
 */
package ru.bravania.app.feature.alarmsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravania.app.feature.alarmsettings.R;

/**
 * Base binding for fragment_settings_alarm: the alarm list with its toolbar, empty text and add
 * button, exposed as fields; no variables.
 */
public abstract class FragmentSettingsAlarmBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView emptyView;

  public final FloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  protected FragmentSettingsAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView emptyView, FloatingActionButton fab, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static FragmentSettingsAlarmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAlarmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSettingsAlarmBinding>inflateInternal(inflater, R.layout.fragment_settings_alarm, root, attachToRoot, component);
  }

  public static FragmentSettingsAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAlarmBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent, so the result is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<FragmentSettingsAlarmBinding>inflateInternal(inflater, R.layout.fragment_settings_alarm, null, false, component);
  }

  public static FragmentSettingsAlarmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAlarmBinding bind(View view, Object component) {
    // The binding class is chosen by the layout id, so view has to be the root of
    // fragment_settings_alarm for the cast to hold.
    return (FragmentSettingsAlarmBinding)bind(component, view, R.layout.fragment_settings_alarm);
  }
}
