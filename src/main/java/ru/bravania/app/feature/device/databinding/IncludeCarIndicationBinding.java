/*
 * Gives typed access to the views of the include_car_indication layout, a vehicle status panel.
 * The panel combines a car image, many status icons, timer and speed texts, a last-event block,
 * two lists and layout guidelines. It also holds thirteen bindable view models, covering
 * autostart, sensors, mode, telemetry, timers, indicators, guard, engine, vehicle, last event,
 * reed alarm, tooltips and ride. The concrete subclass built by ViewDataBinding passes every view
 * to the protected constructor and implements the abstract setters. The getters only return the
 * stored references. The static inflate and bind methods all resolve through this layout's id.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.model.AutostartViewModel;
import ru.bravania.app.feature.device.control.model.EngineViewModel;
import ru.bravania.app.feature.device.control.model.GuardViewModel;
import ru.bravania.app.feature.device.control.model.IndicatorsViewModel;
import ru.bravania.app.feature.device.control.model.LastEventViewModel;
import ru.bravania.app.feature.device.control.model.ModeViewModel;
import ru.bravania.app.feature.device.control.model.ReedAlarmViewModel;
import ru.bravania.app.feature.device.control.model.RideViewModel;
import ru.bravania.app.feature.device.control.model.SensorsViewModel;
import ru.bravania.app.feature.device.control.model.TelemetryViewModel;
import ru.bravania.app.feature.device.control.model.TimerViewModel;
import ru.bravania.app.feature.device.control.model.TooltipsViewModel;
import ru.bravania.app.feature.device.control.model.VehicleViewModel;

public abstract class IncludeCarIndicationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alarmMoveView;

  @NonNull
  public final ImageView alarmView;

  @NonNull
  public final ImageView antiHijackView;

  @NonNull
  public final ImageView batteryView;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so the car image is loaded through
   * that library's drawee pipeline.
   */
  @NonNull
  public final SimpleDraweeView carView;

  @NonNull
  public final ConstraintLayout carViewLayout;

  @NonNull
  public final ImageView clockView;

  @NonNull
  public final ImageView domeView;

  /**
   * The timer text views (dvr, engine, webasto) are separate from the matching icon views, so text
   * and icon can be changed on their own.
   */
  @NonNull
  public final AppCompatTextView dvrTimerView;

  @NonNull
  public final ImageView dvrView;

  @NonNull
  public final ImageView engineLockView;

  @NonNull
  public final AppCompatTextView engineTimerView;

  @NonNull
  public final ImageView engineView;

  /**
   * The seven Guideline fields are ConstraintLayout positioning helpers that draw nothing; they
   * are exposed only because the layout gives them ids.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * The only AppCompatImageView among the icons; the other icon fields are declared as plain
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView handView;

  @NonNull
  public final ImageView hitAlarmView;

  @NonNull
  public final ImageView hoodLockView;

  @NonNull
  public final ImageView keyView;

  /**
   * The last-event description and time texts sit inside lastEventLayout, a LinearLayout exposed
   * separately so the block can be handled as a whole.
   */
  @NonNull
  public final AppCompatTextView lastEventDescription;

  @NonNull
  public final LinearLayout lastEventLayout;

  @NonNull
  public final AppCompatTextView lastEventTime;

  @NonNull
  public final ImageView leftAlarmSensorView;

  @NonNull
  public final ConstraintLayout mainCarIndicationLayout;

  @NonNull
  public final ImageView neutralView;

  @NonNull
  public final ImageView parkingView;

  /**
   * Two separate lists, recyclerView and reedRecycler. This class sets no adapter or layout
   * manager on either, so that is left to code that owns the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView reedRecycler;

  @NonNull
  public final ImageView rightAlarmSensorView;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final ImageView stayHomeView;

  @NonNull
  public final ImageView stopSignView;

  @NonNull
  public final ImageView temperatureView;

  @NonNull
  public final ImageView tiltView;

  /**
   * A LinearLayout that groups timer views, exposed so the whole group can be reached at once.
   */
  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final ImageView valetView;

  @NonNull
  public final AppCompatTextView webastoTimerView;

  @NonNull
  public final ImageView webastoView;

  /**
   * The thirteen view model fields that follow are written only by the subclass's setters. Each
   * stays null until set, and the matching getter returns it unchanged.
   */
  @Bindable
  protected AutostartViewModel mAutostartViewModel;

  /**
   * The field is named mSensorViewModel while its type is SensorsViewModel; the setter and getter
   * use the same field name.
   */
  @Bindable
  protected SensorsViewModel mSensorViewModel;

  @Bindable
  protected ModeViewModel mModeViewModel;

  @Bindable
  protected TelemetryViewModel mTelemetryViewModel;

  @Bindable
  protected TimerViewModel mTimerViewModel;

  @Bindable
  protected IndicatorsViewModel mIndicatorsViewModel;

  @Bindable
  protected GuardViewModel mGuardViewModel;

  @Bindable
  protected EngineViewModel mEngineViewModel;

  @Bindable
  protected VehicleViewModel mVehicleViewModel;

  @Bindable
  protected LastEventViewModel mLastEventViewModel;

  @Bindable
  protected ReedAlarmViewModel mReedAlarmViewModel;

  @Bindable
  protected TooltipsViewModel mTooltipsViewModel;

  @Bindable
  protected RideViewModel mRideViewModel;

  /**
   * Stores each view reference in parameter order and nothing else. The parameter list must match
   * what the subclass passes, and _localFieldCount goes to the base class for its observable
   * slots.
   */
  protected IncludeCarIndicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alarmMoveView, ImageView alarmView, ImageView antiHijackView, ImageView batteryView,
      SimpleDraweeView carView, ConstraintLayout carViewLayout, ImageView clockView,
      ImageView domeView, AppCompatTextView dvrTimerView, ImageView dvrView,
      ImageView engineLockView, AppCompatTextView engineTimerView, ImageView engineView,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guidelineLeft, Guideline guidelineRight,
      AppCompatImageView handView, ImageView hitAlarmView, ImageView hoodLockView,
      ImageView keyView, AppCompatTextView lastEventDescription, LinearLayout lastEventLayout,
      AppCompatTextView lastEventTime, ImageView leftAlarmSensorView,
      ConstraintLayout mainCarIndicationLayout, ImageView neutralView, ImageView parkingView,
      RecyclerView recyclerView, RecyclerView reedRecycler, ImageView rightAlarmSensorView,
      ImageView speedIcon, AppCompatTextView speedText, ImageView stayHomeView,
      ImageView stopSignView, ImageView temperatureView, ImageView tiltView,
      LinearLayout timerLayout, ImageView valetView, AppCompatTextView webastoTimerView,
      ImageView webastoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmMoveView = alarmMoveView;
    this.alarmView = alarmView;
    this.antiHijackView = antiHijackView;
    this.batteryView = batteryView;
    this.carView = carView;
    this.carViewLayout = carViewLayout;
    this.clockView = clockView;
    this.domeView = domeView;
    this.dvrTimerView = dvrTimerView;
    this.dvrView = dvrView;
    this.engineLockView = engineLockView;
    this.engineTimerView = engineTimerView;
    this.engineView = engineView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.handView = handView;
    this.hitAlarmView = hitAlarmView;
    this.hoodLockView = hoodLockView;
    this.keyView = keyView;
    this.lastEventDescription = lastEventDescription;
    this.lastEventLayout = lastEventLayout;
    this.lastEventTime = lastEventTime;
    this.leftAlarmSensorView = leftAlarmSensorView;
    this.mainCarIndicationLayout = mainCarIndicationLayout;
    this.neutralView = neutralView;
    this.parkingView = parkingView;
    this.recyclerView = recyclerView;
    this.reedRecycler = reedRecycler;
    this.rightAlarmSensorView = rightAlarmSensorView;
    this.speedIcon = speedIcon;
    this.speedText = speedText;
    this.stayHomeView = stayHomeView;
    this.stopSignView = stopSignView;
    this.temperatureView = temperatureView;
    this.tiltView = tiltView;
    this.timerLayout = timerLayout;
    this.valetView = valetView;
    this.webastoTimerView = webastoTimerView;
    this.webastoView = webastoView;
  }

  /**
   * Abstract, like every setter here: recording which variable changed and requesting a rebind is
   * the subclass's job.
   */
  public abstract void setAutostartViewModel(@Nullable AutostartViewModel autostartViewModel);

  @Nullable
  public AutostartViewModel getAutostartViewModel() {
    // Returns the stored autostart view model, or null if none has been set.
    return mAutostartViewModel;
  }

  public abstract void setSensorViewModel(@Nullable SensorsViewModel sensorViewModel);

  @Nullable
  public SensorsViewModel getSensorViewModel() {
    // Returns the sensors view model stored through setSensorViewModel, or null.
    return mSensorViewModel;
  }

  public abstract void setModeViewModel(@Nullable ModeViewModel modeViewModel);

  @Nullable
  public ModeViewModel getModeViewModel() {
    // Returns the stored mode view model, or null before it is set.
    return mModeViewModel;
  }

  public abstract void setTelemetryViewModel(@Nullable TelemetryViewModel telemetryViewModel);

  @Nullable
  public TelemetryViewModel getTelemetryViewModel() {
    // Returns the stored telemetry view model, or null before it is set.
    return mTelemetryViewModel;
  }

  public abstract void setTimerViewModel(@Nullable TimerViewModel timerViewModel);

  @Nullable
  public TimerViewModel getTimerViewModel() {
    // Returns the stored timer view model, or null before it is set.
    return mTimerViewModel;
  }

  public abstract void setIndicatorsViewModel(@Nullable IndicatorsViewModel indicatorsViewModel);

  @Nullable
  public IndicatorsViewModel getIndicatorsViewModel() {
    // Returns the stored indicators view model, or null before it is set.
    return mIndicatorsViewModel;
  }

  public abstract void setGuardViewModel(@Nullable GuardViewModel guardViewModel);

  @Nullable
  public GuardViewModel getGuardViewModel() {
    // Returns the stored guard view model, or null before it is set.
    return mGuardViewModel;
  }

  public abstract void setEngineViewModel(@Nullable EngineViewModel engineViewModel);

  @Nullable
  public EngineViewModel getEngineViewModel() {
    // Returns the stored engine view model, or null before it is set.
    return mEngineViewModel;
  }

  public abstract void setVehicleViewModel(@Nullable VehicleViewModel vehicleViewModel);

  @Nullable
  public VehicleViewModel getVehicleViewModel() {
    // Returns the stored vehicle view model, or null before it is set.
    return mVehicleViewModel;
  }

  public abstract void setLastEventViewModel(@Nullable LastEventViewModel lastEventViewModel);

  @Nullable
  public LastEventViewModel getLastEventViewModel() {
    // Returns the stored last-event view model, or null before it is set.
    return mLastEventViewModel;
  }

  public abstract void setReedAlarmViewModel(@Nullable ReedAlarmViewModel reedAlarmViewModel);

  @Nullable
  public ReedAlarmViewModel getReedAlarmViewModel() {
    // Returns the stored reed alarm view model, or null before it is set.
    return mReedAlarmViewModel;
  }

  public abstract void setTooltipsViewModel(@Nullable TooltipsViewModel tooltipsViewModel);

  @Nullable
  public TooltipsViewModel getTooltipsViewModel() {
    // Returns the stored tooltips view model, or null before it is set.
    return mTooltipsViewModel;
  }

  public abstract void setRideViewModel(@Nullable RideViewModel rideViewModel);

  @Nullable
  public RideViewModel getRideViewModel() {
    // Returns the stored ride view model, or null before it is set.
    return mRideViewModel;
  }

  /**
   * Uses the default binding component. The parent supplies layout parameters, and the inflated
   * root is attached only when attachToParent is true.
   */
  @NonNull
  public static IncludeCarIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCarIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the no-parent form, passing this layout's id so the
    // base class can build the matching subclass.
    return ViewDataBinding.<IncludeCarIndicationBinding>inflateInternal(inflater, R.layout.include_car_indication, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static IncludeCarIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCarIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with a null parent and attachToParent fixed at false; the component
    // object is passed through unchanged.
    return ViewDataBinding.<IncludeCarIndicationBinding>inflateInternal(inflater, R.layout.include_car_indication, null, false, component);
  }

  /**
   * Binds a view already inflated from include_car_indication, using the default component.
   */
  public static IncludeCarIndicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCarIndicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup by layout id returns a general binding, and the cast narrows it to this
    // type.
    return (IncludeCarIndicationBinding)bind(component, view, R.layout.include_car_indication);
  }
}
