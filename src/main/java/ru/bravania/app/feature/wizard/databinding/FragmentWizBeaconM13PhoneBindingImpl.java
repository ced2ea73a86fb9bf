/*
 * Keeps the layout's phone field in step with a view model in both directions. The view model's
 * phone LiveData is shown in phoneEdit, and each user edit is forwarded back through
 * onPhoneChanged. Setters, LiveData callbacks and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * redoes only the work they select. One cached OnTextChangedImpl0 is retargeted at whichever view
 * model is current.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizBeaconM13PhoneBindingImpl extends FragmentWizBeaconM13PhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // phoneInput goes to slot 3 and importContactsIcon to slot 4, the same indexes cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneInput, 3);
        sViewsWithIds.put(R.id.importContactsIcon, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnTextChangedImpl0 mOnTextChanged0;

    public FragmentWizBeaconM13PhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWizBeaconM13PhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observable slot, which executeBindings uses at index 0 for the
        // phone LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneEdit.setTag(null);
        setRootTag(root);
        // This runs after the field initializer and replaces the all-bits starting value with bit
        // 0x4. That bit passes both masks, so the first pass sets both the text and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only the id that setViewModel passes to notifyPropertyChanged is accepted. Any other id
        // returns false, and an object of another type under that id fails the cast.
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only property id 0 on the LiveData slot marks bit 0x1. Returning true tells the
                // base class that a rebind is needed.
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
        // Example: after setViewModel the copy is 0x2, which passes both masks. After only the
        // phone LiveData changes, it is 0x1, which passes 0x7 but not 0x6, so the text is
        // refreshed and the watcher is left in place.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> live0 = null;
        java.lang.String value0 = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPhone
                live0 = viewModel.getPhone();
            }
            // This also runs with null when there is no view model, so slot 0 stops following a
            // previous view model's LiveData.
            updateLiveDataRegistration(0, live0);
            if (live0 != null) {
                value0 = live0.getValue();
            }
            // A missing LiveData and a null value both show as an empty string.
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.phoneEdit, value0 == null ? "" : value0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            OnTextChangedImpl0 watcher0 = null;
            if (viewModel != null) {
                // The listener is created on first use and afterwards only pointed at the current
                // view model.
                watcher0 = ((mOnTextChanged0 == null) ? (mOnTextChanged0 = new OnTextChangedImpl0()) : mOnTextChanged0).setValue(viewModel);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) watcher0, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
        }
    }
    public static class OnTextChangedImpl0 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModel value;
        public OnTextChangedImpl0 setValue(ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModel value) {
            this.value = value;
            // Returning null for a null target keeps a watcher that would dereference null from
            // being installed.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // The four TextWatcher arguments are passed through unchanged.
            this.value.onPhoneChanged(text, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPhone
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
