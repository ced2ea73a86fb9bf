/*
 * Keeps the device info screen in step with a DeviceInfoViewModel. Four LiveData values on the
 * model fill in the device text and show or hide rows and buttons, and two buttons send their
 * clicks back to the model. Every change goes into one long bit mask, mDirtyFlags: setViewModel,
 * invalidateAll and the onChange handlers only set bits and request a rebind. executeBindings
 * later takes and clears the mask and recomputes only the sections whose bits are set. LiveData
 * observation is re-registered inside executeBindings, so a newly set model is observed only after
 * the next binding pass.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

/**
 * Also serves as the click target: both listener objects call back into _internalCallbackOnClick
 * with their own source id.
 */
public class FragmentDeviceInfoBindingImpl extends FragmentDeviceInfoBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression, placed in slots 13 to 16 of the 17-entry
        // array that mapBindings fills. Slots 0 to 12 hold the views the constructor takes
        // directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.deviceInfoLayout, 14);
        sViewsWithIds.put(R.id.type, 15);
        sViewsWithIds.put(R.id.firmwareTitle, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no public field. Its visibility is always the opposite of detachSharedDevice's, and both
     * follow deviceShared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Both are built once in the constructor. mCallback44 carries source id 1 and is set on
     * moveDevice; mCallback45 carries id 2 and is set on removeDevice.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public FragmentDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array: thirteen bound views plus the four id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching LiveData slots 0 to 3 that
        // onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view was found in the layout by its tag, so once it is mapped the tag is
        // cleared. setRootTag then ties the root view to this binding.
        this.detachSharedDevice.setTag(null);
        this.deviceName.setTag(null);
        this.devicePhone.setTag(null);
        this.firmwareVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moveDevice.setTag(null);
        this.removeDevice.setTag(null);
        this.serial.setTag(null);
        this.serialTitle.setTag(null);
        this.typeDescr.setTag(null);
        this.vinNumber.setTag(null);
        this.vinTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback44 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        // Starts the first full pass. Bit 0x20 lies inside every mask that executeBindings tests,
        // so every view and both listeners get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x20 alone already selects every section. For
                // example, 0x20 & 0x31, 0x20 & 0x32, 0x20 & 0x34 and 0x20 & 0x38 are all non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is recognised. Any other id leaves the binding unchanged and
        // returns false.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.DeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.DeviceInfoViewModel ViewModel) {
        // The model is stored before bit 0x10 is marked. 0x10 is part of every section mask (0x31,
        // 0x32, 0x34, 0x38), so the next pass re-reads all four LiveData from the new model and
        // moves the observers onto them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isHereDevice, 1
        // deviceInfo, 2 hasGsmModule and 3 deviceShared. An unknown slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHereDevice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelHasGsmModule((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceShared((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHereDevice(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsHereDevice, int fieldId) {
        // fieldId 0 stands for the LiveData value as a whole. Only then is bit 0x1 marked and true
        // returned, which tells the base class a rebind is due.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceInfo> ViewModelDeviceInfo, int fieldId) {
        // Same rule as above, marking bit 0x2 for deviceInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasGsmModule(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasGsmModule, int fieldId) {
        // Same rule, marking bit 0x4 for hasGsmModule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceShared(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDeviceShared, int fieldId) {
        // Same rule, marking bit 0x8 for deviceShared.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. A change that arrives while views are
        // being set therefore marks a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every section in this pass works on the same
        // instance.
        ru.bravania.app.feature.device.settings.DeviceInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsHereDevice = null;
        boolean isHereDeviceValue = false;
        int vinVisibility = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceInfo> viewModelDeviceInfo = null;
        ru.bravania.app.feature.device.settings.ItemDeviceInfo viewModelDeviceInfoValue = null;
        java.lang.String viewModelDeviceInfoSerial = null;
        boolean serialIsEmpty = false;
        int serialVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasGsmModule = null;
        boolean hasGsmModuleValue = false;
        int removeDeviceVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeviceShared = null;
        boolean deviceSharedValue = false;
        int detachSharedDeviceVisibility = 0;
        int sharedActionsVisibility = 0;

        // 0x3f covers all six input bits: 0x1, 0x2, 0x4 and 0x8 for the four LiveData, 0x10 for a
        // model change and 0x20 for a full invalidate.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is a full invalidate, a model change or an isHereDevice change. A null model or
            // value unboxes to false, which leaves the VIN rows visible.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHereDevice
                    viewModelIsHereDevice = viewModel.isHereDevice();
                }
                // Points observer slot 0 at the current LiveData. When the model is null, the slot
                // gets null.
                updateLiveDataRegistration(0, viewModelIsHereDevice);

                    // read viewModel.isHereDevice.getValue()
                    isHereDeviceValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHereDevice != null ? viewModelIsHereDevice.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(isHereDeviceValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.isHereDevice.getValue() ? View.GONE : View.VISIBLE
                    vinVisibility = isHereDeviceValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }


            // 0x32 is a full invalidate, a model change or a deviceInfo change. The same bits also
            // drive every text setter further down.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceInfo
                    viewModelDeviceInfo = viewModel.getDeviceInfo();
                }
                updateLiveDataRegistration(1, viewModelDeviceInfo);

                // The value and its serial both stay null if the model, the LiveData or its value
                // is null.
                if (viewModelDeviceInfo != null) {
                    // read viewModel.deviceInfo.getValue()
                    viewModelDeviceInfoValue = viewModelDeviceInfo.getValue();
                }
                if (viewModelDeviceInfoValue != null) {
                    // read viewModel.deviceInfo.getValue().serial
                    viewModelDeviceInfoSerial = viewModelDeviceInfoValue.getSerial();
                }
                    // a missing serial counts as empty
                    serialIsEmpty = (viewModelDeviceInfoSerial != null ? viewModelDeviceInfoSerial.length() : 0) == 0;
                if((dirtyFlags & 0x32L) != 0) {
                    if(serialIsEmpty) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                    // read serial.isEmpty() ? View.GONE : View.VISIBLE
                    serialVisibility = serialIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }


            // 0x34 is a full invalidate, a model change or a hasGsmModule change. A null LiveData
            // or value unboxes to false, which hides removeDevice.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasGsmModule
                    viewModelHasGsmModule = viewModel.getHasGsmModule();
                }
                updateLiveDataRegistration(2, viewModelHasGsmModule);

                    // read viewModel.hasGsmModule.getValue()
                    hasGsmModuleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasGsmModule != null ? viewModelHasGsmModule.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasGsmModuleValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.hasGsmModule.getValue() ? View.VISIBLE : View.GONE
                    removeDeviceVisibility = hasGsmModuleValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // 0x38 is a full invalidate, a model change or a deviceShared change. One boolean
            // gives two opposite visibilities: true shows detachSharedDevice and hides
            // mboundView9, and false or null does the reverse.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceShared
                    viewModelDeviceShared = viewModel.getDeviceShared();
                }
                updateLiveDataRegistration(3, viewModelDeviceShared);

                    // read viewModel.deviceShared.getValue()
                    deviceSharedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeviceShared != null ? viewModelDeviceShared.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(deviceSharedValue) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.deviceShared.getValue() ? View.VISIBLE : View.GONE
                    detachSharedDeviceVisibility = deviceSharedValue ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.deviceShared.getValue() ? View.GONE : View.VISIBLE
                    sharedActionsVisibility = deviceSharedValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // View writes use the same masks, so each view is touched only when one of its inputs
        // changed.
        if ((dirtyFlags & 0x38L) != 0) {

            this.detachSharedDevice.setVisibility(detachSharedDeviceVisibility);
            this.mboundView9.setVisibility(sharedActionsVisibility);
        }
        // The ItemDeviceInfo given to the DeviceInfoBindingKt setters is null whenever the model,
        // its deviceInfo LiveData or that LiveData's value is null.
        if ((dirtyFlags & 0x32L) != 0) {

            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setDeviceName(this.deviceName, viewModelDeviceInfoValue);
            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setPhones(this.devicePhone, viewModelDeviceInfoValue);
            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setFirmware(this.firmwareVersion, viewModelDeviceInfoValue);
            // The serial and its title hide together. For example, a serial of "" has length 0, so
            // serialIsEmpty is true and both become GONE.
            this.serial.setVisibility(serialVisibility);
            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setSerial(this.serial, viewModelDeviceInfoValue);
            this.serialTitle.setVisibility(serialVisibility);
            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setHardwareType(this.typeDescr, viewModelDeviceInfoValue);
            ru.bravania.app.feature.device.settings.DeviceInfoBindingKt.setVIN(this.vinNumber, viewModelDeviceInfoValue);
        }
        // The listeners depend on no data, so they are set only on a full invalidate. They read
        // mViewModel at click time, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {

            this.moveDevice.setOnClickListener(mCallback44);
            this.removeDevice.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.removeDevice.setVisibility(removeDeviceVisibility);
        }
        // vinNumber and vinTitle share one visibility: hidden when isHereDevice is true, shown
        // when it is false or unset.
        if ((dirtyFlags & 0x31L) != 0) {

            this.vinNumber.setVisibility(vinVisibility);
            this.vinTitle.setVisibility(vinVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.device.settings.DeviceInfoViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the constructor: 1 comes from moveDevice and 2 from removeDevice. A
        // click that arrives before any model is set does nothing.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // ViewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeviceTransferClick();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // ViewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRemoveDeviceClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
