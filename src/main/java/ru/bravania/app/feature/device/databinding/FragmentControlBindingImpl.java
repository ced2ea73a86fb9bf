/*
 * Binds the device control screen's layout to up to twenty view models and wires four click
 * handlers. Each setter stores its model, sets its own bit in mDirtyFlags and asks for a rebind.
 * Changes to observed LiveData values and to the two included layouts arrive through
 * onFieldChange, which sets the bit for that observed field. executeBindings then takes and clears
 * the flags under the lock, reads only the LiveData and models whose bits (or the full-rebind bit
 * 0x80000000) are set, and works out visibilities, texts and progress. It pushes those results to
 * the views and hands the models on to the included bindings. Clicks reach
 * _internalCallbackOnClick with a source id from 1 to 4 and go to the header, control or
 * connection-status model held at that moment.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.device.DeviceBindingKt;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.binding.StatusBindingKt;
import ru.bravania.app.feature.device.state.ControlViewState;

/**
 * Implements the click Listener so each of the four callbacks built in the constructor reports
 * back into _internalCallbackOnClick with its own numeric id.
 */
public class FragmentControlBindingImpl extends FragmentControlBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts; mapBindings uses it to place the include bindings in their
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 25 slots match the array size passed to mapBindings. The two layouts included under
        // root slot 0 land in slots 12 and 13, and the constructor casts them to
        // IncludeCarIndicationBinding and MapsDisabledMessageBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[] {"include_car_indication", "maps_disabled_message"},
            new int[] {12, 13},
            new int[] {R.layout.include_car_indication, R.layout.maps_disabled_message});
        // Views that have an id but no bound expression are mapped to slots 14 to 24 so
        // mapBindings can still find them. The constructor casts each slot to a fixed view type,
        // so a slot number changed here must also change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dropArrow, 14);
        sViewsWithIds.put(R.id.firstFloating, 15);
        sViewsWithIds.put(R.id.firstProgressbar, 16);
        sViewsWithIds.put(R.id.firstTimeView, 17);
        sViewsWithIds.put(R.id.secondFloating, 18);
        sViewsWithIds.put(R.id.secondProgressbar, 19);
        sViewsWithIds.put(R.id.secondTimeView, 20);
        sViewsWithIds.put(R.id.thirdFloating, 21);
        sViewsWithIds.put(R.id.thirdProgressbar, 22);
        sViewsWithIds.put(R.id.thirdTimeView, 23);
        sViewsWithIds.put(R.id.guideline6, 24);
    }
    /**
     * Root layout of the screen; executeBindings applies the bottom-navigation margin to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Clickable container wired to callback 2, which forwards to the control model's
     * device-selection click.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Clickable container wired to callback 4, which forwards to the connection-status model's
     * offline tooltip click.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;
    /**
     * Each callback carries its id (1 to 4) and is attached to its view only on a full-rebind
     * pass.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root view once and fills a 25-slot array using sIncludes and
     * sViewsWithIds. The private constructor then casts each slot to its view.
     */
    public FragmentControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of local field ids, which matches cases 0 to 10 in onFieldChange and
        // the registration indices given to updateLiveDataRegistration. The order of the cast
        // slots must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (ru.bravania.app.feature.device.databinding.IncludeCarIndicationBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (ru.bravania.app.feature.device.ui.DraweeTimedFloatingActionButton) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (ru.bravania.app.feature.device.databinding.MapsDisabledMessageBinding) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (ru.bravania.app.feature.device.ui.DraweeTimedFloatingActionButton) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (ru.bravania.app.feature.device.ui.DraweeTimedFloatingActionButton) bindings[21]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Each bound view's tag is reset to null once mapBindings has located the view.
        this.buttonsLayout.setTag(null);
        // Links the car indication include to this binding as a child; onFieldChange handles its
        // change notices in case 0, and case 4 handles those of the maps message include.
        setContainedBinding(this.carIndicationLayout);
        this.dateTimeView.setTag(null);
        this.device.setTag(null);
        setContainedBinding(this.mapsDisabledMessage);
        // Root, slot 3 and slot 9 are held only here because the superclass has no fields for
        // them; slot 3 and slot 9 get click listeners, and the root gets the margin.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.moreActionFloating.setTag(null);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        this.progressbar.setTag(null);
        this.status.setTag(null);
        this.toolbar.setTag(null);
        // Associates the root view with this binding so a lookup from the view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback1 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        mCallback4 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 4);
        mCallback3 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // Runs last, so every field exists before the first rebind is requested; it leaves only
        // the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
        }
        carIndicationLayout.invalidateAll();
        mapsDisabledMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carIndicationLayout.hasPendingBindings()) {
            return true;
        }
        if (mapsDisabledMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8060946 == variableId) {
            setReedAlarmViewModel((ru.bravania.app.feature.device.control.model.ReedAlarmViewModel) variable);
        }
        else if (8060936 == variableId) {
            setGuardViewModel((ru.bravania.app.feature.device.control.model.GuardViewModel) variable);
        }
        else if (8060930 == variableId) {
            setConnectionStatusViewModel((ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel) variable);
        }
        else if (8060958 == variableId) {
            setVehicleViewModel((ru.bravania.app.feature.device.control.model.VehicleViewModel) variable);
        }
        else if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060947 == variableId) {
            setRideViewModel((ru.bravania.app.feature.device.control.model.RideViewModel) variable);
        }
        else if (8060938 == variableId) {
            setIndicatorsViewModel((ru.bravania.app.feature.device.control.model.IndicatorsViewModel) variable);
        }
        else if (8060952 == variableId) {
            setTelemetryViewModel((ru.bravania.app.feature.device.control.model.TelemetryViewModel) variable);
        }
        else if (8060931 == variableId) {
            setControlViewModel((ru.bravania.app.feature.device.control.model.ControlViewModel) variable);
        }
        else if (8060929 == variableId) {
            setCmdViewModel((ru.bravania.app.feature.device.commands.CommandsViewModel) variable);
        }
        else if (8060942 == variableId) {
            setMapSettingsViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else if (8060948 == variableId) {
            setSensorViewModel((ru.bravania.app.feature.device.control.model.SensorsViewModel) variable);
        }
        else if (8060953 == variableId) {
            setTimerViewModel((ru.bravania.app.feature.device.control.model.TimerViewModel) variable);
        }
        else if (8060935 == variableId) {
            setEngineViewModel((ru.bravania.app.feature.device.control.model.EngineViewModel) variable);
        }
        else if (8060945 == variableId) {
            setModeViewModel((ru.bravania.app.feature.device.control.model.ModeViewModel) variable);
        }
        else if (8060957 == variableId) {
            setUnreadMessagesViewModel((ru.bravania.app.unreadmessages.UnreadMessagesViewModel) variable);
        }
        else if (8060954 == variableId) {
            setTooltipsViewModel((ru.bravania.app.feature.device.control.model.TooltipsViewModel) variable);
        }
        else if (8060937 == variableId) {
            setHeaderViewModel((ru.bravania.app.feature.device.control.model.HeaderViewModel) variable);
        }
        else if (8060940 == variableId) {
            setLastEventViewModel((ru.bravania.app.feature.device.control.model.LastEventViewModel) variable);
        }
        else if (8060928 == variableId) {
            setAutostartViewModel((ru.bravania.app.feature.device.control.model.AutostartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The pattern shared by the setters below is: store the field, set the model's own bit under
     * the lock, notify its property id, and request a rebind. Bit 0x800 here is tested only by
     * mask 0x80000800, which passes the model, null included, to the car indication include.
     */
    public void setReedAlarmViewModel(@Nullable ru.bravania.app.feature.device.control.model.ReedAlarmViewModel ReedAlarmViewModel) {
        this.mReedAlarmViewModel = ReedAlarmViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8060946);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is used only to hand the model to the car indication include.
     */
    public void setGuardViewModel(@Nullable ru.bravania.app.feature.device.control.model.GuardViewModel GuardViewModel) {
        this.mGuardViewModel = GuardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8060936);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x2000. This model is read only when callback 4 fires,
     * so the latest value set here is the one that click uses.
     */
    public void setConnectionStatusViewModel(@Nullable ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel ConnectionStatusViewModel) {
        this.mConnectionStatusViewModel = ConnectionStatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8060930);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is used only to pass the model to the car indication include.
     */
    public void setVehicleViewModel(@Nullable ru.bravania.app.feature.device.control.model.VehicleViewModel VehicleViewModel) {
        this.mVehicleViewModel = VehicleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8060958);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is in both the bottom-navigation mask 0x80008400 and the offline-reason mask
     * 0x80088208. A new model therefore re-registers its bottomNavigationVisible LiveData and
     * recomputes offline reason visibility.
     */
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 is used only to pass the model to the car indication include.
     */
    public void setRideViewModel(@Nullable ru.bravania.app.feature.device.control.model.RideViewModel RideViewModel) {
        this.mRideViewModel = RideViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(8060947);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 is used only to pass the model to the car indication include.
     */
    public void setIndicatorsViewModel(@Nullable ru.bravania.app.feature.device.control.model.IndicatorsViewModel IndicatorsViewModel) {
        this.mIndicatorsViewModel = IndicatorsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(8060938);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 is used only to pass the model to the car indication include.
     */
    public void setTelemetryViewModel(@Nullable ru.bravania.app.feature.device.control.model.TelemetryViewModel TelemetryViewModel) {
        this.mTelemetryViewModel = TelemetryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(8060952);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 appears in every control mask. A new model re-registers its isVisible,
     * isOfflineReasonVisible, isLastConnectionEnabled and deviceStatusInfo LiveData. Callbacks 2
     * and 3 also read this model at click time.
     */
    public void setControlViewModel(@Nullable ru.bravania.app.feature.device.control.model.ControlViewModel ControlViewModel) {
        this.mControlViewModel = ControlViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(8060931);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 drives the touch-protection block, which re-registers the progress LiveData and
     * updates the progress bar.
     */
    public void setCmdViewModel(@Nullable ru.bravania.app.feature.device.commands.CommandsViewModel CmdViewModel) {
        this.mCmdViewModel = CmdViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 passes the model to the maps-disabled message include through its setViewModel.
     */
    public void setMapSettingsViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel MapSettingsViewModel) {
        this.mMapSettingsViewModel = MapSettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(8060942);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 is used only to pass the model to the car indication include.
     */
    public void setSensorViewModel(@Nullable ru.bravania.app.feature.device.control.model.SensorsViewModel SensorViewModel) {
        this.mSensorViewModel = SensorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(8060948);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 is used only to pass the model to the car indication include.
     */
    public void setTimerViewModel(@Nullable ru.bravania.app.feature.device.control.model.TimerViewModel TimerViewModel) {
        this.mTimerViewModel = TimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(8060953);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 is used only to pass the model to the car indication include.
     */
    public void setEngineViewModel(@Nullable ru.bravania.app.feature.device.control.model.EngineViewModel EngineViewModel) {
        this.mEngineViewModel = EngineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(8060935);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 is used only to pass the model to the car indication include.
     */
    public void setModeViewModel(@Nullable ru.bravania.app.feature.device.control.model.ModeViewModel ModeViewModel) {
        this.mModeViewModel = ModeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(8060945);
        super.requestRebind();
    }
    /**
     * Only stores the field. It sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings does not read this model.
     */
    public void setUnreadMessagesViewModel(@Nullable ru.bravania.app.unreadmessages.UnreadMessagesViewModel UnreadMessagesViewModel) {
        this.mUnreadMessagesViewModel = UnreadMessagesViewModel;
    }
    /**
     * Bit 0x8000000 is used only to pass the model to the car indication include.
     */
    public void setTooltipsViewModel(@Nullable ru.bravania.app.feature.device.control.model.TooltipsViewModel TooltipsViewModel) {
        this.mTooltipsViewModel = TooltipsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(8060954);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000 is in masks 0x90000004 and 0x90000100, so a new model re-registers its
     * connection and name LiveData. Callback 1 also reads this model at click time.
     */
    public void setHeaderViewModel(@Nullable ru.bravania.app.feature.device.control.model.HeaderViewModel HeaderViewModel) {
        this.mHeaderViewModel = HeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(8060937);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000 is used only to pass the model to the car indication include.
     */
    public void setLastEventViewModel(@Nullable ru.bravania.app.feature.device.control.model.LastEventViewModel LastEventViewModel) {
        this.mLastEventViewModel = LastEventViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(8060940);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 is the highest setter bit, the one just below the full-rebind bit 0x80000000.
     * It is used only to pass the model to the car indication include.
     */
    public void setAutostartViewModel(@Nullable ru.bravania.app.feature.device.control.model.AutostartViewModel AutostartViewModel) {
        this.mAutostartViewModel = AutostartViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(8060928);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        carIndicationLayout.setLifecycleOwner(lifecycleOwner);
        mapsDisabledMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarIndicationLayout((ru.bravania.app.feature.device.databinding.IncludeCarIndicationBinding) object, fieldId);
            case 1 :
                return onChangeControlViewModelIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderViewModelConnection((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemConnectionStatus>) object, fieldId);
            case 3 :
                return onChangeControlViewModelIsOfflineReasonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMapsDisabledMessage((ru.bravania.app.feature.device.databinding.MapsDisabledMessageBinding) object, fieldId);
            case 5 :
                return onChangeCmdViewModelTouchProtectionProgress((androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.device.commands.TouchProtectionProgress>) object, fieldId);
            case 6 :
                return onChangeControlViewModelIsLastConnectionEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeControlViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 8 :
                return onChangeHeaderViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeUiStateViewModelMode((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.state.ControlViewState>) object, fieldId);
            case 10 :
                return onChangeUiStateViewModelBottomNavigationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets the bit and returns true; any other field id returns false and
     * leaves the flags untouched. The handlers below follow the same rule for their own bits.
     */
    private boolean onChangeCarIndicationLayout(ru.bravania.app.feature.device.databinding.IncludeCarIndicationBinding CarIndicationLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is covered by mask 0x80080002, which sets the visibility of the buttons layout, the
     * car indication root and the toolbar.
     */
    private boolean onChangeControlViewModelIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ControlViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is covered by mask 0x90000004, which updates the status icon.
     */
    private boolean onChangeHeaderViewModelConnection(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemConnectionStatus> HeaderViewModelConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is covered by mask 0x80088208, which recomputes offline reason layout visibility.
     */
    private boolean onChangeControlViewModelIsOfflineReasonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ControlViewModelIsOfflineReasonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 sits in no mask of executeBindings; the include's pending work is run by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeMapsDisabledMessage(ru.bravania.app.feature.device.databinding.MapsDisabledMessageBinding MapsDisabledMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is covered by mask 0x80100020, which refreshes the progress bar's max, progress and
     * visibility.
     */
    private boolean onChangeCmdViewModelTouchProtectionProgress(androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.device.commands.TouchProtectionProgress> CmdViewModelTouchProtectionProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlViewModelIsLastConnectionEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ControlViewModelIsLastConnectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ControlViewModelDeviceStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderViewModelName(androidx.lifecycle.LiveData<java.lang.String> HeaderViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is part of mask 0x80088208, so a mode change re-reads offline reason visibility
     * and recomputes the layout's visibility.
     */
    private boolean onChangeUiStateViewModelMode(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.state.ControlViewState> UiStateViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is covered by mask 0x80008400, which reapplies the bottom-navigation margin to the
     * root.
     */
    private boolean onChangeUiStateViewModelBottomNavigationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelBottomNavigationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter or LiveData change that
        // arrives while this pass runs sets fresh bits in mDirtyFlags and leads to another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one set of models
        // even if a setter runs meanwhile.
        ru.bravania.app.feature.device.control.model.ReedAlarmViewModel reedAlarmViewModel = mReedAlarmViewModel;
        ru.bravania.app.feature.device.control.model.GuardViewModel guardViewModel = mGuardViewModel;
        ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel connectionStatusViewModel = mConnectionStatusViewModel;
        ru.bravania.app.feature.device.control.model.VehicleViewModel vehicleViewModel = mVehicleViewModel;
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        ru.bravania.app.feature.device.control.model.RideViewModel rideViewModel = mRideViewModel;
        ru.bravania.app.feature.device.control.model.IndicatorsViewModel indicatorsViewModel = mIndicatorsViewModel;
        ru.bravania.app.feature.device.control.model.TelemetryViewModel telemetryViewModel = mTelemetryViewModel;
        ru.bravania.app.feature.device.control.model.ControlViewModel controlViewModel = mControlViewModel;
        ru.bravania.app.feature.device.commands.CommandsViewModel cmdViewModel = mCmdViewModel;
        ru.bravania.app.feature.device.map.settings.MapSettingsViewModel mapSettingsViewModel = mMapSettingsViewModel;
        ru.bravania.app.feature.device.control.model.SensorsViewModel sensorViewModel = mSensorViewModel;
        ru.bravania.app.feature.device.control.model.TimerViewModel timerViewModel = mTimerViewModel;
        ru.bravania.app.feature.device.control.model.EngineViewModel engineViewModel = mEngineViewModel;
        ru.bravania.app.feature.device.control.model.ModeViewModel modeViewModel = mModeViewModel;
        ru.bravania.app.feature.device.control.model.TooltipsViewModel tooltipsViewModel = mTooltipsViewModel;
        ru.bravania.app.feature.device.control.model.HeaderViewModel headerViewModel = mHeaderViewModel;
        ru.bravania.app.feature.device.control.model.LastEventViewModel lastEventViewModel = mLastEventViewModel;
        ru.bravania.app.feature.device.control.model.AutostartViewModel autostartViewModel = mAutostartViewModel;

        // These defaults are what gets applied when a value is missing. Visibility 0 is
        // View.VISIBLE, so the offline reason layout stays shown unless the combination step below
        // sets it to 8.
        int offlineReasonLayoutVisibilityController = 0;
        boolean bottomNavigationVisible = false;
        int buttonsLayoutVISIBILITYController = 0;
        boolean controlViewModelIsOfflineReasonVisible = false;
        int dateTimeViewVisibilityController = 0;
        java.util.Date deviceStatusInfoLastConnectionTime = null;
        java.lang.String deviceStatusInfoReason = null;
        int progressbarMax = 0;
        int progressbarProgress = 0;
        int progressbarVISIBILITYController = 0;
        ru.bravania.app.feature.device.control.item.ItemConnectionStatus connectionStatus = null;
        java.lang.String headerViewModelName = null;
        boolean uiStateViewModelModeRegular = false;

        // Runs on a full rebind, on a new uiState model, or on a change in its bottom-navigation
        // LiveData. safeUnbox turns a null value into false.
        if ((dirtyFlags & 0x80008400L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelBottomNavigationVisible = null;
            if (uiStateViewModel != null) {
                // read uiStateViewModel.getBottomNavigationVisible()
                uiStateViewModelBottomNavigationVisible = uiStateViewModel.getBottomNavigationVisible();
            }
            // Moves the observer in slot 10 to the current LiveData, or drops it when the model or
            // its LiveData is null.
            updateLiveDataRegistration(10, uiStateViewModelBottomNavigationVisible);

            // read safeUnbox(uiStateViewModel.getBottomNavigationVisible())
            bottomNavigationVisible = androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModelBottomNavigationVisible != null ? uiStateViewModelBottomNavigationVisible.getValue() : null);
        }
        // The outer mask is the union of the four inner ones, so none of the control model's
        // LiveData is touched when none of them is dirty.
        if ((dirtyFlags & 0x800882caL) != 0) {
            if ((dirtyFlags & 0x80080002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> controlViewModelIsVisible = null;
                if (controlViewModel != null) {
                    // read controlViewModel.isVisible()
                    controlViewModelIsVisible = controlViewModel.isVisible();
                }
                updateLiveDataRegistration(1, controlViewModelIsVisible);

                // read safeUnbox(controlViewModel.isVisible())
                boolean controlViewModelVisible = androidx.databinding.ViewDataBinding.safeUnbox(controlViewModelIsVisible != null ? controlViewModelIsVisible.getValue() : null);
                // The branch taken is recorded only in the upper bits of the local copy; those
                // bits are never written back to mDirtyFlags.
                dirtyFlags |= controlViewModelVisible ? 0x200000000L : 0x100000000L;
                // read safeUnbox(controlViewModel.isVisible()) ? View.VISIBLE : View.GONE
                buttonsLayoutVISIBILITYController = controlViewModelVisible ? 0 : 8;
            }
            // This mask includes the uiState and mode bits, so the flag is re-read whenever the
            // mode may have changed. The combination step uses the same mask and relies on the
            // value computed here.
            if ((dirtyFlags & 0x80088208L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> controlViewModelOfflineReasonVisible = null;
                if (controlViewModel != null) {
                    // read controlViewModel.isOfflineReasonVisible()
                    controlViewModelOfflineReasonVisible = controlViewModel.isOfflineReasonVisible();
                }
                updateLiveDataRegistration(3, controlViewModelOfflineReasonVisible);

                // read safeUnbox(controlViewModel.isOfflineReasonVisible())
                controlViewModelIsOfflineReasonVisible = androidx.databinding.ViewDataBinding.safeUnbox(controlViewModelOfflineReasonVisible != null ? controlViewModelOfflineReasonVisible.getValue() : null);
                // Bit 0x800000000 is set only when the reason is visible, and it is the bit that
                // lets the mode block below run.
                dirtyFlags |= controlViewModelIsOfflineReasonVisible ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x80080040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> controlViewModelIsLastConnectionEnabled = null;
                if (controlViewModel != null) {
                    // read controlViewModel.isLastConnectionEnabled()
                    controlViewModelIsLastConnectionEnabled = controlViewModel.isLastConnectionEnabled();
                }
                updateLiveDataRegistration(6, controlViewModelIsLastConnectionEnabled);

                // read safeUnbox(controlViewModel.isLastConnectionEnabled())
                boolean lastConnectionEnabled = androidx.databinding.ViewDataBinding.safeUnbox(controlViewModelIsLastConnectionEnabled != null ? controlViewModelIsLastConnectionEnabled.getValue() : null);
                // Example: a true value gives 0 (View.VISIBLE) for the last-connection date view,
                // while false or null gives 8 (View.GONE).
                dirtyFlags |= lastConnectionEnabled ? 0x2000000000L : 0x1000000000L;
                // read safeUnbox(controlViewModel.isLastConnectionEnabled()) ? View.VISIBLE : View.GONE
                dateTimeViewVisibilityController = lastConnectionEnabled ? 0 : 8;
            }
            if ((dirtyFlags & 0x80080080L) != 0) {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> controlViewModelDeviceStatusInfo = null;
                if (controlViewModel != null) {
                    // read controlViewModel.getDeviceStatusInfo()
                    controlViewModelDeviceStatusInfo = controlViewModel.getDeviceStatusInfo();
                }
                updateLiveDataRegistration(7, controlViewModelDeviceStatusInfo);

                // If the status info value is null, both the time and the reason stay null and are
                // still passed on to the date and text setters.
                ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo deviceStatusInfo = controlViewModelDeviceStatusInfo != null ? controlViewModelDeviceStatusInfo.getValue() : null;
                if (deviceStatusInfo != null) {
                    // read controlViewModel.getDeviceStatusInfo().getLastConnectionTime()
                    deviceStatusInfoLastConnectionTime = deviceStatusInfo.getLastConnectionTime();
                    // read controlViewModel.getDeviceStatusInfo().getReason()
                    deviceStatusInfoReason = deviceStatusInfo.getReason();
                }
            }
        }
        // Example: a value with progress 3, max 10 and ongoing true sets the bar to 3 of 10 and
        // makes it visible. A null value leaves progress and max at 0 and ongoing false, so the
        // bar is hidden.
        if ((dirtyFlags & 0x80100020L) != 0) {
            androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.device.commands.TouchProtectionProgress> cmdViewModelTouchProtectionProgress = null;
            if (cmdViewModel != null) {
                // read cmdViewModel.getTouchProtectionProgress()
                cmdViewModelTouchProtectionProgress = cmdViewModel.getTouchProtectionProgress();
            }
            updateLiveDataRegistration(5, cmdViewModelTouchProtectionProgress);

            ru.bravania.app.feature.device.commands.TouchProtectionProgress touchProtectionProgress = cmdViewModelTouchProtectionProgress != null ? cmdViewModelTouchProtectionProgress.getValue() : null;
            boolean cmdViewModelTouchProtectionProgressOngoing = false;
            if (touchProtectionProgress != null) {
                progressbarProgress = touchProtectionProgress.getProgress();
                progressbarMax = touchProtectionProgress.getMax();
                cmdViewModelTouchProtectionProgressOngoing = touchProtectionProgress.getOngoing();
            }
            dirtyFlags |= cmdViewModelTouchProtectionProgressOngoing ? 0x8000000000L : 0x4000000000L;
            // read cmdViewModel.getTouchProtectionProgress().getOngoing() ? View.VISIBLE : View.GONE
            progressbarVISIBILITYController = cmdViewModelTouchProtectionProgressOngoing ? 0 : 8;
        }
        // The outer mask is the union of the connection and name masks, both of which include the
        // header setter bit 0x10000000.
        if ((dirtyFlags & 0x90000104L) != 0) {
            if ((dirtyFlags & 0x90000004L) != 0) {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemConnectionStatus> headerViewModelConnection = null;
                if (headerViewModel != null) {
                    // read headerViewModel.getConnection()
                    headerViewModelConnection = headerViewModel.getConnection();
                }
                updateLiveDataRegistration(2, headerViewModelConnection);

                // A null model or null LiveData leaves connectionStatus null, and that null is
                // still passed to setStatusSrc.
                if (headerViewModelConnection != null) {
                    connectionStatus = headerViewModelConnection.getValue();
                }
            }
            if ((dirtyFlags & 0x90000100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> headerViewModelNameData = null;
                if (headerViewModel != null) {
                    // read headerViewModel.getName()
                    headerViewModelNameData = headerViewModel.getName();
                }
                updateLiveDataRegistration(8, headerViewModelNameData);

                // With no name LiveData the device text is set to null.
                if (headerViewModelNameData != null) {
                    headerViewModelName = headerViewModelNameData.getValue();
                }
            }
        }
        // the mode is only observed while the offline reason is visible
        if ((dirtyFlags & 0x800000000L) != 0) {
            // The mode is read only in a pass where the offline reason was found visible, so slot
            // 9 is re-registered only then.
            androidx.lifecycle.LiveData<ControlViewState> uiStateViewModelMode = null;
            if (uiStateViewModel != null) {
                // read uiStateViewModel.getMode()
                uiStateViewModelMode = uiStateViewModel.getMode();
            }
            updateLiveDataRegistration(9, uiStateViewModelMode);

            // read uiStateViewModel.getMode() == ControlViewState.REGULAR
            uiStateViewModelModeRegular = (uiStateViewModelMode != null ? uiStateViewModelMode.getValue() : null) == ControlViewState.REGULAR;
        }
        // Example: reason visible and mode REGULAR keeps 0, so the layout is shown. Reason visible
        // with any other mode gives 8. Reason hidden forces false and gives 8 whatever the mode,
        // and the mode block above did not run.
        if ((dirtyFlags & 0x80088208L) != 0) {
            if (!controlViewModelIsOfflineReasonVisible) {
                uiStateViewModelModeRegular = false;
            }
            dirtyFlags |= uiStateViewModelModeRegular ? 0x20000000000L : 0x10000000000L;
            // read isOfflineReasonVisible && mode == REGULAR ? View.VISIBLE : View.GONE
            if (!uiStateViewModelModeRegular) {
                offlineReasonLayoutVisibilityController = 8;
            }
        }

        // From here on each view is written under the same mask that computed its value, so a
        // value is applied only in a pass where it was recomputed.
        if ((dirtyFlags & 0x80080002L) != 0) {
            this.buttonsLayout.setVisibility(buttonsLayoutVISIBILITYController);
            this.carIndicationLayout.getRoot().setVisibility(buttonsLayoutVISIBILITYController);
            this.toolbar.setVisibility(buttonsLayoutVISIBILITYController);
        }
        // Each include setter runs when its own setter bit or the full-rebind bit is set. For
        // example, 0xc0000000 is autostart 0x40000000 combined with 0x80000000.
        if ((dirtyFlags & 0xc0000000L) != 0) {
            this.carIndicationLayout.setAutostartViewModel(autostartViewModel);
        }
        if ((dirtyFlags & 0x81000000L) != 0) {
            this.carIndicationLayout.setEngineViewModel(engineViewModel);
        }
        if ((dirtyFlags & 0x80001000L) != 0) {
            this.carIndicationLayout.setGuardViewModel(guardViewModel);
        }
        if ((dirtyFlags & 0x80020000L) != 0) {
            this.carIndicationLayout.setIndicatorsViewModel(indicatorsViewModel);
        }
        if ((dirtyFlags & 0xa0000000L) != 0) {
            this.carIndicationLayout.setLastEventViewModel(lastEventViewModel);
        }
        if ((dirtyFlags & 0x82000000L) != 0) {
            this.carIndicationLayout.setModeViewModel(modeViewModel);
        }
        if ((dirtyFlags & 0x80400000L) != 0) {
            this.carIndicationLayout.setSensorViewModel(sensorViewModel);
        }
        if ((dirtyFlags & 0x80040000L) != 0) {
            this.carIndicationLayout.setTelemetryViewModel(telemetryViewModel);
        }
        if ((dirtyFlags & 0x80000800L) != 0) {
            this.carIndicationLayout.setReedAlarmViewModel(reedAlarmViewModel);
        }
        if ((dirtyFlags & 0x80800000L) != 0) {
            this.carIndicationLayout.setTimerViewModel(timerViewModel);
        }
        if ((dirtyFlags & 0x88000000L) != 0) {
            this.carIndicationLayout.setTooltipsViewModel(tooltipsViewModel);
        }
        if ((dirtyFlags & 0x80004000L) != 0) {
            this.carIndicationLayout.setVehicleViewModel(vehicleViewModel);
        }
        if ((dirtyFlags & 0x80010000L) != 0) {
            this.carIndicationLayout.setRideViewModel(rideViewModel);
        }
        // Applies the date view visibility worked out from isLastConnectionEnabled.
        if ((dirtyFlags & 0x80080040L) != 0) {
            this.dateTimeView.setVisibility(dateTimeViewVisibilityController);
        }
        // The date and the reason text both come from the same status info value, so they always
        // refresh together.
        if ((dirtyFlags & 0x80080080L) != 0) {
            StatusBindingKt.setDateTime(this.dateTimeView, deviceStatusInfoLastConnectionTime);
            TextViewBindingAdapter.setText(this.offlineReasonView, deviceStatusInfoReason);
        }
        // Applies the device name read from the header model, null included.
        if ((dirtyFlags & 0x90000100L) != 0) {
            TextViewBindingAdapter.setText(this.device, headerViewModelName);
        }
        if ((dirtyFlags & 0x80200000L) != 0) {
            this.mapsDisabledMessage.setViewModel(mapSettingsViewModel);
        }
        if ((dirtyFlags & 0x80008400L) != 0) {
            // Applies the margin on the root, with false when the model or its value is null.
            DeviceBindingKt.setBottomNavigationMargin(this.mboundView0, bottomNavigationVisible);
        }
        // Listeners are attached only on a full rebind. Because the callbacks read the model
        // fields when the click happens, swapping a model later needs no re-attaching.
        if ((dirtyFlags & 0x80000000L) != 0) {
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback4);
            this.moreActionFloating.setOnClickListener(mCallback3);
            this.status.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x80088208L) != 0) {
            // The offline reason layout takes the combined visibility through a custom setter
            // rather than setVisibility.
            StatusBindingKt.setOfflineReasonVisibility(this.offlineReasonLayout, offlineReasonLayoutVisibilityController);
        }
        // Progress bar max, progress and visibility all come from the same touch-protection value
        // and are applied together.
        if ((dirtyFlags & 0x80100020L) != 0) {
            this.progressbar.setMax(progressbarMax);
            this.progressbar.setProgress(progressbarProgress);
            this.progressbar.setVisibility(progressbarVISIBILITYController);
        }
        if ((dirtyFlags & 0x90000004L) != 0) {
            // Updates the status icon from the connection status, which may be null.
            StatusBindingKt.setStatusSrc(this.status, connectionStatus);
        }
        // The includes run their own pending work last, after this pass has handed them their
        // models, so they bind with the models set here.
        executeBindingsOn(carIndicationLayout);
        executeBindingsOn(mapsDisabledMessage);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.bravania.app.feature.device.control.model.HeaderViewModel headerViewModel = mHeaderViewModel;
        ru.bravania.app.feature.device.control.model.ConnectionStatusViewModel connectionStatusViewModel = mConnectionStatusViewModel;
        ru.bravania.app.feature.device.control.model.ControlViewModel controlViewModel = mControlViewModel;

        switch (sourceId) {
            case 1: {
                if (headerViewModel != null) {
                    // headerViewModel.onDeviceStatusClick()
                    headerViewModel.onDeviceStatusClick();
                }
                break;
            }
            case 2: {
                if (controlViewModel != null) {
                    // controlViewModel.onDeviceSelectionClick()
                    controlViewModel.onDeviceSelectionClick();
                }
                break;
            }
            case 3: {
                if (controlViewModel != null) {
                    // controlViewModel.onMoreActionClick()
                    controlViewModel.onMoreActionClick();
                }
                break;
            }
            case 4: {
                if (connectionStatusViewModel != null) {
                    // connectionStatusViewModel.onOfflineTooltipClick()
                    connectionStatusViewModel.onOfflineTooltipClick();
                }
                break;
            }
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
