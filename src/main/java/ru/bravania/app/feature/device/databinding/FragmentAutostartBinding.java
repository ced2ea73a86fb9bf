/*
 * Exposes the views of the fragment_autostart layout as typed, final fields and holds two bindable
 * variables: an engine-run-duration item and the autostart settings view model. The static inflate
 * and bind methods are the entry points. Each resolves to ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_autostart. The concrete subclass then passes every view to the
 * protected constructor. The setters are abstract, so storing a variable and scheduling a rebind
 * belong to that subclass, while the getters here only read the protected fields it writes.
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
 * Base binding for the fragment_autostart layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentAutostartBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, from the views the
   * subclass passes in, so a caller can hold the reference for the whole life of the binding.
   */
  @NonNull
  public final android.widget.ImageView alarmIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout alarmLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView autostartByAlarm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView autostartTypeTitle;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentPeriodic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentTemperature;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentVoltage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView duration;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout durationLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView durationValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView engineTitle;

  @NonNull
  public final android.widget.ImageView periodicAutostartIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView periodicFrom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout periodicLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar periodicSeekBar;

  /**
   * The periodic, temperature and voltage switch and seek bar pairs are plain fields here; nothing
   * in this class attaches listeners or values to them.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat periodicSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView periodicTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView temperatureFrom;

  @NonNull
  public final android.widget.ImageView temperatureIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout temperatureLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar temperatureSeekBar;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat temperatureSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView temperatureTo;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView voltageFrom;

  @NonNull
  public final android.widget.ImageView voltageIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout voltageLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar voltageSeekBar;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat voltageSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView voltageTo;

  /**
   * Holds the value the subclass stores in setEngineDuration and stays null until then; the
   * Bindable mark gives it a generated BR id that setVariable and property-change notifications
   * can use.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration mEngineDuration;

  /**
   * View model variable of the layout; it is null until setViewModel runs and is read back through
   * getViewModel.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel mViewModel;

  /**
   * Takes the views in the same order as the fields and copies each into its final field;
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * may register, and _bindingComponent is passed through unchanged.
   */
  protected FragmentAutostartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView alarmIcon, androidx.constraintlayout.widget.ConstraintLayout alarmLayout, androidx.appcompat.widget.AppCompatTextView autostartByAlarm, androidx.appcompat.widget.AppCompatTextView autostartTypeTitle, android.widget.LinearLayout container, androidx.appcompat.widget.AppCompatTextView currentPeriodic, androidx.appcompat.widget.AppCompatTextView currentTemperature, androidx.appcompat.widget.AppCompatTextView currentVoltage, androidx.appcompat.widget.AppCompatTextView duration, androidx.constraintlayout.widget.ConstraintLayout durationLayout, androidx.appcompat.widget.AppCompatTextView durationValue, androidx.appcompat.widget.AppCompatTextView engineTitle, android.widget.ImageView periodicAutostartIcon, androidx.appcompat.widget.AppCompatTextView periodicFrom, androidx.constraintlayout.widget.ConstraintLayout periodicLayout, androidx.appcompat.widget.AppCompatSeekBar periodicSeekBar, androidx.appcompat.widget.SwitchCompat periodicSwitch, androidx.appcompat.widget.AppCompatTextView periodicTo, androidx.appcompat.widget.AppCompatTextView temperatureFrom, android.widget.ImageView temperatureIcon, androidx.constraintlayout.widget.ConstraintLayout temperatureLayout, androidx.appcompat.widget.AppCompatSeekBar temperatureSeekBar, androidx.appcompat.widget.SwitchCompat temperatureSwitch, androidx.appcompat.widget.AppCompatTextView temperatureTo, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView voltageFrom, android.widget.ImageView voltageIcon, androidx.constraintlayout.widget.ConstraintLayout voltageLayout, androidx.appcompat.widget.AppCompatSeekBar voltageSeekBar, androidx.appcompat.widget.SwitchCompat voltageSwitch, androidx.appcompat.widget.AppCompatTextView voltageTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmIcon = alarmIcon;
    this.alarmLayout = alarmLayout;
    this.autostartByAlarm = autostartByAlarm;
    this.autostartTypeTitle = autostartTypeTitle;
    this.container = container;
    this.currentPeriodic = currentPeriodic;
    this.currentTemperature = currentTemperature;
    this.currentVoltage = currentVoltage;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.durationValue = durationValue;
    this.engineTitle = engineTitle;
    this.periodicAutostartIcon = periodicAutostartIcon;
    this.periodicFrom = periodicFrom;
    this.periodicLayout = periodicLayout;
    this.periodicSeekBar = periodicSeekBar;
    this.periodicSwitch = periodicSwitch;
    this.periodicTo = periodicTo;
    this.temperatureFrom = temperatureFrom;
    this.temperatureIcon = temperatureIcon;
    this.temperatureLayout = temperatureLayout;
    this.temperatureSeekBar = temperatureSeekBar;
    this.temperatureSwitch = temperatureSwitch;
    this.temperatureTo = temperatureTo;
    this.toolbar = toolbar;
    this.voltageFrom = voltageFrom;
    this.voltageIcon = voltageIcon;
    this.voltageLayout = voltageLayout;
    this.voltageSeekBar = voltageSeekBar;
    this.voltageSwitch = voltageSwitch;
    this.voltageTo = voltageTo;
  }

  /**
   * Declared here and implemented by the subclass; the Nullable mark allows null as an argument.
   */
  public abstract void setEngineDuration(@Nullable ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration engineDuration);

  @Nullable
  public ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration getEngineDuration() {
    return mEngineDuration;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component; root supplies layout parameters and, only when
   * attachToRoot is true, also becomes the parent the layout is added to, as with LayoutInflater.
   */
  @NonNull
  public static FragmentAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; every inflate path ends here or in the two-argument
   * variant, and both call inflateInternal with R.layout.fragment_autostart.
   */
  @NonNull
  @Deprecated
  public static FragmentAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutostartBinding>inflateInternal(inflater, R.layout.fragment_autostart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no parent layout
   * parameters until the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentAutostartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutostartBinding>inflateInternal(inflater, R.layout.fragment_autostart, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_autostart using the default component; the cast in
   * the two-argument bind assumes the view came from this layout.
   */
  public static FragmentAutostartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutostartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutostartBinding)bind(component, view, R.layout.fragment_autostart);
  }
}
