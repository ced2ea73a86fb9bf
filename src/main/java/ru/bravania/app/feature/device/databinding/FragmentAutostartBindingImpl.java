/*
 * Binds the autostart settings layout to a SettingsAutostartViewModel. Five LiveData values
 * (voltage, duration, periodic, alarms, temperature) drive visibility, seek bar, switch and text
 * views, and seek bar drags and row clicks are routed back to the view model. Each change is
 * recorded as a bit in mDirtyFlags: setViewModel, invalidateAll and the LiveData observers set
 * bits, then executeBindings takes and clears them and refreshes only the view groups whose mask
 * overlaps them. Observed LiveData sit in numbered slots 0 to 4, and onFieldChange maps each slot
 * back to its dirty bit. The constructor ends with invalidateAll, so the first pass writes every
 * view and attaches the click listeners.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;
import ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel;

/**
 * Implements OnClickListener.Listener so that the three row click listeners, each built with its
 * own numeric id, all report to _internalCallbackOnClick. That method then picks the view model
 * call by that id.
 */
public class FragmentAutostartBindingImpl extends FragmentAutostartBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts to resolve when views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 21 to 31 of the bindings array for views that have an id but no bound
     * expression. Slots 0 to 20 hold the views that carry binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached seek bar listener that forwards progress changes to the periodic handler. It is
     * created once on first need and then re-pointed at the current view model on each pass, so
     * rebinding does not allocate a new listener.
     */
    private OnProgressChangedImpl mViewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    /**
     * Cached listener for the temperature seek bar, reused across passes in the same way as the
     * periodic one.
     */
    private OnProgressChangedImpl1 mViewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    /**
     * Cached listener for the voltage seek bar, reused across passes in the same way as the
     * periodic one.
     */
    private OnProgressChangedImpl2 mViewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Click listener with id 2. It is attached to periodicLayout and dispatches to
     * onPeriodicClick.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Click listener with id 1. It is attached to temperatureLayout and dispatches to
     * onTemperatureClick.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Click listener with id 3. It is attached to voltageLayout and dispatches to onVoltageClick.
     */
    @Nullable
    private final View.OnClickListener mCallback7;

    static {
        // No include table is needed because the layout embeds no other binding layouts.
        sIncludes = null;

        // Slot numbers here must match the indexes that the private constructor casts out of the
        // bindings array. A wrong number would hand a view of the wrong type to the superclass
        // constructor and fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.container, 22);
        sViewsWithIds.put(R.id.engineTitle, 23);
        sViewsWithIds.put(R.id.durationLayout, 24);
        sViewsWithIds.put(R.id.duration, 25);
        sViewsWithIds.put(R.id.autostartTypeTitle, 26);
        sViewsWithIds.put(R.id.temperatureIcon, 27);
        sViewsWithIds.put(R.id.periodicAutostartIcon, 28);
        sViewsWithIds.put(R.id.voltageIcon, 29);
        sViewsWithIds.put(R.id.autostartByAlarm, 30);
        sViewsWithIds.put(R.id.alarmIcon, 31);
    }

    /**
     * Public entry point used by the inflater. It resolves every view once and then delegates to
     * the private constructor.
     */
    public FragmentAutostartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 32 as the slot count because slots run from 0 through 31. That covers the 21
        // bound views plus the 11 id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the resolved view array and hands each typed view to the superclass in its declared
     * order.
     */
    private FragmentAutostartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots. It matches the five cases in onFieldChange and
        // the five updateLiveDataRegistration indexes used in executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (android.widget.ImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
                , (androidx.appcompat.widget.SwitchCompat) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ImageView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.ImageView) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
                , (androidx.appcompat.widget.SwitchCompat) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        );
        // Clears the tag that data binding used to find this view during mapping, so the tag is
        // free again once the view is stored in its field.
        this.alarmLayout.setTag(null);
        this.currentPeriodic.setTag(null);
        this.currentTemperature.setTag(null);
        this.currentVoltage.setTag(null);
        this.durationValue.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept only in this class because the
        // superclass receives no reference to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.periodicFrom.setTag(null);
        this.periodicLayout.setTag(null);
        this.periodicSeekBar.setTag(null);
        this.periodicSwitch.setTag(null);
        this.periodicTo.setTag(null);
        this.temperatureFrom.setTag(null);
        this.temperatureLayout.setTag(null);
        this.temperatureSeekBar.setTag(null);
        this.temperatureSwitch.setTag(null);
        this.temperatureTo.setTag(null);
        this.voltageFrom.setTag(null);
        this.voltageLayout.setTag(null);
        this.voltageSeekBar.setTag(null);
        this.voltageSwitch.setTag(null);
        this.voltageTo.setTag(null);
        // Marks the root view as belonging to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        // Ids 1, 2 and 3 are the sourceId values that _internalCallbackOnClick switches on.
        // Changing one here requires changing the matching case there.
        mCallback5 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 3);
        // Called last, after all fields and listeners exist. The first executeBindings can then
        // read every field and attach mCallback5 to mCallback7.
        invalidateAll();
    }

    /**
     * Forces a full refresh. Setting only 0x80 is enough because every mask tested in
     * executeBindings includes 0x80, so each branch runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR discards any earlier bits. They are redundant because 0x80
            // already selects every branch.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame are handled in one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains set. The bits are cleared only when executeBindings
     * takes its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is chosen by id. It returns false for an unknown id so
     * the caller can tell that nothing was assigned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids of engineDuration and viewModel
        if (8060934 == variableId) {
            setEngineDuration((ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration) variable);
        } else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEngineDuration(@Nullable ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration EngineDuration) {
        this.mEngineDuration = EngineDuration;
    }

    /**
     * Replacing the view model sets bit 0x40. Every mask in executeBindings includes 0x40, so all
     * LiveData are re-read and re-registered against the new model, and the seek bar listeners are
     * re-pointed to it.
     */
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses the same id that setVariable matches for the view model, so observers of this
        // binding see the view model property change.
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    /**
     * Invoked when an observed LiveData emits. The localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings. The method returns true only when a dirty bit
     * was set, which is when a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered with the voltage LiveData.
            case 0:
                return onChangeViewModelVoltage((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat>) object, fieldId);
            // Slot 1 is registered with the duration LiveData.
            case 1:
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration>) object, fieldId);
            // Slot 2 is registered with the periodic LiveData.
            case 2:
                return onChangeViewModelPeriodic((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt>) object, fieldId);
            // Slot 3 is registered with the alarms LiveData.
            case 3:
                return onChangeViewModelAlarms((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostart>) object, fieldId);
            // Slot 4 is registered with the temperature LiveData.
            case 4:
                return onChangeViewModelTemperature((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt>) object, fieldId);
        }
        // Any other slot number is not one this binding registered, so it is ignored and no rebind
        // is triggered.
        return false;
    }

    // field id 0 means any property of the observed object changed
    private boolean onChangeViewModelVoltage(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat> ViewModelVoltage, int fieldId) {
        // Voltage owns bit 0x1, which is tested only by the 0xc1 mask. A voltage emission
        // therefore refreshes just the voltage views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration> ViewModelDuration, int fieldId) {
        // Duration owns bit 0x2. Only the 0xc2 mask tests it, and that mask drives the duration
        // text alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPeriodic(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt> ViewModelPeriodic, int fieldId) {
        // Periodic owns bit 0x4, which only the 0xc4 mask reacts to.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlarms(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostart> ViewModelAlarms, int fieldId) {
        // Alarms own bit 0x8, which only the 0xc8 mask reacts to, and that mask sets alarmLayout
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTemperature(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt> ViewModelTemperature, int fieldId) {
        // Temperature owns bit 0x10, which only the 0xd0 mask reacts to.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model under the snapshot of dirty bits and writes only the view groups whose
     * bits are set. Each group has a mask made of its own bit plus 0x40 (view model replaced) and
     * 0x80 (invalidateAll).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A LiveData change that arrives during this
        // pass then sets fresh bits and schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0, false or null. If the view model, a LiveData or its value is
        // null, the views get progress 0, unchecked switches and GONE visibility.
        int viewModelPeriodicProgress = 0;
        int viewModelVoltageProgressMax = 0;
        // Reads mViewModel once, so the whole pass uses one consistent model even if setViewModel
        // runs concurrently.
        ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel viewModel = mViewModel;
        ru.bravania.app.feature.device.settings.autostart.item.ItemAutostart viewModelAlarmsValue = null;
        boolean viewModelTemperatureVisible = false;
        int viewModelTemperatureProgressMax = 0;
        boolean viewModelVoltageVisible = false;
        ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt viewModelTemperatureValue = null;
        int viewModelTemperatureEnabledViewVISIBLEViewGONE = 0;
        int viewModelPeriodicVisibleViewVISIBLEViewGONE = 0;
        int viewModelTemperatureProgress = 0;
        boolean viewModelPeriodicVisible = false;
        OnProgressChangedImpl1 viewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration> viewModelDuration = null;
        int viewModelPeriodicProgressMax = 0;
        OnProgressChangedImpl2 viewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
        boolean viewModelAlarmsVisible = false;
        boolean viewModelVoltageEnabled = false;
        OnProgressChangedImpl viewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
        ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt viewModelPeriodicValue = null;
        boolean viewModelPeriodicEnabled = false;
        int viewModelPeriodicEnabledViewVISIBLEViewGONE = 0;
        int viewModelVoltageProgress = 0;
        int viewModelVoltageEnabledViewVISIBLEViewGONE = 0;
        ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration durationValue = null;
        ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat viewModelVoltageValue = null;
        int viewModelAlarmsVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelTemperatureEnabled = false;
        int viewModelVoltageVisibleViewVISIBLEViewGONE = 0;
        int viewModelTemperatureVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat> viewModelVoltage = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt> viewModelPeriodic = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostart> viewModelAlarms = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt> viewModelTemperature = null;

        // 0xdf combines every bit that can be set (0x1, 0x2, 0x4, 0x8, 0x10, 0x40, 0x80). It skips
        // all reads when nothing relevant is dirty.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Example: a voltage emission leaves dirtyFlags at 0x1. 0x1 & 0xc1 is non-zero, while
            // 0x1 & 0xc4 is zero, so only voltage is re-read.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voltage
                        viewModelVoltage = viewModel.getVoltage();
                    }
                    // Registers the observer on slot 0 for the current voltage LiveData and
                    // replaces any previous one. With a null LiveData the slot ends up without an
                    // observer, so a discarded model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelVoltage);


                    if (viewModelVoltage != null) {
                        // read viewModel.voltage.getValue()
                        viewModelVoltageValue = viewModelVoltage.getValue();
                    }


                    // Progress, max and both flags are read together from one snapshot of the
                    // value, so the seek bar and switch always reflect the same emission.
                    if (viewModelVoltageValue != null) {
                        // read viewModel.voltage.value.progress
                        viewModelVoltageProgress = viewModelVoltageValue.getProgress();
                        // read viewModel.voltage.value.enabled
                        viewModelVoltageEnabled = viewModelVoltageValue.getEnabled();
                        // read viewModel.voltage.value.progressMax
                        viewModelVoltageProgressMax = viewModelVoltageValue.getProgressMax();
                        // read viewModel.voltage.value.visible
                        viewModelVoltageVisible = viewModelVoltageValue.getVisible();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelVoltageEnabled) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelVoltageVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.voltage.value.enabled ? View.VISIBLE : View.GONE
                    viewModelVoltageEnabledViewVISIBLEViewGONE = ((viewModelVoltageEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.voltage.value.visible ? View.VISIBLE : View.GONE
                    viewModelVoltageVisibleViewVISIBLEViewGONE = ((viewModelVoltageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listeners depend only on which view model is set, so their mask has no LiveData
            // bit and they are refreshed just on 0x40 or 0x80.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // With a null view model the three listener locals stay null, and the seek
                    // bars end up with no progress callback.
                    if (viewModel != null) {
                        // read viewModel::onPeriodicValueChanged
                        viewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((mViewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mViewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel));
                        // read viewModel::onTemperatureValueChanged
                        viewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((mViewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl1()) : mViewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel));
                        // read viewModel::onVoltageValueChanged
                        viewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((mViewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl2()) : mViewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel));
                    }
            }
            // Duration reads only the value object and passes it whole to the setDuration adapter,
            // so no flag fields are extracted here.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                    }
                    // Slot 1 keeps an observer on the current duration LiveData, so later
                    // emissions set bit 0x2.
                    updateLiveDataRegistration(1, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.duration.getValue()
                        durationValue = viewModelDuration.getValue();
                    }
            }
            // Periodic follows the same steps as voltage: register slot 2, read the value, then
            // derive progress, max and both visibilities.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.periodic
                        viewModelPeriodic = viewModel.getPeriodic();
                    }
                    // Registering before reading the value ensures that emissions after this point
                    // trigger another pass.
                    updateLiveDataRegistration(2, viewModelPeriodic);


                    if (viewModelPeriodic != null) {
                        // read viewModel.periodic.getValue()
                        viewModelPeriodicValue = viewModelPeriodic.getValue();
                    }


                    // If periodic has no value yet, all four fields keep their defaults, so the
                    // row is GONE and the switch is unchecked.
                    if (viewModelPeriodicValue != null) {
                        // read viewModel.periodic.value.progress
                        viewModelPeriodicProgress = viewModelPeriodicValue.getProgress();
                        // read viewModel.periodic.value.visible
                        viewModelPeriodicVisible = viewModelPeriodicValue.getVisible();
                        // read viewModel.periodic.value.progressMax
                        viewModelPeriodicProgressMax = viewModelPeriodicValue.getProgressMax();
                        // read viewModel.periodic.value.enabled
                        viewModelPeriodicEnabled = viewModelPeriodicValue.getEnabled();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelPeriodicVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelPeriodicEnabled) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.periodic.value.visible ? View.VISIBLE : View.GONE
                    viewModelPeriodicVisibleViewVISIBLEViewGONE = ((viewModelPeriodicVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.periodic.value.enabled ? View.VISIBLE : View.GONE
                    viewModelPeriodicEnabledViewVISIBLEViewGONE = ((viewModelPeriodicEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Alarms contribute only one visible flag, and that flag toggles alarmLayout.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarms
                        viewModelAlarms = viewModel.getAlarms();
                    }
                    // Slot 3 keeps the alarms LiveData observed.
                    updateLiveDataRegistration(3, viewModelAlarms);


                    if (viewModelAlarms != null) {
                        // read viewModel.alarms.getValue()
                        viewModelAlarmsValue = viewModelAlarms.getValue();
                    }


                    // With a null alarms value the flag stays false and alarmLayout becomes GONE.
                    if (viewModelAlarmsValue != null) {
                        // read viewModel.alarms.value.visible
                        viewModelAlarmsVisible = viewModelAlarmsValue.getVisible();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelAlarmsVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.alarms.value.visible ? View.VISIBLE : View.GONE
                    viewModelAlarmsVisibleViewVISIBLEViewGONE = ((viewModelAlarmsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Temperature follows the same steps as voltage: register slot 4, read the value, then
            // derive progress, max and both visibilities.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperature
                        viewModelTemperature = viewModel.getTemperature();
                    }
                    // Slot 4 keeps the temperature LiveData observed.
                    updateLiveDataRegistration(4, viewModelTemperature);


                    if (viewModelTemperature != null) {
                        // read viewModel.temperature.getValue()
                        viewModelTemperatureValue = viewModelTemperature.getValue();
                    }


                    // Temperature values come from the item class passed to setTemperatureValue,
                    // setTemperatureMin and setTemperatureMax. The seek bar itself still receives
                    // a plain progress int.
                    if (viewModelTemperatureValue != null) {
                        // read viewModel.temperature.value.progress
                        viewModelTemperatureProgress = viewModelTemperatureValue.getProgress();
                        // read viewModel.temperature.value.enabled
                        viewModelTemperatureEnabled = viewModelTemperatureValue.getEnabled();
                        // read viewModel.temperature.value.visible
                        viewModelTemperatureVisible = viewModelTemperatureValue.getVisible();
                        // read viewModel.temperature.value.progressMax
                        viewModelTemperatureProgressMax = viewModelTemperatureValue.getProgressMax();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelTemperatureEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelTemperatureVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.temperature.value.enabled ? View.VISIBLE : View.GONE
                    viewModelTemperatureEnabledViewVISIBLEViewGONE = ((viewModelTemperatureEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.temperature.value.visible ? View.VISIBLE : View.GONE
                    viewModelTemperatureVisibleViewVISIBLEViewGONE = ((viewModelTemperatureVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // The write phase reuses the read-phase masks, so a view is written only when its
            // inputs were read in this pass.
            this.alarmLayout.setVisibility(viewModelAlarmsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The value, range labels and seek bar share the enabled-based visibility. The value
            // object also goes to the text adapters, which receive it even when it is null.
            this.currentPeriodic.setVisibility(viewModelPeriodicEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setPeriodicValue(this.currentPeriodic, viewModelPeriodicValue);
            this.periodicFrom.setVisibility(viewModelPeriodicEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setPeriodicMin(this.periodicFrom, viewModelPeriodicValue);
            this.periodicLayout.setVisibility(viewModelPeriodicVisibleViewVISIBLEViewGONE);
            // Max is set before progress because a SeekBar clamps progress to its current max.
            // Example: with an old max of 0, setting progress 30 first would leave 0 instead of
            // 30.
            this.periodicSeekBar.setMax(viewModelPeriodicProgressMax);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.periodicSeekBar, viewModelPeriodicProgress);
            this.periodicSeekBar.setVisibility(viewModelPeriodicEnabledViewVISIBLEViewGONE);
            // The switch shows the enabled flag. It is written on every periodic pass, not only
            // when the flag changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.periodicSwitch, viewModelPeriodicEnabled);
            this.periodicTo.setVisibility(viewModelPeriodicEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setPeriodicMax(this.periodicTo, viewModelPeriodicValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Temperature views are written the same way as periodic, using the temperature value
            // object and its flags.
            this.currentTemperature.setVisibility(viewModelTemperatureEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setTemperatureValue(this.currentTemperature, viewModelTemperatureValue);
            this.temperatureFrom.setVisibility(viewModelTemperatureEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setTemperatureMin(this.temperatureFrom, viewModelTemperatureValue);
            this.temperatureLayout.setVisibility(viewModelTemperatureVisibleViewVISIBLEViewGONE);
            // Max is again written before progress so that the new progress is not clamped to an
            // older, smaller max.
            this.temperatureSeekBar.setMax(viewModelTemperatureProgressMax);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.temperatureSeekBar, viewModelTemperatureProgress);
            this.temperatureSeekBar.setVisibility(viewModelTemperatureEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.temperatureSwitch, viewModelTemperatureEnabled);
            this.temperatureTo.setVisibility(viewModelTemperatureEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setTemperatureMax(this.temperatureTo, viewModelTemperatureValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Voltage views are written the same way, with voltageLayout following the visible
            // flag and the inner views following enabled.
            this.currentVoltage.setVisibility(viewModelVoltageEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setVoltageValue(this.currentVoltage, viewModelVoltageValue);
            this.voltageFrom.setVisibility(viewModelVoltageEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setVoltageMin(this.voltageFrom, viewModelVoltageValue);
            this.voltageLayout.setVisibility(viewModelVoltageVisibleViewVISIBLEViewGONE);
            // Max is set first so the SeekBar does not clamp the new progress to the previous max.
            this.voltageSeekBar.setMax(viewModelVoltageProgressMax);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.voltageSeekBar, viewModelVoltageProgress);
            this.voltageSeekBar.setVisibility(viewModelVoltageEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.voltageSwitch, viewModelVoltageEnabled);
            this.voltageTo.setVisibility(viewModelVoltageEnabledViewVISIBLEViewGONE);
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setVoltageMax(this.voltageTo, viewModelVoltageValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives the duration LiveData's current value. With no view model or no value it
            // receives null.
            ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setDuration(this.durationValue, durationValue);
        }
        // Bit 0x80 is set only by invalidateAll. The fixed click listeners are therefore attached
        // on the first pass and on full refreshes, not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The listeners read mViewModel at click time, so they need not be reattached when the
            // view model is replaced.
            this.periodicLayout.setOnClickListener(mCallback6);
            this.temperatureLayout.setOnClickListener(mCallback5);
            this.voltageLayout.setOnClickListener(mCallback7);
        }
        // Only the progress callback is supplied. Start, stop and inverse listeners are passed as
        // null, so only onProgressChanged reaches the view model.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.periodicSeekBar, (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null)), (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null)), viewModelOnPeriodicValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, (((androidx.databinding.InverseBindingListener)null)));
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.temperatureSeekBar, (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null)), (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null)), viewModelOnTemperatureValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, (((androidx.databinding.InverseBindingListener)null)));
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.voltageSeekBar, (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null)), (((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null)), viewModelOnVoltageValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, (((androidx.databinding.InverseBindingListener)null)));
        }
    }

    /**
     * Entry point for all three row click listeners. The sourceId is the id each listener was
     * built with in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // viewModel
        ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
        // Id 2 is the periodic row, 1 is temperature and 3 is voltage. An unknown id falls through
        // and does nothing.
        switch(sourceId) {
            case 2: {
                // A click while no view model is set is ignored instead of throwing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPeriodicClick();
                }
                break;
            }
            case 1: {

                // Recomputes the same null check as above, so the result is unchanged.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTemperatureClick();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVoltageClick();
                }
                break;
            }
        }
    }

    /**
     * Adapts the seek bar progress callback to the view model's periodic handler. The handler
     * receives the SeekBar, the new progress and the fromUser flag unchanged.
     */
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private SettingsAutostartViewModel value;
        /**
         * Returns this only for a non-null model. For a null model it returns null, so
         * executeBindings attaches no listener rather than one that holds a null target.
         */
        public OnProgressChangedImpl setValue(SettingsAutostartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Assumes value is non-null. That holds while the listener is attached, because
            // executeBindings attaches it only when setValue returned this for a non-null model.
            this.value.onPeriodicValueChanged(arg0, arg1, arg2); 
        }
    }
    /**
     * Same adapter as OnProgressChangedImpl, forwarding to the temperature handler.
     */
    public static class OnProgressChangedImpl1 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private SettingsAutostartViewModel value;
        public OnProgressChangedImpl1 setValue(SettingsAutostartViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the temperature seek bar ends up with no
            // progress callback.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards the SeekBar, progress and fromUser values unchanged.
            this.value.onTemperatureValueChanged(arg0, arg1, arg2); 
        }
    }
    /**
     * Same adapter pattern, forwarding to the voltage handler.
     */
    public static class OnProgressChangedImpl2 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private SettingsAutostartViewModel value;
        public OnProgressChangedImpl2 setValue(SettingsAutostartViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the voltage seek bar ends up with no
            // progress callback.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards the SeekBar, progress and fromUser values unchanged.
            this.value.onVoltageValueChanged(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
