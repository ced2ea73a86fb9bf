/*
 * Binds a car-status dashboard layout to thirteen view models, which are set through typed setters
 * or through setVariable. Each setter stores its model, sets one dirty bit and asks for a rebind.
 * executeBindings then takes and clears the flags. If any of the low fourteen bits were set, it
 * rereads every LiveData the views use, registers each in one of 25 local field slots and pushes
 * the values into the views. A later emission from any registered LiveData arrives through
 * onFieldChange, which marks every bit dirty, so one change redraws all the views rather than only
 * the one it feeds. Each method here that reads or writes the dirty word does so inside
 * synchronized(this).
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class IncludeCarIndicationBindingImpl extends IncludeCarIndicationBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null and binds none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, and slots 1
     * to 44 reach the superclass constructor in exactly this order, so each number here must match
     * both the argument position and the cast used there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: alarmMoveView lands in bindings[1], which becomes the first view argument
        // passed to super.
        sViewsWithIds.put(R.id.alarmMoveView, 1);
        sViewsWithIds.put(R.id.alarmView, 2);
        sViewsWithIds.put(R.id.antiHijackView, 3);
        sViewsWithIds.put(R.id.batteryView, 4);
        // carView lands in bindings[5] and is cast to SimpleDraweeView below. If its type in the
        // layout changes without this cast changing, construction fails with ClassCastException.
        sViewsWithIds.put(R.id.carView, 5);
        sViewsWithIds.put(R.id.carViewLayout, 6);
        sViewsWithIds.put(R.id.clockView, 7);
        sViewsWithIds.put(R.id.domeView, 8);
        sViewsWithIds.put(R.id.dvrTimerView, 9);
        sViewsWithIds.put(R.id.dvrView, 10);
        sViewsWithIds.put(R.id.engineLockView, 11);
        sViewsWithIds.put(R.id.engineTimerView, 12);
        sViewsWithIds.put(R.id.engineView, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.guideline3, 16);
        sViewsWithIds.put(R.id.guideline4, 17);
        sViewsWithIds.put(R.id.guideline5, 18);
        sViewsWithIds.put(R.id.guidelineLeft, 19);
        sViewsWithIds.put(R.id.guidelineRight, 20);
        sViewsWithIds.put(R.id.handView, 21);
        sViewsWithIds.put(R.id.hitAlarmView, 22);
        sViewsWithIds.put(R.id.hoodLockView, 23);
        sViewsWithIds.put(R.id.keyView, 24);
        sViewsWithIds.put(R.id.lastEventDescription, 25);
        sViewsWithIds.put(R.id.lastEventLayout, 26);
        sViewsWithIds.put(R.id.lastEventTime, 27);
        sViewsWithIds.put(R.id.leftAlarmSensorView, 28);
        sViewsWithIds.put(R.id.mainCarIndicationLayout, 29);
        sViewsWithIds.put(R.id.neutralView, 30);
        sViewsWithIds.put(R.id.parkingView, 31);
        sViewsWithIds.put(R.id.recyclerView, 32);
        sViewsWithIds.put(R.id.reedRecycler, 33);
        sViewsWithIds.put(R.id.rightAlarmSensorView, 34);
        sViewsWithIds.put(R.id.speedIcon, 35);
        sViewsWithIds.put(R.id.speedText, 36);
        sViewsWithIds.put(R.id.stayHomeView, 37);
        sViewsWithIds.put(R.id.stopSignView, 38);
        sViewsWithIds.put(R.id.temperatureView, 39);
        sViewsWithIds.put(R.id.tiltView, 40);
        sViewsWithIds.put(R.id.timerLayout, 41);
        sViewsWithIds.put(R.id.valetView, 42);
        sViewsWithIds.put(R.id.webastoTimerView, 43);
        sViewsWithIds.put(R.id.webastoView, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 45 slots, one for the root plus
     * one for each of the 44 ids above, before delegating to the private constructor.
     */
    public IncludeCarIndicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private IncludeCarIndicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of local field slots. It matches the LiveData registration ids 0 to 24
        // used in executeBindings and the bound checked in onFieldChange.
        super(bindingComponent, root, 25
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first pass. If no model has been set by then, the vis, text and timer
        // views come out hidden or empty, while the null-guarded views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is bit 13, which no setter uses. It lies inside the 0x3fff mask tested in
                // executeBindings, so a full invalidation refreshes every view even with no model
                // set. Assigning rather than OR-ing drops pending setter bits, but the full
                // refresh covers them anyway.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word means a pass is pending; the initial -1 counts until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the generated BR id to the matching typed setter and returns false for any
     * other id. A value of the wrong class fails its cast with ClassCastException; null passes the
     * cast and clears that model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.autostartViewModel == variableId) {
            setAutostartViewModel((ru.bravania.app.feature.device.control.model.AutostartViewModel) variable);
        }
        else if (BR.sensorViewModel == variableId) {
            setSensorViewModel((ru.bravania.app.feature.device.control.model.SensorsViewModel) variable);
        }
        else if (BR.modeViewModel == variableId) {
            setModeViewModel((ru.bravania.app.feature.device.control.model.ModeViewModel) variable);
        }
        else if (BR.telemetryViewModel == variableId) {
            setTelemetryViewModel((ru.bravania.app.feature.device.control.model.TelemetryViewModel) variable);
        }
        else if (BR.timerViewModel == variableId) {
            setTimerViewModel((ru.bravania.app.feature.device.control.model.TimerViewModel) variable);
        }
        else if (BR.indicatorsViewModel == variableId) {
            setIndicatorsViewModel((ru.bravania.app.feature.device.control.model.IndicatorsViewModel) variable);
        }
        else if (BR.guardViewModel == variableId) {
            setGuardViewModel((ru.bravania.app.feature.device.control.model.GuardViewModel) variable);
        }
        else if (BR.engineViewModel == variableId) {
            setEngineViewModel((ru.bravania.app.feature.device.control.model.EngineViewModel) variable);
        }
        else if (BR.vehicleViewModel == variableId) {
            setVehicleViewModel((ru.bravania.app.feature.device.control.model.VehicleViewModel) variable);
        }
        else if (BR.lastEventViewModel == variableId) {
            setLastEventViewModel((ru.bravania.app.feature.device.control.model.LastEventViewModel) variable);
        }
        else if (BR.reedAlarmViewModel == variableId) {
            setReedAlarmViewModel((ru.bravania.app.feature.device.control.model.ReedAlarmViewModel) variable);
        }
        else if (BR.tooltipsViewModel == variableId) {
            setTooltipsViewModel((ru.bravania.app.feature.device.control.model.TooltipsViewModel) variable);
        }
        else if (BR.rideViewModel == variableId) {
            setRideViewModel((ru.bravania.app.feature.device.control.model.RideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the model, set its own bit (autostart 0x1 up to
     * ride 0x1000, one bit each), notify property listeners, then request a rebind. The field is
     * written before the bit is set, so the pass that the bit triggers reads the new model.
     */
    public void setAutostartViewModel(@Nullable ru.bravania.app.feature.device.control.model.AutostartViewModel AutostartViewModel) {
        this.mAutostartViewModel = AutostartViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.autostartViewModel);
        // Several setters called in a row only OR more bits into the word; one refresh handles
        // them together, because executeBindings tests the mask as a whole.
        super.requestRebind();
    }

    public void setSensorViewModel(@Nullable ru.bravania.app.feature.device.control.model.SensorsViewModel SensorViewModel) {
        this.mSensorViewModel = SensorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sensorViewModel);
        super.requestRebind();
    }

    public void setModeViewModel(@Nullable ru.bravania.app.feature.device.control.model.ModeViewModel ModeViewModel) {
        this.mModeViewModel = ModeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modeViewModel);
        super.requestRebind();
    }

    public void setTelemetryViewModel(@Nullable ru.bravania.app.feature.device.control.model.TelemetryViewModel TelemetryViewModel) {
        this.mTelemetryViewModel = TelemetryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.telemetryViewModel);
        super.requestRebind();
    }

    public void setTimerViewModel(@Nullable ru.bravania.app.feature.device.control.model.TimerViewModel TimerViewModel) {
        this.mTimerViewModel = TimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.timerViewModel);
        super.requestRebind();
    }

    public void setIndicatorsViewModel(@Nullable ru.bravania.app.feature.device.control.model.IndicatorsViewModel IndicatorsViewModel) {
        this.mIndicatorsViewModel = IndicatorsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.indicatorsViewModel);
        super.requestRebind();
    }

    public void setGuardViewModel(@Nullable ru.bravania.app.feature.device.control.model.GuardViewModel GuardViewModel) {
        this.mGuardViewModel = GuardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.guardViewModel);
        super.requestRebind();
    }

    public void setEngineViewModel(@Nullable ru.bravania.app.feature.device.control.model.EngineViewModel EngineViewModel) {
        this.mEngineViewModel = EngineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.engineViewModel);
        super.requestRebind();
    }

    public void setVehicleViewModel(@Nullable ru.bravania.app.feature.device.control.model.VehicleViewModel VehicleViewModel) {
        this.mVehicleViewModel = VehicleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vehicleViewModel);
        super.requestRebind();
    }

    public void setLastEventViewModel(@Nullable ru.bravania.app.feature.device.control.model.LastEventViewModel LastEventViewModel) {
        this.mLastEventViewModel = LastEventViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.lastEventViewModel);
        super.requestRebind();
    }

    public void setReedAlarmViewModel(@Nullable ru.bravania.app.feature.device.control.model.ReedAlarmViewModel ReedAlarmViewModel) {
        this.mReedAlarmViewModel = ReedAlarmViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.reedAlarmViewModel);
        super.requestRebind();
    }

    public void setTooltipsViewModel(@Nullable ru.bravania.app.feature.device.control.model.TooltipsViewModel TooltipsViewModel) {
        this.mTooltipsViewModel = TooltipsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.tooltipsViewModel);
        super.requestRebind();
    }

    public void setRideViewModel(@Nullable ru.bravania.app.feature.device.control.model.RideViewModel RideViewModel) {
        this.mRideViewModel = RideViewModel;
        synchronized(this) {
            // 0x1000 (bit 12) is the highest setter bit; bit 13 belongs to invalidateAll.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.rideViewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the slot that was given to
     * updateLiveDataRegistration. Any slot from 0 to 24 sets all fourteen bits. For example, a
     * change to the key indicator (slot 7) sets 0x3fff, and the next pass redraws the car image,
     * the timers and every other view too. Returning true makes the base class schedule that pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 25) {
            synchronized(this) {
                mDirtyFlags |= 0x3fffL;
            }
            return true;
        }
        // Slots at 25 or above are not used by this layout, so they report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags in one locked step. A setter call or emission that arrives
        // during this pass then sets bits in the fresh word and gets its own pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are read once into locals, so every block below works against the same instance
        // even if a setter replaces one during the pass.
        ru.bravania.app.feature.device.control.model.AutostartViewModel autostartViewModel = mAutostartViewModel;
        ru.bravania.app.feature.device.control.model.SensorsViewModel sensorViewModel = mSensorViewModel;
        ru.bravania.app.feature.device.control.model.ModeViewModel modeViewModel = mModeViewModel;
        ru.bravania.app.feature.device.control.model.TelemetryViewModel telemetryViewModel = mTelemetryViewModel;
        ru.bravania.app.feature.device.control.model.TimerViewModel timerViewModel = mTimerViewModel;
        ru.bravania.app.feature.device.control.model.IndicatorsViewModel indicatorsViewModel = mIndicatorsViewModel;
        ru.bravania.app.feature.device.control.model.GuardViewModel guardViewModel = mGuardViewModel;
        ru.bravania.app.feature.device.control.model.EngineViewModel engineViewModel = mEngineViewModel;
        ru.bravania.app.feature.device.control.model.VehicleViewModel vehicleViewModel = mVehicleViewModel;
        ru.bravania.app.feature.device.control.model.LastEventViewModel lastEventViewModel = mLastEventViewModel;
        ru.bravania.app.feature.device.control.model.ReedAlarmViewModel reedAlarmViewModel = mReedAlarmViewModel;
        ru.bravania.app.feature.device.control.model.TooltipsViewModel tooltipsViewModel = mTooltipsViewModel;
        ru.bravania.app.feature.device.control.model.RideViewModel rideViewModel = mRideViewModel;
        // Every block runs whenever any bit in the mask is set; no block checks its own model's
        // bit.
        if ((dirtyFlags & 0x3fffL) != 0) {
            {
                // Each block takes three steps. It gets the LiveData from its model (null when the
                // model is unset), registers it under a fixed slot (vehicle 0 through ride 24),
                // then reads its current value (null when either is missing).
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemVehicle> ld = vehicleViewModel != null ? vehicleViewModel.getVehicle() : null;
                // Registration is redone on every pass, so swapping a model moves the observer to
                // the new LiveData, and a null LiveData clears the slot's previous registration.
                // Emissions reach onFieldChange only after a lifecycle owner has been set on this
                // binding.
                updateLiveDataRegistration(0, ld);
                ru.bravania.app.feature.device.control.item.ItemVehicle v = ld != null ? ld.getValue() : null;
                // A null vehicle leaves carView unchanged instead of clearing it. The guard image,
                // hood lock icon, reed list and speed views below behave the same way, unlike the
                // vis blocks, which hide their view on null.
                if (v != null) ru.bravania.app.feature.device.control.binding.VehicleBindingKt.setImage(this.carView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemGuard> ld = guardViewModel != null ? guardViewModel.getGuard() : null;
                updateLiveDataRegistration(1, ld);
                ru.bravania.app.feature.device.control.item.ItemGuard v = ld != null ? ld.getValue() : null;
                if (v != null) ru.bravania.app.feature.device.control.binding.GuardBindingKt.setImage(this.alarmView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = guardViewModel != null ? guardViewModel.getStayHome() : null;
                updateLiveDataRegistration(2, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                // A null or false stayHome value hides the view, because vis treats null as false.
                vis(this.stayHomeView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = engineViewModel != null ? engineViewModel.getEngineLock() : null;
                updateLiveDataRegistration(3, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.engineLockView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemTimer> ld = timerViewModel != null ? timerViewModel.getEngine() : null;
                updateLiveDataRegistration(4, ld);
                ru.bravania.app.feature.device.control.item.ItemTimer v = ld != null ? ld.getValue() : null;
                // The engine timer text and the engine icon share one visibility; see timer for
                // what a null item does.
                timer(this.engineTimerView, this.engineView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemTimer> ld = timerViewModel != null ? timerViewModel.getWebasto() : null;
                updateLiveDataRegistration(5, ld);
                ru.bravania.app.feature.device.control.item.ItemTimer v = ld != null ? ld.getValue() : null;
                timer(this.webastoTimerView, this.webastoView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemTimer> ld = timerViewModel != null ? timerViewModel.getDvr() : null;
                updateLiveDataRegistration(6, ld);
                ru.bravania.app.feature.device.control.item.ItemTimer v = ld != null ? ld.getValue() : null;
                timer(this.dvrTimerView, this.dvrView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemIndicators> ld = indicatorsViewModel != null ? indicatorsViewModel.getKey() : null;
                updateLiveDataRegistration(7, ld);
                ru.bravania.app.feature.device.control.item.ItemIndicators v = ld != null ? ld.getValue() : null;
                // For a null item, indicator hides keyView but leaves its last tint in place.
                indicator(this.keyView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemIndicators> ld = indicatorsViewModel != null ? indicatorsViewModel.getParking() : null;
                updateLiveDataRegistration(8, ld);
                ru.bravania.app.feature.device.control.item.ItemIndicators v = ld != null ? ld.getValue() : null;
                indicator(this.parkingView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemIndicators> ld = indicatorsViewModel != null ? indicatorsViewModel.getNeutral() : null;
                updateLiveDataRegistration(9, ld);
                ru.bravania.app.feature.device.control.item.ItemIndicators v = ld != null ? ld.getValue() : null;
                indicator(this.neutralView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemIndicators> ld = indicatorsViewModel != null ? indicatorsViewModel.getHandsFree() : null;
                updateLiveDataRegistration(10, ld);
                ru.bravania.app.feature.device.control.item.ItemIndicators v = ld != null ? ld.getValue() : null;
                indicator(this.handView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = sensorViewModel != null ? sensorViewModel.getLeftAlarm() : null;
                updateLiveDataRegistration(11, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.leftAlarmSensorView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = sensorViewModel != null ? sensorViewModel.getRightAlarm() : null;
                updateLiveDataRegistration(12, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.rightAlarmSensorView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = sensorViewModel != null ? sensorViewModel.getTilt() : null;
                updateLiveDataRegistration(13, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.tiltView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = sensorViewModel != null ? sensorViewModel.getAlarmMove() : null;
                updateLiveDataRegistration(14, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.alarmMoveView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = sensorViewModel != null ? sensorViewModel.getHitAlarm() : null;
                updateLiveDataRegistration(15, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.hitAlarmView, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.model.HoodLocks> ld = sensorViewModel != null ? sensorViewModel.getHoodLock() : null;
                updateLiveDataRegistration(16, ld);
                ru.bravania.app.feature.device.control.model.HoodLocks v = ld != null ? ld.getValue() : null;
                if (v != null) ru.bravania.app.feature.device.control.binding.SensorsBindingKt.setHoodLocksSrc(this.hoodLockView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = modeViewModel != null ? modeViewModel.getStopMode() : null;
                updateLiveDataRegistration(17, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.stopSignView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = modeViewModel != null ? modeViewModel.getAntiHijackMode() : null;
                updateLiveDataRegistration(18, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.antiHijackView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = modeViewModel != null ? modeViewModel.getValetMode() : null;
                updateLiveDataRegistration(19, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                vis(this.valetView, v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.String> ld = lastEventViewModel != null ? lastEventViewModel.getEventTime() : null;
                updateLiveDataRegistration(20, ld);
                java.lang.String v = ld != null ? ld.getValue() : null;
                // setText(null) on a TextView shows empty text, so a missing event time blanks the
                // field rather than keeping the old text.
                this.lastEventTime.setText(v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.String> ld = lastEventViewModel != null ? lastEventViewModel.getEventDescription() : null;
                updateLiveDataRegistration(21, ld);
                java.lang.String v = ld != null ? ld.getValue() : null;
                this.lastEventDescription.setText(v);
            }
            {
                androidx.lifecycle.LiveData<java.lang.Boolean> ld = lastEventViewModel != null ? lastEventViewModel.getEvent() : null;
                updateLiveDataRegistration(22, ld);
                java.lang.Boolean v = ld != null ? ld.getValue() : null;
                // lastEventLayout follows the event flag separately from the two texts, so the
                // texts can be filled while their layout is hidden.
                vis(this.lastEventLayout, v);
            }
            {
                androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator>> ld = reedAlarmViewModel != null ? reedAlarmViewModel.getReedListAlarmIndicator() : null;
                updateLiveDataRegistration(23, ld);
                java.util.List<ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator> v = ld != null ? ld.getValue() : null;
                // The reed list is passed on only when present. An unset model or a LiveData with
                // no value keeps the previous list; an empty list is still passed on.
                if (v != null) ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.reedRecycler, v);
            }
            {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.model.SpeedIndicator> ld = rideViewModel != null ? rideViewModel.getSpeedIndicator() : null;
                updateLiveDataRegistration(24, ld);
                ru.bravania.app.feature.device.control.model.SpeedIndicator v = ld != null ? ld.getValue() : null;
                // Both the text and the icon follow isVisible. For example, an indicator with
                // visible false hides both views but still writes its text into the hidden
                // speedText.
                if (v != null) { this.speedText.setText(v.getText()); vis(this.speedText, v.isVisible()); vis(this.speedIcon, v.isVisible()); }
            }
        }
    }

    /**
     * TRUE shows the view. FALSE or null hides it with GONE, which also frees its layout space;
     * safeUnbox turns null into false instead of throwing.
     */
    private static void vis(View view, java.lang.Boolean visible) {
        view.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Drives a timer text and its icon together: both are VISIBLE only if the item exists and
     * reports visible. For example, a null item writes "" and hides both; an item with visible
     * false still writes its time but hides both.
     */
    private static void timer(android.widget.TextView text, View icon, ru.bravania.app.feature.device.control.item.ItemTimer timer) {
        boolean visible = timer != null && timer.getVisible();
        text.setText(timer != null ? timer.getTime() : "");
        text.setVisibility(visible ? View.VISIBLE : View.GONE);
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view unless the item exists and reports visible, then applies the item's tint. A
     * null item skips the tint step, so the view keeps whatever tint it had.
     */
    private static void indicator(android.widget.ImageView view, ru.bravania.app.feature.device.control.item.ItemIndicators item) {
        boolean visible = item != null && item.getVisible();
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (item != null) {
            ru.bravania.app.feature.device.control.binding.IndicatorBindingKt.setTint(view, item);
        }
    }
}
