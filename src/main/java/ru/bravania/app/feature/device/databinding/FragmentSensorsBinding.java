/*
 * Exposes the views and the view model variable of the fragment_sensors layout, along with the
 * static factories that inflate or bind it. The views come in three groups of seven, plus a
 * toolbar. Each group has a ConstraintLayout, an ImageView, an AppCompatSeekBar and four text
 * views. A subclass passes the views it looked up into the constructor and implements
 * setViewModel. getViewModel returns whatever that setter last stored in mViewModel. Every factory
 * reaches the data binding library with R.layout.fragment_sensors.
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
 * Base binding for the fragment_sensors layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentSensorsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shockSensFrom;

  @NonNull
  public final android.widget.ImageView shockSensIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout shockSensLayout;

  /**
   * The seek bars are the only input widgets in each group, and this class attaches no listener to
   * them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar shockSensSeekBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shockSensTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shockSensTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shockSensValue;

  /**
   * Second group, with the same seven view types in the same order as the first.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tiltSensorFrom;

  @NonNull
  public final android.widget.ImageView tiltSensorIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tiltSensorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar tiltSensorSeekBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tiltSensorTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tiltSensorTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tiltSensorValue;

  /**
   * Single toolbar, stored with the groups in alphabetical position.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Third group, with the same shape as the other two.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView weakShockFrom;

  @NonNull
  public final android.widget.ImageView weakShockIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weakShockLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar weakShockSeekBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView weakShockTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView weakShockTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView weakShockValue;

  @Bindable
  protected ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of id and match the assignments below one to one.
   * Swapping two views of the same type would compile but bind the wrong widget.
   */
  protected FragmentSensorsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView shockSensFrom, android.widget.ImageView shockSensIcon, androidx.constraintlayout.widget.ConstraintLayout shockSensLayout, androidx.appcompat.widget.AppCompatSeekBar shockSensSeekBar, androidx.appcompat.widget.AppCompatTextView shockSensTitle, androidx.appcompat.widget.AppCompatTextView shockSensTo, androidx.appcompat.widget.AppCompatTextView shockSensValue, androidx.appcompat.widget.AppCompatTextView tiltSensorFrom, android.widget.ImageView tiltSensorIcon, androidx.constraintlayout.widget.ConstraintLayout tiltSensorLayout, androidx.appcompat.widget.AppCompatSeekBar tiltSensorSeekBar, androidx.appcompat.widget.AppCompatTextView tiltSensorTitle, androidx.appcompat.widget.AppCompatTextView tiltSensorTo, androidx.appcompat.widget.AppCompatTextView tiltSensorValue, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView weakShockFrom, android.widget.ImageView weakShockIcon, androidx.constraintlayout.widget.ConstraintLayout weakShockLayout, androidx.appcompat.widget.AppCompatSeekBar weakShockSeekBar, androidx.appcompat.widget.AppCompatTextView weakShockTitle, androidx.appcompat.widget.AppCompatTextView weakShockTo, androidx.appcompat.widget.AppCompatTextView weakShockValue) {
    // _localFieldCount goes to the base class as the number of observable slots the subclass will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.shockSensFrom = shockSensFrom;
    this.shockSensIcon = shockSensIcon;
    this.shockSensLayout = shockSensLayout;
    this.shockSensSeekBar = shockSensSeekBar;
    this.shockSensTitle = shockSensTitle;
    this.shockSensTo = shockSensTo;
    this.shockSensValue = shockSensValue;
    this.tiltSensorFrom = tiltSensorFrom;
    this.tiltSensorIcon = tiltSensorIcon;
    this.tiltSensorLayout = tiltSensorLayout;
    this.tiltSensorSeekBar = tiltSensorSeekBar;
    this.tiltSensorTitle = tiltSensorTitle;
    this.tiltSensorTo = tiltSensorTo;
    this.tiltSensorValue = tiltSensorValue;
    this.toolbar = toolbar;
    this.weakShockFrom = weakShockFrom;
    this.weakShockIcon = weakShockIcon;
    this.weakShockLayout = weakShockLayout;
    this.weakShockSeekBar = weakShockSeekBar;
    this.weakShockTitle = weakShockTitle;
    this.weakShockTo = weakShockTo;
    this.weakShockValue = weakShockValue;
  }

  /**
   * Abstract so that the subclass can store the model and schedule a rebind in one call.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel getViewModel() {
    // Returns the stored reference as it is, which is null before any model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSensorsBinding>inflateInternal(inflater, R.layout.fragment_sensors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the root view where it is needed.
    return ViewDataBinding.<FragmentSensorsBinding>inflateInternal(inflater, R.layout.fragment_sensors, null, false, component);
  }

  public static FragmentSensorsBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSensorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_sensors.
    return (FragmentSensorsBinding)bind(component, view, R.layout.fragment_sensors);
  }
}
