/*
 * Drives the lock-type settings screen: it shows which lock kind is active, decides whether the
 * biometrics switch is on and enabled, and forwards taps to the view model. Setting
 * canAuthenticate or viewModel, or a change in the observed newState LiveData, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views those bits affect. All four click listeners call the shared
 * _internalCallbackOnClick, which dispatches on source ids 1 to 4 and reads the current fields at
 * tap time.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.generated.callback.OnClickListener;
import ru.bravania.app.feature.securitysettings.access.binding.LockBindingKt;

public class FragmentLockTypeBindingImpl extends FragmentLockTypeBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings is sized 15. Slot 0 is the root, slots 1 to 9 are views the layout binds,
        // and these five ids fill slots 10 to 14.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.pin, 12);
        sViewsWithIds.put(R.id.patternLock, 13);
        sViewsWithIds.put(R.id.biometricsDescription, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The four listeners are created once in the constructor and reused on every rebind. Each
     * carries the source id that _internalCallbackOnClick switches on.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback39;
    @NonNull
    private final android.view.View.OnClickListener mCallback40;
    @NonNull
    private final android.view.View.OnClickListener mCallback41;
    @NonNull
    private final android.view.View.OnClickListener mCallback42;

    public FragmentLockTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLockTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0 for the view model's newState LiveData, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        this.biometrics.setTag(null);
        this.biometricsLayout.setTag(null);
        this.biometricsSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordRadioButton.setTag(null);
        this.patternLockLayout.setTag(null);
        this.patternLockRadioButton.setTag(null);
        this.pinLayout.setTag(null);
        this.pinRadioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        mCallback42 = new OnClickListener(this, 4);
        mCallback40 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 3);
        // The listeners are assigned before this call, so the first rebind, which attaches them
        // under flag 0x8, never sees a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 has no variable behind it and marks a full rebind. It passes every 0xf and
                // 0xd test, and it is the only flag that attaches the three lock-row click
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7929858 == variableId) {
            setCanAuthenticate((Boolean) variable);
        }
        else if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanAuthenticate(@Nullable Boolean CanAuthenticate) {
        this.mCanAuthenticate = CanAuthenticate;
        synchronized(this) {
            // 0x2 passes the 0xf masks but not 0xd. A change here therefore updates only the
            // biometrics switch's checked state, not the radio buttons, the biometrics text or the
            // enabled state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7929858);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes both masks, so a new view model refreshes every lock-dependent view and
            // re-registers the newState observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds only the object passed to updateLiveDataRegistration(0, ...), which is the
        // newState LiveData; the cast relies on that.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewState((androidx.lifecycle.LiveData<ru.bravania.app.feature.securitysettings.ItemSettingsSecurity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewState(androidx.lifecycle.LiveData<ru.bravania.app.feature.securitysettings.ItemSettingsSecurity> ViewModelNewState, int fieldId) {
        // A fieldId of 0 means the LiveData value changed. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by a change during this
            // pass then trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canAuthenticate = mCanAuthenticate;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.securitysettings.ItemSettingsSecurity> viewModelNewState = null;
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        ru.bravania.app.feature.securitysettings.ItemLock viewModelNewStateGetLock = null;
        boolean viewModelNewStateGetLockUseBiometrics = false;
        boolean isContent = false;
        boolean isPassword = false;
        boolean isPattern = false;
        boolean isPin = false;
        boolean biometricsSwitchCanAuthenticateBindingUtilsSafeUnboxCanAuthenticate = false;
        ru.bravania.app.feature.securitysettings.ItemSettingsSecurity viewModelNewStateGetValue = null;
        boolean canAuthenticateBindingUtilsSafeUnboxCanAuthenticate = false;

        // Every trigger (0x1 newState, 0x2 canAuthenticate, 0x4 viewModel, 0x8 full) enters this
        // block, because the switch's checked state depends on the lock even when only
        // canAuthenticate changed.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.newState
                    viewModelNewState = viewModel.getNewState();
                }
                // Registering even a null LiveData replaces the observer in slot 0, so swapping
                // the view model stops updates from the old newState.
                updateLiveDataRegistration(0, viewModelNewState);


                if (viewModelNewState != null) {
                    // read viewModel.newState.getValue()
                    viewModelNewStateGetValue = viewModelNewState.getValue();
                }


                if (viewModelNewStateGetValue != null) {
                    // read viewModel.newState.getValue().getLock()
                    viewModelNewStateGetLock = viewModelNewStateGetValue.getLock();
                }
            // The 0xd mask leaves out 0x2. A null lock makes every instanceof test false, which
            // leaves all radio buttons unchecked and the biometrics row disabled.
            if ((dirtyFlags & 0xdL) != 0) {


                    // read viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockContent
                    isContent = (viewModelNewStateGetLock) instanceof ru.bravania.app.feature.securitysettings.ItemLockContent;
                    // read viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockPassword
                    isPassword = (viewModelNewStateGetLock) instanceof ru.bravania.app.feature.securitysettings.ItemLockPassword;
                    // read viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockPattern
                    isPattern = (viewModelNewStateGetLock) instanceof ru.bravania.app.feature.securitysettings.ItemLockPattern;
                    // read viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockPin
                    isPin = (viewModelNewStateGetLock) instanceof ru.bravania.app.feature.securitysettings.ItemLockPin;
                // Bits 0x40 and 0x80 record which side of the ItemLockContent test applied. They
                // are set only in the local copy, not in mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(isContent) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }



                // When there is no lock, useBiometrics stays false.
                if (viewModelNewStateGetLock != null) {
                    // read viewModel.newState.getValue().getLock().getUseBiometrics()
                    viewModelNewStateGetLockUseBiometrics = viewModelNewStateGetLock.getUseBiometrics();
                }
            if((dirtyFlags & 0xfL) != 0) {
                if((viewModelNewStateGetLockUseBiometrics) == true) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // safeUnbox turns a null canAuthenticate into false.
        if ((dirtyFlags & 0x20L) != 0) {

            biometricsSwitchCanAuthenticateBindingUtilsSafeUnboxCanAuthenticate = androidx.databinding.ViewDataBinding.safeUnbox(canAuthenticate);
        }
        // The switch is checked only when both conditions hold. Example: useBiometrics true and
        // canAuthenticate TRUE gives checked; useBiometrics true and canAuthenticate null gives
        // false through safeUnbox; useBiometrics false gives false whatever canAuthenticate is.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((viewModelNewStateGetLockUseBiometrics) == true) {
                canAuthenticateBindingUtilsSafeUnboxCanAuthenticate = biometricsSwitchCanAuthenticateBindingUtilsSafeUnboxCanAuthenticate;
            } else {
                canAuthenticateBindingUtilsSafeUnboxCanAuthenticate = false;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            LockBindingKt.setBiometricsText(this.biometrics, viewModelNewStateGetLock);
            // Only an ItemLockContent lock makes the biometrics row focusable and clickable and
            // enables its switch. For other locks the listener is still passed, but with clickable
            // false.
            this.biometricsLayout.setFocusable(isContent);
            ViewBindingAdapter.setOnClick(this.biometricsLayout, mCallback42, isContent);
            CompoundButtonBindingAdapter.setChecked(this.passwordRadioButton, isPassword);
            this.biometricsSwitch.setEnabled(isContent);
            CompoundButtonBindingAdapter.setChecked(this.patternLockRadioButton, isPattern);
            CompoundButtonBindingAdapter.setChecked(this.pinRadioButton, isPin);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.biometricsSwitch, canAuthenticateBindingUtilsSafeUnboxCanAuthenticate);
        }
        // The listeners for the three lock rows never change, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.passwordLayout.setOnClickListener(mCallback39);
            this.patternLockLayout.setOnClickListener(mCallback41);
            this.pinLayout.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case reads the fields at tap time, so it uses a view model set after binding, and a
        // null view model turns the tap into a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPasswordLockClick();
                }
                break;
            }
            case 2: {
                // viewModel
                ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPinLockClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPatternLockClick();
                }
                break;
            }
            case 4: {
                // canAuthenticate
                java.lang.Boolean canAuthenticate = mCanAuthenticate;
                // viewModel
                ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // canAuthenticate is passed as the nullable Boolean without unboxing, so a
                    // null value reaches the view model unchanged.
                    viewModel.onBiometricsClick(canAuthenticate);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newState
        flag 1 (0x2L): canAuthenticate
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.newState.getValue().getLock().getUseBiometrics() == false
        flag 5 (0x20L): viewModel.newState.getValue().getLock().getUseBiometrics()
        flag 6 (0x40L): !viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockContent
        flag 7 (0x80L): viewModel.newState.getValue().getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockContent
    flag mapping end*/
}
