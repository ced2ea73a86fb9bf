/*
 * Keeps the device RecyclerView in step with the list held in the view model's LiveData. Changes
 * arrive through setViewModel, invalidateAll or onFieldChange, which set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits in one
 * locked step, re-registers the LiveData observer and hands the current list to
 * WizardBindingKt.setData. Bit 0x1 marks a LiveData emission, 0x2 a new view model and 0x4 a full
 * invalidation.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizBleDevicesBindingImpl extends FragmentWizBleDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, into slot 3; the root (slot 0) and the list (slot 2) are
        // found by their layout tags.
        sViewsWithIds.put(R.id.selectDeviceTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWizBleDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, so valid slots run from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWizBleDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the device-list LiveData, registered in slot 0 by executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that marked these views for lookup are cleared once read, leaving View.getTag
        // free for other code.
        this.mboundView0.setTag(null);
        this.bleDevices.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Forces the first pass to evaluate the list binding even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full pass will re-evaluate everything anyway;
                // 0x4 lies inside the 0x7 mask checked in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet consumed; the field
            // starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other returns false so the caller can tell the
        // variable does not belong to this layout.
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the model swap so the next pass reads getBleDevices from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; only fieldId 0
                // marks it dirty, and returning false for anything else means no rebind is
                // triggered.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice>> live0 = null;
        java.util.List<ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice> value0 = null;
        // All three bits feed the one list expression, so any of them re-reads it; after only
        // setViewModel, 0x2 & 0x7 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getBleDevices
                live0 = viewModel.getBleDevices();
            }
            // Registering null when there is no model drops the observer on the previous LiveData,
            // so a replaced model's list stops updating this view.
            updateLiveDataRegistration(0, live0);
            if (live0 != null) {
                // getValue is null until the LiveData holds a value, in which case setData
                // receives null.
                value0 = live0.getValue();
            }
            // setData receives null whenever the model, its LiveData or the current value is
            // missing.
            ru.bravania.app.feature.wizard.WizardBindingKt.setData(this.bleDevices, value0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getBleDevices
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
