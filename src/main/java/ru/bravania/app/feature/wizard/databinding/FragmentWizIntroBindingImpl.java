/*
 * Binds a device-type picker to an IntroViewModel. Three clickable rows each have a checkbox image
 * that is visible only for the selected action. The here row and the view at slot 5 are hidden
 * unless the here option is available. selectedAction (slot 0) and isHereAvailable (slot 1) set
 * bits 0x1 and 0x2, while 0x4 marks a new view model and 0x8 a full invalidation. Clicks go
 * through callbacks with ids 1 to 3, which _internalCallbackOnClick turns into NodeAction values
 * passed to onTypeSelected; the checkboxes move only when selectedAction itself changes.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizIntroBindingImpl extends FragmentWizIntroBinding implements ru.bravania.app.feature.wizard.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and three icons have ids but no bound expressions, and get slots 8 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceTypeTitle, 8);
        sViewsWithIds.put(R.id.addNewDeviceIcon, 9);
        sViewsWithIds.put(R.id.deviceTransferIcon, 10);
        sViewsWithIds.put(R.id.hereIcon, 11);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The plain view at slot 5 always takes the same visibility as hereView.
     */
    @NonNull
    private final android.view.View mboundView5;
    private long mDirtyFlags = -1L;

    public FragmentWizIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWizIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching local field ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.addNewDeviceCheckbox.setTag(null);
        this.addNewDeviceView.setTag(null);
        this.deviceTransferCheckbox.setTag(null);
        this.deviceTransferView.setTag(null);
        this.hereCheckbox.setTag(null);
        this.hereView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 3);
        // Together with mCallback11 (id 3, the here row), these ids are what
        // _internalCallbackOnClick switches on: 2 for the transfer row, 1 for the add-new-device
        // row.
        mCallback10 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 2);
        mCallback9 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, and is the only bit that installs the row
                // click listeners.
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
        // id of the viewModel variable
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.intro.IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.intro.IntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // 0x4 is in both 0xd and 0xe, so a new model re-reads and re-registers both LiveData
        // sources.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    /**
     * Slot 0 is selectedAction and slot 1 is isHereAvailable. Other ids return false and schedule
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedAction((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.intro.model.NodeAction>) object, fieldId);
            case 1 :
                return onChangeViewModelIsHereAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, sets bit 0x1 and returns true to request a rebind.
     */
    private boolean onChangeViewModelSelectedAction(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.intro.model.NodeAction> ViewModelSelectedAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHereAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsHereAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0xd combines selectedAction, new model and full invalidation, and drives the checkboxes. 0xe
     * does the same with isHereAvailable and drives the here row. The flags are copied and zeroed
     * under the lock so changes arriving mid-pass cause another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsHereAvailable = null;
        int deviceTransferCheckboxVisibility = 0;
        int addNewDeviceCheckboxVisibility = 0;
        ru.bravania.app.feature.wizard.steps.intro.model.NodeAction viewModelSelectedActionGetValue = null;
        int hereCheckboxVisibility = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.intro.model.NodeAction> viewModelSelectedAction = null;
        int hereViewVisibility = 0;
        ru.bravania.app.feature.wizard.steps.intro.IntroViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsHereAvailableGetValue = null;
        boolean viewModelIsHereAvailableSafeUnbox = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedAction
                        viewModelSelectedAction = viewModel.getSelectedAction();
                    }
                    // With a null LiveData this removes any earlier registration in slot 0, so an
                    // old model's selection stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSelectedAction);


                    if (viewModelSelectedAction != null) {
                        // read viewModel.selectedAction.getValue()
                        viewModelSelectedActionGetValue = viewModelSelectedAction.getValue();
                    }

                // Bits 0x10 through 0x800 record each comparison's outcome in the local copy only;
                // they never reach mDirtyFlags and no later test reads them.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.TRANSFER_DEVICE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.HERE) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.ADD_NEW_DEVICE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // each checkbox is shown only for the selected action
                    deviceTransferCheckboxVisibility = ((viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.TRANSFER_DEVICE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // Example: selectedAction holds HERE, so hereCheckbox is VISIBLE and the other
                    // two are GONE. A null value, from a missing model or an empty LiveData, makes
                    // all three GONE.
                    hereCheckboxVisibility = ((viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.HERE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    addNewDeviceCheckboxVisibility = ((viewModelSelectedActionGetValue == ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.ADD_NEW_DEVICE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHereAvailable
                        viewModelIsHereAvailable = viewModel.isHereAvailable();
                    }
                    // Slot 1 routes isHereAvailable changes to onChangeViewModelIsHereAvailable;
                    // with null it removes the earlier registration.
                    updateLiveDataRegistration(1, viewModelIsHereAvailable);


                    if (viewModelIsHereAvailable != null) {
                        // read viewModel.isHereAvailable.getValue()
                        viewModelIsHereAvailableGetValue = viewModelIsHereAvailable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHereAvailable.getValue())
                    viewModelIsHereAvailableSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHereAvailableGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsHereAvailableSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // safeUnbox turns a null Boolean into false. Example: a missing model or an unset
                // value gives false, so hereView and the slot 5 view are both GONE.
                hereViewVisibility = ((viewModelIsHereAvailableSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The three checkboxes are updated together, so at most one is visible after any pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.addNewDeviceCheckbox.setVisibility(addNewDeviceCheckboxVisibility);
            this.deviceTransferCheckbox.setVisibility(deviceTransferCheckboxVisibility);
            this.hereCheckbox.setVisibility(hereCheckboxVisibility);
        }
        // Row listeners are attached only on full invalidation; each callback resolves mViewModel
        // when tapped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addNewDeviceView.setOnClickListener(mCallback9);
            this.deviceTransferView.setOnClickListener(mCallback10);
            this.hereView.setOnClickListener(mCallback11);
        }
        // Both views share one computed visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.hereView.setVisibility(hereViewVisibility);
            this.mboundView5.setVisibility(hereViewVisibility);
        }
    }
    // callback impls
    private  final android.view.View.OnClickListener mCallback11;
    private  final android.view.View.OnClickListener mCallback10;
    private  final android.view.View.OnClickListener mCallback9;
    /**
     * Ids 3, 2 and 1 map to HERE, TRANSFER_DEVICE and ADD_NEW_DEVICE. Each case reads mViewModel
     * at tap time and skips the call when it is null. An id outside 1 to 3 matches no case and
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.bravania.app.feature.wizard.steps.intro.IntroViewModel viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        switch(sourceId)
        {
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.HERE);
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.TRANSFER_DEVICE);
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.intro.model.NodeAction.ADD_NEW_DEVICE);
                }
                break;
            }
        }
    }
}
