/*
 * Keeps the name, IMEI and phone edits of the beacon input layout in step with a
 * BeaconInputViewModel. Setting the model, or a change in one of its three LiveData values, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes the flags and refreshes
 * only the edits whose bit is set, together with all of them when the model bit or the
 * invalidate-all bit is set. The name and IMEI edits also get text-change listeners that send each
 * edit back to the model's onNameChanged and onImeiChanged.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizBeaconInputBindingImpl extends FragmentWizBeaconInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, and the three input layouts land
        // in slots 5, 6 and 7 of the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wiz_input_name, 5);
        sViewsWithIds.put(R.id.wiz_input_imei, 6);
        sViewsWithIds.put(R.id.wiz_input_phone, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnTextChangedImpl0 mOnTextChanged0;
    // listeners
    private OnTextChangedImpl1 mOnTextChanged1;

    public FragmentWizBeaconInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 is the root ScrollView, 2 to 4 are the tagged name, IMEI and
        // phone edits, and 5 to 7 are the input layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWizBeaconInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per observed LiveData slot. The arguments follow the parent
        // constructor's order, so imeiEdit comes from slot 3 and nameEdit from slot 2.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.imeiEdit.setTag(null);
        this.phoneEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every mask in executeBindings
                // (0x19, 0x1a, 0x1c, 0x18). So the next pass refreshes all three edits and both
                // listeners.
                mDirtyFlags = 0x10L;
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
        // 7733249 is the same id this binding sends in notifyPropertyChanged for the model. Any
        // other id changes nothing and returns false.
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the model itself. It is in every executeBindings mask, so a new model, or
            // null, refreshes every edit and re-attaches both listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to dirty bits 0x1 (name), 0x2 (IMEI) and 0x4 (phone). Returning
        // true makes the base class schedule a rebind. An unknown slot, or a fieldId other than 0,
        // returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> live0 = null;
        java.lang.String value0 = null;
        // 0x19 is name (0x1), model (0x8) and invalidate-all (0x10). For example, if only the name
        // LiveData changed, dirtyFlags is 0x1; 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and 0x1 &
        // 0x1c are 0, so only the name edit refreshes.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.getName
                live0 = viewModel.getName();
            }
            // Points slot 0 at the current LiveData and drops the observer on a previous model's
            // LiveData; a null live0 just clears the slot.
            updateLiveDataRegistration(0, live0);
            if (live0 != null) {
                value0 = live0.getValue();
            }
            // A missing model, a missing LiveData or a null value all become an empty string.
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.nameEdit, value0 == null ? "" : value0);
        }
        androidx.lifecycle.LiveData<java.lang.String> live1 = null;
        java.lang.String value1 = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.getImei
                live1 = viewModel.getImei();
            }
            updateLiveDataRegistration(1, live1);
            if (live1 != null) {
                value1 = live1.getValue();
            }
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.imeiEdit, value1 == null ? "" : value1);
        }
        androidx.lifecycle.LiveData<java.lang.String> live2 = null;
        java.lang.String value2 = null;
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.getPhone
                live2 = viewModel.getPhone();
            }
            updateLiveDataRegistration(2, live2);
            if (live2 != null) {
                value2 = live2.getValue();
            }
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.phoneEdit, value2 == null ? "" : value2);
        }
        // Listeners depend only on the model, so value changes (bits 0x1 to 0x4) never re-attach
        // them.
        if ((dirtyFlags & 0x18L) != 0) {
            OnTextChangedImpl0 watcher0 = null;
            if (viewModel != null) {
                // With a null model, watcher0 stays null, and setTextWatcher then removes the
                // listener attached for the previous model.
                watcher0 = ((mOnTextChanged0 == null) ? (mOnTextChanged0 = new OnTextChangedImpl0()) : mOnTextChanged0).setValue(viewModel);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) watcher0, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
            OnTextChangedImpl1 watcher1 = null;
            if (viewModel != null) {
                watcher1 = ((mOnTextChanged1 == null) ? (mOnTextChanged1 = new OnTextChangedImpl1()) : mOnTextChanged1).setValue(viewModel);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.imeiEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) watcher1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
        }
    }
    /**
     * Created once and repointed by setValue on each rebind. setValue returns null for a null
     * model, so no listener is attached without a target.
     */
    public static class OnTextChangedImpl0 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel value;
        public OnTextChangedImpl0 setValue(ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.onNameChanged(text, start, before, count);
        }
    }
    /**
     * Same reuse rule as the name listener, but it forwards to onImeiChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.onImeiChanged(text, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getName
        flag 1 (0x2L): viewModel.getImei
        flag 2 (0x4L): viewModel.getPhone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
