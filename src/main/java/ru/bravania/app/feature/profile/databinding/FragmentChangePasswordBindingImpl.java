/*
 * Connects the change-password layout to ChangePasswordViewModel. Each password field sends its
 * text changes to the model, and the button calls onChangePassword. Each field's layout shows the
 * error from one of three PasswordValidation LiveData. Setting the model, or a change in any of
 * those LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, re-registers the three LiveData, reads their current values
 * and reapplies all the views.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.BR;
import ru.bravania.app.feature.profile.R;

/**
 * Binds fragment_change_password.xml. Each field hands its text to the view model and shows the error of its validation state
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the toolbar is found by id. It lands in slot 1 of the array mapBindings fills, and the
     * private constructor casts that slot to Toolbar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    /**
     * Root ConstraintLayout taken from slot 0. It is held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array has 9 slots: 0 root, 1 toolbar, 2 to 7 the old, new and repeat layouts with their
     * edits, and 8 the button.
     */
    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are ids 0, 1 and 2. These are the old, new and confirm validation
        // LiveData, which own dirty bits 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the bound views' tags. setRootTag then tags the root with this binding so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        this.oldPasswordLayout.setTag(null);
        this.oldPasswordEdit.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.newPasswordEdit.setTag(null);
        this.repeatPasswordLayout.setTag(null);
        this.repeatPasswordEdit.setTag(null);
        this.changePassword.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies every listener and error.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full rebind bit, after 0x8 for the view model. The 0x1f mask in
                // executeBindings covers it, so earlier pending bits lost by this plain assignment
                // change nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full rebind bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout, and any other id returns false. A value of the
        // wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.profile.password.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.password.ChangePasswordViewModel ViewModel) {
        // The field is written before the 0x8 bit is set, so the pass that reads the bit also sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (BR._all) mark a source dirty. For example, local field 2, the
        // confirm validation, sets 1L << 2 = 0x4.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.profile.password.ChangePasswordViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.password.PasswordValidation> live0 = null;
        ru.bravania.app.feature.profile.password.PasswordValidation value0 = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.password.PasswordValidation> live1 = null;
        ru.bravania.app.feature.profile.password.PasswordValidation value1 = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.password.PasswordValidation> live2 = null;
        ru.bravania.app.feature.profile.password.PasswordValidation value2 = null;
        // With a null model all three LiveData stay null. Registering null then drops the
        // observers on the previous model's LiveData.
        if (viewModel != null) {
            // read viewModel.getOldPasswordValidation()
            live0 = viewModel.getOldPasswordValidation();
            // read viewModel.getNewPasswordValidation()
            live1 = viewModel.getNewPasswordValidation();
            // read viewModel.getConfirmPasswordValidation()
            live2 = viewModel.getConfirmPasswordValidation();
        }
        // Registration is repeated every pass, so swapping the model moves the observers onto the
        // new model's LiveData.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        updateLiveDataRegistration(1, live1);
        if (live1 != null) {
            value1 = live1.getValue();
        }
        updateLiveDataRegistration(2, live2);
        if (live2 != null) {
            value2 = live2.getValue();
        }
        // Any of the five bits reapplies every view. A change in one validation therefore also
        // resets the three text watchers and the click listener.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null validation value skips the call, which leaves the layout's current error as
            // it was rather than clearing it.
            if (value0 != null) {
                ru.bravania.app.feature.profile.password.ChangePasswordBindingKt.setPasswordErrorMessage(this.oldPasswordLayout, value0);
            }
            if (value1 != null) {
                ru.bravania.app.feature.profile.password.ChangePasswordBindingKt.setPasswordErrorMessage(this.newPasswordLayout, value1);
            }
            if (value2 != null) {
                ru.bravania.app.feature.profile.password.ChangePasswordBindingKt.setPasswordErrorMessage(this.repeatPasswordLayout, value2);
            }
            // Only the onTextChanged callback is given. With a null model every callback is null,
            // so the old model's watcher is removed and none is added.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPasswordEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onOldPasswordTextChanged, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onNewPasswordTextChanged, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.repeatPasswordEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onConfirmPasswordTextChanged, null, null);
            // The lambda captures the final local viewModel, so clicks go to the model read in
            // this pass.
            this.changePassword.setOnClickListener(viewModel == null ? null : v -> viewModel.onChangePassword());
        }
    }
}
