/*
 * Binds the device settings screen: a scroll view of clickable feature rows, the device name and
 * an error counter. Three variables feed it (a sharing flag, a UI-state model and the settings
 * view model), and three LiveData values taken from those models are observed. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, reads only the sources whose bits are set, and pushes visibility, text and
 * the bottom-navigation margin to the views. Row clicks go through numbered listeners into
 * _internalCallbackOnClick, which calls the matching view model method.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

/**
 * Implements the click Listener interface so each listener object can call back into this binding
 * with its own source id instead of holding a view model reference.
 */
public class FragmentDeviceSettingsBindingImpl extends FragmentDeviceSettingsBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 13 to 33 of the bindings array. Those views are only handed to
        // the base class and are never updated here. Slots 0 to 12 hold the views this class does
        // change.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.myCarIcon, 14);
        sViewsWithIds.put(R.id.myCarDescription, 15);
        sViewsWithIds.put(R.id.autostartIcon, 16);
        sViewsWithIds.put(R.id.autostart, 17);
        sViewsWithIds.put(R.id.sensorIcon, 18);
        sViewsWithIds.put(R.id.sensor, 19);
        sViewsWithIds.put(R.id.notificationsIcon, 20);
        sViewsWithIds.put(R.id.notifications, 21);
        sViewsWithIds.put(R.id.bleIcon, 22);
        sViewsWithIds.put(R.id.ble, 23);
        sViewsWithIds.put(R.id.xmlSettingsIcon, 24);
        sViewsWithIds.put(R.id.xmlSettings, 25);
        sViewsWithIds.put(R.id.accessControlIcon, 26);
        sViewsWithIds.put(R.id.access_control, 27);
        sViewsWithIds.put(R.id.reedIcon, 28);
        sViewsWithIds.put(R.id.reed, 29);
        sViewsWithIds.put(R.id.personalizationIcon, 30);
        sViewsWithIds.put(R.id.personalization, 31);
        sViewsWithIds.put(R.id.diagnosticIcon, 32);
        sViewsWithIds.put(R.id.diagnosticTitle, 33);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Source id 4, attached to notificationsLayout, reaches onNotificationsClick. The field
     * declared just above carries id 9 and serves personalizationLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Source id 6, attached to xmlSettingsLayout, reaches onXmlSettingsClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    /**
     * Source id 5, attached to bleLayout, reaches onBleSettingsClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    /**
     * Source id 1, attached to deviceLayout, reaches onGeneralInfoClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    /**
     * Source id 7, attached to accessControlLayout, reaches onAccessControlClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Source id 2, attached to autostartLayout, reaches onAutostartClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Source id 10, attached to diagnosticLayout, reaches onDiagnosticClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    /**
     * Source id 8, attached to reedLayout, reaches onReedClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    /**
     * Source id 3, attached to sensorsLayout, reaches onSensorsClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings fills an array of 34 slots, indices 0 through 33. The count must be one more
     * than the highest slot used in sViewsWithIds or in the casts below.
     */
    public FragmentDeviceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the base class is the number of observed LiveData slots, matching cases 0 to
     * 2 in onFieldChange. The casts must follow the base constructor's parameter order, so the
     * slot indices are not in sequence.
     */
    private FragmentDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Clears the tags on the views taken from slots 0 to 12, the ones this class updates, once
        // they have been captured.
        this.accessControlLayout.setTag(null);
        this.autostartLayout.setTag(null);
        this.bleLayout.setTag(null);
        this.deviceLayout.setTag(null);
        this.diagnosticErrorsCount.setTag(null);
        this.diagnosticLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.myCar.setTag(null);
        this.notificationsLayout.setTag(null);
        this.personalizationLayout.setTag(null);
        this.reedLayout.setTag(null);
        this.sensorsLayout.setTag(null);
        this.xmlSettingsLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback79 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 9);
        // Each listener pairs this object with a source id from 1 to 10. The id, not the field
        // name, decides which view model method runs. All listeners must exist before the first
        // executeBindings, because that pass attaches them.
        mCallback74 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 4);
        mCallback76 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 6);
        mCallback75 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 5);
        mCallback71 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        mCallback77 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 7);
        mCallback72 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback80 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 10);
        mCallback78 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 8);
        mCallback73 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // Runs last so the first pass sees every field and listener in place. It schedules a full
        // bind rather than binding immediately.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value with 0x40
                // alone. Every mask tested in executeBindings includes 0x40, so this bit
                // recomputes every view. It is also the only bit that attaches click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. There are no included bindings to ask, so
            // the flags alone decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the same setter passes to notifyPropertyChanged. A value of the
        // wrong type fails the cast with ClassCastException. An unknown id changes nothing and
        // returns false.
        if (8060949 == variableId) {
            setSharingVisible((java.lang.Boolean) variable);
        }
        else if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which appears only in mask 0x6a. A sharing change therefore recomputes only
     * the access-control row. Its value counts only when the device reports access control.
     */
    public void setSharingVisible(@Nullable java.lang.Boolean SharingVisible) {
        this.mSharingVisible = SharingVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8060949);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, part of mask 0x54. The next pass reads bottomNavigationVisible from the new
     * model and moves the slot-2 observer onto that LiveData.
     */
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20, present in masks 0x61, 0x6a and 0x62, so the error counter, the device rows
     * and access control are all re-read. Clicks read mViewModel directly, so a new model receives
     * clicks even before the rebind runs.
     */
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.DeviceSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the error count, 1
        // for the device, 2 for bottom navigation. Returning true tells the base class a rebind is
        // needed. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObdErrorsCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings>) object, fieldId);
            case 2 :
                return onChangeUiStateViewModelBottomNavigationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObdErrorsCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelObdErrorsCount, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id leaves the flags alone and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives mask 0x62 (device rows and name) and mask 0x6a (access control).
     */
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings> ViewModelDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only mask 0x54, the bottom-navigation margin on the root view.
     */
    private boolean onChangeUiStateViewModelBottomNavigationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelBottomNavigationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass uses one consistent set of inputs.
        // The defaults (null, false, 0, and 0 for visibility) are what the views get when a source
        // is missing.
        java.lang.Boolean sharingVisible = mSharingVisible;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelBottomNavigationVisible = null;
        java.lang.Boolean uiStateViewModelBottomNavigationVisibleGetValue = null;
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelObdErrorsCount = null;
        java.lang.Integer viewModelObdErrorsCountGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue = 0;
        boolean viewModelObdErrorsCountIsZero = false;
        ru.bravania.app.feature.device.settings.DeviceSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelObdErrorsCountToStringViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue = null;
        int viewModelObdErrorsCountViewGoneViewVisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible = false;
        boolean viewModelDevicePropertiesHasObdInfo = false;
        java.lang.String viewModelDeviceValueName = null;
        boolean viewModelDevicePropertiesHasAutostart = false;
        int viewModelDevicePropertiesHasSensorsViewGoneViewVisible1 = 0;
        int viewModelDevicePropertiesHasGeneralViewGoneViewVisible = 0;
        int viewModelDevicePropertiesHasPushViewGoneViewVisible = 0;
        int viewModelDevicePropertiesHasAutostartViewGoneViewVisible = 0;
        int viewModelDevicePropertiesHasObdInfoViewGoneViewVisible = 0;
        boolean viewModelDevicePropertiesHasPush = false;
        ru.bravania.app.feature.device.settings.ItemDeviceSettings viewModelDeviceValue = null;
        int bleLayoutViewGoneBleGen6VisibleBleGen5 = 0;
        boolean viewModelDevicePropertiesHasGeneral = false;
        int viewModelDevicePropertiesHasAccessControlViewGoneViewVisible3 = 0;
        int viewModelDevicePropertiesHasXmlSettingsViewGoneViewVisible1 = 0;
        boolean viewModelDevicePropertiesHasBleGen6 = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings> viewModelDevice = null;
        boolean viewModelDevicePropertiesHasBleGen5 = false;
        boolean viewModelDevicePropertiesHasBleGen5OrBleGen6 = false;
        int viewModelDevicePropertiesHasReedViewGoneViewVisible1 = 0;
        boolean viewModelDevicePropertiesHasSensors = false;
        boolean viewModelDevicePropertiesHasAccessControl = false;
        boolean viewModelDevicePropertiesHasAccessControlAndSharingVisible = false;
        boolean viewModelDevicePropertiesHasReed = false;
        boolean viewModelDevicePropertiesHasXmlSettings = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSharingVisible = false;

        // Mask 0x54 is 0x40, 0x10 and 0x4: a full rebind, a new UI-state model, or a new
        // bottom-navigation value.
        if ((dirtyFlags & 0x54L) != 0) {

                if (uiStateViewModel != null) {
                    // read uiStateViewModel.bottomNavigationVisible
                    uiStateViewModelBottomNavigationVisible = uiStateViewModel.getBottomNavigationVisible();
                }
                // Moves slot 2's observer to the current LiveData. Passing null leaves the slot
                // with nothing to observe, so a missing model stops further margin updates.
                updateLiveDataRegistration(2, uiStateViewModelBottomNavigationVisible);


                // With no model or no value, safeUnbox turns the null Boolean into false, so the
                // margin is applied as false.
                if (uiStateViewModelBottomNavigationVisible != null) {
                    // read uiStateViewModel.bottomNavigationVisible.getValue()
                    uiStateViewModelBottomNavigationVisibleGetValue = uiStateViewModelBottomNavigationVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModel.bottomNavigationVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible = androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModelBottomNavigationVisibleGetValue);
        }
        // Mask 0x6b is the union of 0x61 and 0x6a. It guards both view model branches so neither
        // is entered when only bottom navigation changed.
        if ((dirtyFlags & 0x6bL) != 0) {

            // Mask 0x61 is 0x40, 0x20 and 0x1. Example: a count of 3 gives the text "3" and
            // VISIBLE. A count of 0, or a null value unboxed to 0, gives "0" and GONE.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obdErrorsCount
                        viewModelObdErrorsCount = viewModel.getObdErrorsCount();
                    }
                    updateLiveDataRegistration(0, viewModelObdErrorsCount);


                    if (viewModelObdErrorsCount != null) {
                        // read viewModel.obdErrorsCount.getValue()
                        viewModelObdErrorsCountGetValue = viewModelObdErrorsCount.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.obdErrorsCount.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelObdErrorsCountGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.obdErrorsCount.getValue()) == 0
                    viewModelObdErrorsCountIsZero = (androidxDatabindingViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue) == (0);
                    // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.obdErrorsCount.getValue()))
                    viewModelObdErrorsCountToStringViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue);
                // Bits from 0x80 upward are set only on the local copy. They record which side of
                // a condition was taken within this pass and are never stored back into
                // mDirtyFlags.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelObdErrorsCountIsZero) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.obdErrorsCount.getValue() == 0 ? View.GONE : View.VISIBLE
                    viewModelObdErrorsCountViewGoneViewVisible = ((viewModelObdErrorsCountIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x6a includes the sharing bit 0x8. A sharing-only change therefore still
            // re-reads the device value, because the access-control row needs both it and the
            // flag.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.device
                        viewModelDevice = viewModel.getDevice();
                    }
                    // Slot 1 now observes the current device LiveData, so a new device value
                    // reaches onChangeViewModelDevice.
                    updateLiveDataRegistration(1, viewModelDevice);


                    if (viewModelDevice != null) {
                        // read viewModel.device.getValue()
                        viewModelDeviceValue = viewModelDevice.getValue();
                    }


                    // A null device value leaves every capability false, which hides every feature
                    // row below.
                    if (viewModelDeviceValue != null) {
                        // read viewModel.device.getValue().hasAccessControl
                        viewModelDevicePropertiesHasAccessControl = viewModelDeviceValue.getHasAccessControl();
                    }
                // Bit 0x400000 marks hasAccessControl as true. Only then is the sharing flag
                // unboxed further down. Otherwise that step is skipped.
                if((dirtyFlags & 0x6aL) != 0) {
                    if(viewModelDevicePropertiesHasAccessControl) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Mask 0x62 omits 0x8, so a sharing-only change leaves the name and the other rows
                // untouched.
                if ((dirtyFlags & 0x62L) != 0) {

                        // All these getters read from the same snapshot value, so one pass never
                        // mixes two device states.
                        if (viewModelDeviceValue != null) {
                            // read viewModel.device.getValue().name
                            viewModelDeviceValueName = viewModelDeviceValue.getName();
                            // read viewModel.device.getValue().hasObdInfo
                            viewModelDevicePropertiesHasObdInfo = viewModelDeviceValue.getHasObdInfo();
                            // read viewModel.device.getValue().hasGeneral
                            viewModelDevicePropertiesHasGeneral = viewModelDeviceValue.getHasGeneral();
                            // read viewModel.device.getValue().hasAutostart
                            viewModelDevicePropertiesHasAutostart = viewModelDeviceValue.getHasAutostart();
                            // read viewModel.device.getValue().hasPush
                            viewModelDevicePropertiesHasPush = viewModelDeviceValue.getHasPush();
                            // read viewModel.device.getValue().hasBleGen5
                            viewModelDevicePropertiesHasBleGen5 = viewModelDeviceValue.getHasBleGen5();
                            // read viewModel.device.getValue().hasSensors
                            viewModelDevicePropertiesHasSensors = viewModelDeviceValue.getHasSensors();
                            // read viewModel.device.getValue().hasReed
                            viewModelDevicePropertiesHasReed = viewModelDeviceValue.getHasReed();
                            // read viewModel.device.getValue().hasXmlSettings
                            viewModelDevicePropertiesHasXmlSettings = viewModelDeviceValue.getHasXmlSettings();
                        }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasObdInfo) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasGeneral) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasAutostart) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasPush) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        // Bit 0x8000 is set only when hasBleGen5 is false. That bit gates the
                        // hasBleGen6 read below, so gen6 is never queried when gen5 already
                        // answers.
                        if(viewModelDevicePropertiesHasBleGen5) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasSensors) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasReed) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelDevicePropertiesHasXmlSettings) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.device.getValue().hasObdInfo ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasObdInfoViewGoneViewVisible = ((viewModelDevicePropertiesHasObdInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasGeneral ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasGeneralViewGoneViewVisible = ((viewModelDevicePropertiesHasGeneral) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasAutostart ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasAutostartViewGoneViewVisible = ((viewModelDevicePropertiesHasAutostart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasPush ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasPushViewGoneViewVisible = ((viewModelDevicePropertiesHasPush) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasSensors ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasSensorsViewGoneViewVisible1 = ((viewModelDevicePropertiesHasSensors) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasReed ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasReedViewGoneViewVisible1 = ((viewModelDevicePropertiesHasReed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.device.getValue().hasXmlSettings ? View.VISIBLE : View.GONE
                        viewModelDevicePropertiesHasXmlSettingsViewGoneViewVisible1 = ((viewModelDevicePropertiesHasXmlSettings) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // hasBleGen6 is only read when hasBleGen5 is false
        if ((dirtyFlags & 0x8000L) != 0) {

                // viewModelDeviceValue is only assigned inside the 0x6a block, which always
                // contains the 0x62 block that sets 0x8000. The gen6 read therefore uses the same
                // snapshot.
                if (viewModelDeviceValue != null) {
                    // read viewModel.device.getValue().hasBleGen6
                    viewModelDevicePropertiesHasBleGen6 = viewModelDeviceValue.getHasBleGen6();
                }
        }
        // isSharingVisible is only read when hasAccessControl is true
        if ((dirtyFlags & 0x400000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isSharingVisible)
                androidxDatabindingViewDataBindingSafeUnboxSharingVisible = androidx.databinding.ViewDataBinding.safeUnbox(sharingVisible);
        }

        // The BLE row shows if either generation is present. Example: gen5 false and gen6 true
        // gives VISIBLE. Both false gives GONE.
        if ((dirtyFlags & 0x62L) != 0) {

                // read viewModel.device.getValue().hasBleGen5 ? true : viewModel.device.getValue().hasBleGen6
                viewModelDevicePropertiesHasBleGen5OrBleGen6 = ((viewModelDevicePropertiesHasBleGen5) ? (true) : (viewModelDevicePropertiesHasBleGen6));
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelDevicePropertiesHasBleGen5OrBleGen6) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (hasBleGen5 ? true : hasBleGen6) ? View.VISIBLE : View.GONE
                bleLayoutViewGoneBleGen6VisibleBleGen5 = ((viewModelDevicePropertiesHasBleGen5OrBleGen6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: hasAccessControl true and sharing TRUE gives VISIBLE. hasAccessControl true and
        // sharing null unboxes to false and gives GONE. hasAccessControl false gives GONE, and the
        // sharing flag is not consulted.
        if ((dirtyFlags & 0x6aL) != 0) {

                // read viewModel.device.getValue().hasAccessControl ? androidx.databinding.ViewDataBinding.safeUnbox(isSharingVisible) : false
                viewModelDevicePropertiesHasAccessControlAndSharingVisible = ((viewModelDevicePropertiesHasAccessControl) ? (androidxDatabindingViewDataBindingSafeUnboxSharingVisible) : (false));
            if((dirtyFlags & 0x6aL) != 0) {
                if(viewModelDevicePropertiesHasAccessControlAndSharingVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read (hasAccessControl ? safeUnbox(isSharingVisible) : false) ? View.VISIBLE : View.GONE
                viewModelDevicePropertiesHasAccessControlViewGoneViewVisible3 = ((viewModelDevicePropertiesHasAccessControlAndSharingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only when 0x40 is set, meaning after invalidateAll. Later partial
        // rebinds leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {

            // Each row gets the listener whose source id the switch in _internalCallbackOnClick
            // maps to that row's action.
            this.accessControlLayout.setOnClickListener(mCallback77);
            this.autostartLayout.setOnClickListener(mCallback72);
            this.bleLayout.setOnClickListener(mCallback75);
            this.deviceLayout.setOnClickListener(mCallback71);
            this.diagnosticLayout.setOnClickListener(mCallback80);
            this.notificationsLayout.setOnClickListener(mCallback74);
            this.personalizationLayout.setOnClickListener(mCallback79);
            this.reedLayout.setOnClickListener(mCallback78);
            this.sensorsLayout.setOnClickListener(mCallback73);
            this.xmlSettingsLayout.setOnClickListener(mCallback76);
        }
        // Runs under the same mask that computed the value, so the row is only touched when the
        // device, the sharing flag or the model changed.
        if ((dirtyFlags & 0x6aL) != 0) {

            this.accessControlLayout.setVisibility(viewModelDevicePropertiesHasAccessControlViewGoneViewVisible3);
        }
        // The name text is set even when null. When the device value is null, all the feature rows
        // listed here go GONE together.
        if ((dirtyFlags & 0x62L) != 0) {

            this.autostartLayout.setVisibility(viewModelDevicePropertiesHasAutostartViewGoneViewVisible);
            this.bleLayout.setVisibility(bleLayoutViewGoneBleGen6VisibleBleGen5);
            this.deviceLayout.setVisibility(viewModelDevicePropertiesHasGeneralViewGoneViewVisible);
            this.diagnosticLayout.setVisibility(viewModelDevicePropertiesHasObdInfoViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCar, viewModelDeviceValueName);
            this.notificationsLayout.setVisibility(viewModelDevicePropertiesHasPushViewGoneViewVisible);
            this.reedLayout.setVisibility(viewModelDevicePropertiesHasReedViewGoneViewVisible1);
            this.sensorsLayout.setVisibility(viewModelDevicePropertiesHasSensorsViewGoneViewVisible1);
            this.xmlSettingsLayout.setVisibility(viewModelDevicePropertiesHasXmlSettingsViewGoneViewVisible1);
        }
        // The counter's text and visibility always come from the same unboxed count, so a hidden
        // counter still holds "0".
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diagnosticErrorsCount, viewModelObdErrorsCountToStringViewDataBindingSafeUnboxViewModelObdErrorsCountGetValue);
            this.diagnosticErrorsCount.setVisibility(viewModelObdErrorsCountViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Passes the unboxed bottom-navigation flag to setBottomNavigationMargin along with
            // the root scroll view.
            ru.bravania.app.feature.device.DeviceBindingKt.setBottomNavigationMargin(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible);
        }
    }
    /**
     * Reads mViewModel at click time, not bind time, so clicks follow the latest model. When the
     * model is null, the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.settings.DeviceSettingsViewModel viewModel = mViewModel;

        // Ids 1 to 10 each map to one view model method. Any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Row with source id 1 (deviceLayout). The remaining cases follow the same
                    // pattern, each guarded by its own null check.
                    viewModel.onGeneralInfoClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAutostartClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSensorsClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNotificationsClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBleSettingsClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onXmlSettingsClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccessControlClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReedClick();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPersonalizationClick();
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDiagnosticClick();
                }
                break;
            }
        }
    }

    // dirty flag: 0x1 obdErrorsCount, 0x2 device, 0x4 bottomNavigationVisible,
    // 0x8 isSharingVisible, 0x10 uiStateViewModel, 0x20 viewModel, 0x40 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
