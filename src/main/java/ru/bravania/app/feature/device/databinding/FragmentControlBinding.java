/*
 * Declares the binding for the fragment_control layout. It holds final references to the layout's
 * views, including two nested bindings for included layouts, and a set of @Bindable view model
 * fields that a subclass fills through the abstract setters. The static inflate methods build the
 * view tree and the binding together from R.layout.fragment_control, while the bind methods attach
 * a binding to a view already inflated from that layout. Getters only read the protected fields,
 * so each returns null until its setter has stored a value, and nothing in this class requests a
 * rebind itself.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.commands.CommandsViewModel;
import ru.bravania.app.feature.device.control.model.AutostartViewModel;
import ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel;
import ru.bravania.app.feature.device.control.model.ControlViewModel;
import ru.bravania.app.feature.device.control.model.EngineViewModel;
import ru.bravania.app.feature.device.control.model.GuardViewModel;
import ru.bravania.app.feature.device.control.model.HeaderViewModel;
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
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;
import ru.bravania.app.feature.device.ui.DraweeTimedFloatingActionButton;
import ru.bravania.app.unreadmessages.UnreadMessagesViewModel;

/**
 * Abstract, so a subclass supplies the setter bodies and the logic that pushes these view models'
 * values into the views.
 */
public abstract class FragmentControlBinding extends ViewDataBinding {
    /**
     * View references are final and assigned once in the constructor, so callers can use them
     * directly instead of looking views up by id.
     */
    public final ConstraintLayout buttonsLayout;
    /**
     * A nested binding for an included layout rather than a plain view, so that layout's own views
     * are reached through this object's fields.
     */
    public final IncludeCarIndicationBinding carIndicationLayout;
    public final AppCompatTextView dateTimeView;
    public final AppCompatTextView device;
    public final AppCompatImageView dropArrow;
    /**
     * Typed as DraweeTimedFloatingActionButton, so callers can use that class's own methods
     * without a cast.
     */
    public final DraweeTimedFloatingActionButton firstFloating;
    public final ProgressBar firstProgressbar;
    public final AppCompatTextView firstTimeView;
    /**
     * A ConstraintLayout Guideline is an invisible positioning helper, kept here only because the
     * layout gives it an id.
     */
    public final Guideline guideline6;
    /**
     * A second included layout's binding; like carIndicationLayout it is set once and never
     * replaced.
     */
    public final MapsDisabledMessageBinding mapsDisabledMessage;
    public final FloatingActionButton moreActionFloating;
    public final FrameLayout offlineReasonLayout;
    public final AppCompatTextView offlineReasonView;
    public final ProgressBar progressbar;
    public final DraweeTimedFloatingActionButton secondFloating;
    public final ProgressBar secondProgressbar;
    public final AppCompatTextView secondTimeView;
    public final AppCompatImageButton status;
    public final DraweeTimedFloatingActionButton thirdFloating;
    public final ProgressBar thirdProgressbar;
    public final AppCompatTextView thirdTimeView;
    public final Toolbar toolbar;
    @Bindable
    protected UiStateViewModel mUiStateViewModel;
    @Bindable
    protected ControlViewModel mControlViewModel;
    @Bindable
    protected CommandsViewModel mCmdViewModel;
    @Bindable
    protected AutostartViewModel mAutostartViewModel;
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
    protected VehicleViewModel mVehicleViewModel;
    @Bindable
    protected HeaderViewModel mHeaderViewModel;
    @Bindable
    protected LastEventViewModel mLastEventViewModel;
    @Bindable
    protected TooltipsViewModel mTooltipsViewModel;
    @Bindable
    protected UnreadMessagesViewModel mUnreadMessagesViewModel;
    @Bindable
    protected ReedAlarmViewModel mReedAlarmViewModel;
    @Bindable
    protected EngineViewModel mEngineViewModel;
    @Bindable
    protected ConnectionStatusViewModel mConnectionStatusViewModel;
    @Bindable
    protected MapSettingsViewModel mMapSettingsViewModel;
    /**
     * Like every view model field here, it has no initializer, so it stays null until its setter
     * runs.
     */
    @Bindable
    protected RideViewModel mRideViewModel;

    /**
     * Receives every view already resolved by the subclass from the inflated tree;
     * _localFieldCount tells ViewDataBinding how many observed fields to track.
     */
    protected FragmentControlBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final ConstraintLayout buttonsLayout,
        final IncludeCarIndicationBinding carIndicationLayout, final AppCompatTextView dateTimeView,
        final AppCompatTextView device, final AppCompatImageView dropArrow,
        final DraweeTimedFloatingActionButton firstFloating, final ProgressBar firstProgressbar,
        final AppCompatTextView firstTimeView, final Guideline guideline6,
        final MapsDisabledMessageBinding mapsDisabledMessage,
        final FloatingActionButton moreActionFloating, final FrameLayout offlineReasonLayout,
        final AppCompatTextView offlineReasonView, final ProgressBar progressbar,
        final DraweeTimedFloatingActionButton secondFloating, final ProgressBar secondProgressbar,
        final AppCompatTextView secondTimeView, final AppCompatImageButton status,
        final DraweeTimedFloatingActionButton thirdFloating, final ProgressBar thirdProgressbar,
        final AppCompatTextView thirdTimeView, final Toolbar toolbar) {
        // The base class records the component and root view and sizes its listener slots from
        // _localFieldCount before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.carIndicationLayout = carIndicationLayout;
        this.dateTimeView = dateTimeView;
        this.device = device;
        this.dropArrow = dropArrow;
        this.firstFloating = firstFloating;
        this.firstProgressbar = firstProgressbar;
        this.firstTimeView = firstTimeView;
        this.guideline6 = guideline6;
        this.mapsDisabledMessage = mapsDisabledMessage;
        this.moreActionFloating = moreActionFloating;
        this.offlineReasonLayout = offlineReasonLayout;
        this.offlineReasonView = offlineReasonView;
        this.progressbar = progressbar;
        this.secondFloating = secondFloating;
        this.secondProgressbar = secondProgressbar;
        this.secondTimeView = secondTimeView;
        this.status = status;
        this.thirdFloating = thirdFloating;
        this.thirdProgressbar = thirdProgressbar;
        this.thirdTimeView = thirdTimeView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract: this class fixes only the signature and the getter below, while how a stored view
     * model marks the binding dirty is left to the subclass.
     */
    public abstract void setUiStateViewModel(@Nullable final UiStateViewModel uiStateViewModel);

    @Nullable
    public UiStateViewModel getUiStateViewModel() {
        return mUiStateViewModel;
    }

    public abstract void setControlViewModel(@Nullable final ControlViewModel controlViewModel);

    @Nullable
    public ControlViewModel getControlViewModel() {
        return mControlViewModel;
    }

    public abstract void setCmdViewModel(@Nullable final CommandsViewModel cmdViewModel);

    @Nullable
    public CommandsViewModel getCmdViewModel() {
        // Reads the field without synchronization, like every getter here; a value stored by a
        // setter on another thread may not be seen at once.
        return mCmdViewModel;
    }

    public abstract void setAutostartViewModel(
        @Nullable final AutostartViewModel autostartViewModel);

    @Nullable
    public AutostartViewModel getAutostartViewModel() {
        return mAutostartViewModel;
    }

    public abstract void setSensorViewModel(@Nullable final SensorsViewModel sensorViewModel);

    @Nullable
    public SensorsViewModel getSensorViewModel() {
        return mSensorViewModel;
    }

    public abstract void setModeViewModel(@Nullable final ModeViewModel modeViewModel);

    @Nullable
    public ModeViewModel getModeViewModel() {
        return mModeViewModel;
    }

    public abstract void setTelemetryViewModel(
        @Nullable final TelemetryViewModel telemetryViewModel);

    @Nullable
    public TelemetryViewModel getTelemetryViewModel() {
        return mTelemetryViewModel;
    }

    public abstract void setTimerViewModel(@Nullable final TimerViewModel timerViewModel);

    @Nullable
    public TimerViewModel getTimerViewModel() {
        return mTimerViewModel;
    }

    public abstract void setIndicatorsViewModel(
        @Nullable final IndicatorsViewModel indicatorsViewModel);

    @Nullable
    public IndicatorsViewModel getIndicatorsViewModel() {
        return mIndicatorsViewModel;
    }

    public abstract void setGuardViewModel(@Nullable final GuardViewModel guardViewModel);

    @Nullable
    public GuardViewModel getGuardViewModel() {
        return mGuardViewModel;
    }

    public abstract void setVehicleViewModel(@Nullable final VehicleViewModel vehicleViewModel);

    @Nullable
    public VehicleViewModel getVehicleViewModel() {
        return mVehicleViewModel;
    }

    public abstract void setHeaderViewModel(@Nullable final HeaderViewModel headerViewModel);

    @Nullable
    public HeaderViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    public abstract void setLastEventViewModel(
        @Nullable final LastEventViewModel lastEventViewModel);

    @Nullable
    public LastEventViewModel getLastEventViewModel() {
        return mLastEventViewModel;
    }

    public abstract void setTooltipsViewModel(@Nullable final TooltipsViewModel tooltipsViewModel);

    @Nullable
    public TooltipsViewModel getTooltipsViewModel() {
        return mTooltipsViewModel;
    }

    public abstract void setUnreadMessagesViewModel(
        @Nullable final UnreadMessagesViewModel unreadMessagesViewModel);

    @Nullable
    public UnreadMessagesViewModel getUnreadMessagesViewModel() {
        return mUnreadMessagesViewModel;
    }

    public abstract void setReedAlarmViewModel(
        @Nullable final ReedAlarmViewModel reedAlarmViewModel);

    @Nullable
    public ReedAlarmViewModel getReedAlarmViewModel() {
        return mReedAlarmViewModel;
    }

    public abstract void setEngineViewModel(@Nullable final EngineViewModel engineViewModel);

    @Nullable
    public EngineViewModel getEngineViewModel() {
        return mEngineViewModel;
    }

    public abstract void setConnectionStatusViewModel(
        @Nullable final ConnectionStatusViewModel connectionStatusViewModel);

    @Nullable
    public ConnectionStatusViewModel getConnectionStatusViewModel() {
        return mConnectionStatusViewModel;
    }

    public abstract void setMapSettingsViewModel(
        @Nullable final MapSettingsViewModel mapSettingsViewModel);

    @Nullable
    public MapSettingsViewModel getMapSettingsViewModel() {
        return mMapSettingsViewModel;
    }

    public abstract void setRideViewModel(@Nullable final RideViewModel rideViewModel);

    @Nullable
    public RideViewModel getRideViewModel() {
        // Returns whatever setRideViewModel last stored, or null if it has never run.
        return mRideViewModel;
    }

    /**
     * Uses the component last set with DataBindingUtil.setDefaultComponent, which may be null when
     * none was set.
     */
    @NonNull
    public static FragmentControlBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters, following LayoutInflater's rules.
     */
    @NonNull
    @Deprecated
    public static FragmentControlBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot,
        @Nullable final Object component) {
        // inflateInternal inflates R.layout.fragment_control and binds it in one step, so the
        // returned object already holds every view field.
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, component);
    }

    /**
     * For callers with no parent; the views get no parent layout parameters until they are added
     * somewhere.
     */
    @NonNull
    public static FragmentControlBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControlBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // Passes a null parent and attachToRoot false, so the returned tree is detached.
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, null, false, component);
    }

    /**
     * Binds to a view inflated from fragment_control by other means, such as a plain
     * LayoutInflater call, using the default component.
     */
    public static FragmentControlBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentControlBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The base bind call chooses the binding class by layout id, and the cast relies on
        // R.layout.fragment_control mapping to this binding type.
        return (FragmentControlBinding)bind(component, view, R.layout.fragment_control);
    }
}
