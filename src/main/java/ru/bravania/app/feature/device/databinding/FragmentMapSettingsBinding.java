/*
 * Abstract base binding for fragment_map_settings. The protected constructor takes the layout's
 * twenty-three id views and stores each in a public final field, so fragments reach the rows,
 * titles, switch and toolbar directly. The binding carries two bindable variables, a
 * SpeedLimitViewModel and a MapSettingsViewModel, each with a getter here and an abstract setter
 * the subclass implements. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_map_settings. The short forms
 * supply DataBindingUtil's default component.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel;

public abstract class FragmentMapSettingsBinding extends ViewDataBinding {
  /**
   * Most rows appear as a ConstraintLayout container paired by name with a text view, such as
   * aboveAverageLayout and aboveAverageSpeed, or carStopLayout and carStop.
   */
  @NonNull
  public final ConstraintLayout aboveAverageLayout;

  @NonNull
  public final AppCompatTextView aboveAverageSpeed;

  @NonNull
  public final AppCompatTextView carStop;

  @NonNull
  public final ConstraintLayout carStopLayout;

  /**
   * The three section titles (journey, map and speed) are plain AppCompatTextViews with no
   * container field of their own.
   */
  @NonNull
  public final AppCompatTextView journeySectionTitle;

  @NonNull
  public final AppCompatTextView mapLayer;

  @NonNull
  public final ConstraintLayout mapLayerLayout;

  @NonNull
  public final AppCompatTextView mapSectionTitle;

  @NonNull
  public final AppCompatTextView mapType;

  @NonNull
  public final ConstraintLayout mapTypeLayout;

  @NonNull
  public final AppCompatTextView overSpeed;

  @NonNull
  public final ConstraintLayout overSpeedLayout;

  @NonNull
  public final AppCompatTextView parking;

  @NonNull
  public final ConstraintLayout parkingLayout;

  @NonNull
  public final AppCompatTextView phoneLocationDescr;

  @NonNull
  public final ConstraintLayout phoneLocationLayout;

  /**
   * The only SwitchCompat among these fields. Its checked state is reached through this field,
   * because neither setter here touches it.
   */
  @NonNull
  public final SwitchCompat phoneLocationSwitch;

  @NonNull
  public final AppCompatTextView phoneLocationTitle;

  @NonNull
  public final AppCompatTextView speedInfo;

  @NonNull
  public final AppCompatTextView speedSectionTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A LinearLayout, unlike the other row containers, which are all ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout trackColorLayout;

  @NonNull
  public final AppCompatTextView trackInfo;

  /**
   * The second bindable variable, set through setSpeedLimitViewModel independently of mViewModel.
   * Either one may be null.
   */
  @Bindable
  protected SpeedLimitViewModel mSpeedLimitViewModel;

  @Bindable
  protected MapSettingsViewModel mViewModel;

  /**
   * The parameters are in alphabetical order by field name and must match the order in which the
   * subclass passes its mapped views. Swapping two neighbours of the same type, such as carStop
   * and journeySectionTitle, would still compile but bind the wrong widgets.
   */
  protected FragmentMapSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboveAverageLayout,
      AppCompatTextView aboveAverageSpeed,
      AppCompatTextView carStop,
      ConstraintLayout carStopLayout,
      AppCompatTextView journeySectionTitle,
      AppCompatTextView mapLayer,
      ConstraintLayout mapLayerLayout,
      AppCompatTextView mapSectionTitle,
      AppCompatTextView mapType,
      ConstraintLayout mapTypeLayout,
      AppCompatTextView overSpeed,
      ConstraintLayout overSpeedLayout,
      AppCompatTextView parking,
      ConstraintLayout parkingLayout,
      AppCompatTextView phoneLocationDescr,
      ConstraintLayout phoneLocationLayout,
      SwitchCompat phoneLocationSwitch,
      AppCompatTextView phoneLocationTitle,
      AppCompatTextView speedInfo,
      AppCompatTextView speedSectionTitle,
      Toolbar toolbar,
      LinearLayout trackColorLayout,
      AppCompatTextView trackInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveAverageLayout = aboveAverageLayout;
    this.aboveAverageSpeed = aboveAverageSpeed;
    this.carStop = carStop;
    this.carStopLayout = carStopLayout;
    this.journeySectionTitle = journeySectionTitle;
    this.mapLayer = mapLayer;
    this.mapLayerLayout = mapLayerLayout;
    this.mapSectionTitle = mapSectionTitle;
    this.mapType = mapType;
    this.mapTypeLayout = mapTypeLayout;
    this.overSpeed = overSpeed;
    this.overSpeedLayout = overSpeedLayout;
    this.parking = parking;
    this.parkingLayout = parkingLayout;
    this.phoneLocationDescr = phoneLocationDescr;
    this.phoneLocationLayout = phoneLocationLayout;
    this.phoneLocationSwitch = phoneLocationSwitch;
    this.phoneLocationTitle = phoneLocationTitle;
    this.speedInfo = speedInfo;
    this.speedSectionTitle = speedSectionTitle;
    this.toolbar = toolbar;
    this.trackColorLayout = trackColorLayout;
    this.trackInfo = trackInfo;
  }

  /**
   * Both setters are abstract. The getters below simply return the protected fields that the
   * subclass assigns.
   */
  public abstract void setSpeedLimitViewModel(@Nullable SpeedLimitViewModel speedLimitViewModel);

  @Nullable
  public SpeedLimitViewModel getSpeedLimitViewModel() {
    return mSpeedLimitViewModel;
  }

  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the @Deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the inflated view is also added to it.
    return ViewDataBinding.<FragmentMapSettingsBinding>inflateInternal(inflater, R.layout.fragment_map_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without container layout params.
    return ViewDataBinding.<FragmentMapSettingsBinding>inflateInternal(inflater, R.layout.fragment_map_settings, null, false, component);
  }

  public static FragmentMapSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from fragment_map_settings; the library's result is cast to
    // this type.
    return (FragmentMapSettingsBinding)bind(component, view, R.layout.fragment_map_settings);
  }
}
