/*
 * Binds a phone-entry screen to a HereInputViewModel: two phone text fields with their input
 * layouts, and a continue button. setViewModel and the LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose bits are set. Four LiveData sources are registered under
 * local ids 0 to 3, which onFieldChange maps back to their bits. Typed text flows back to the view
 * model through two OnTextChanged stubs, and a button tap reaches it through mCallback1 and
 * _internalCallbackOnClick.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizHereInputBindingImpl extends FragmentWizHereInputBinding implements ru.bravania.app.feature.wizard.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get fixed slots 6 through 10 in the array that
     * mapBindings fills, after slots 0 to 5 used for the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.formTitle, 6);
        sViewsWithIds.put(R.id.importTargetPhoneIcon, 7);
        sViewsWithIds.put(R.id.targetPhoneHint, 8);
        sViewsWithIds.put(R.id.importOwnerPhoneIcon, 9);
        sViewsWithIds.put(R.id.ownerPhoneHint, 10);
    }
    /**
     * The root scroll view sits at slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnTextChangedImpl mViewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * This field and the one above are created on the first rebind that has a view model. Later
     * rebinds reuse them and only swap the view model they forward to.
     */
    private OnTextChangedImpl1 mViewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Bits: 0x1 targetPhoneValidation, 0x2 ownerPhoneValidation, 0x4 ownerPhone, 0x8 targetPhone,
     * 0x10 new view model, 0x20 full invalidation. Every read and write holds the lock on this
     * binding.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an 11-slot array that the private constructor
     * unpacks.
     */
    public FragmentWizHereInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWizHereInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching the local field ids 0 to 3
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // The tags the layout used to locate bound views are cleared once the views have been
        // captured.
        this.continueBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.ownerPhoneEdit.setTag(null);
        this.ownerPhoneLayout.setTag(null);
        this.targetPhoneEdit.setTag(null);
        this.targetPhoneLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty, so the first pass sets all views, including the continue
        // button's click listener.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of OR-ing it in. 0x20 is part of every mask executeBindings tests
     * (0x31, 0x32, 0x30, 0x34, 0x38, 0x3f), so it alone forces every branch to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment any bit is set until executeBindings clears mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable id is accepted. Any other id returns false so the caller knows
     * this layout has no such variable, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the viewModel variable
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and each
     * slot sets one dirty bit. Ids outside 0 to 3 return false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetPhoneValidation((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation>) object, fieldId);
            case 1 :
                return onChangeViewModelOwnerPhoneValidation((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation>) object, fieldId);
            case 2 :
                return onChangeViewModelOwnerPhone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTargetPhone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks the binding dirty. Returning
     * true lets the base class schedule a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelTargetPhoneValidation(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation> ViewModelTargetPhoneValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerPhoneValidation(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation> ViewModelOwnerPhoneValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the validation handlers, but sets bit 0x4, which feeds setEditTextData on
     * ownerPhoneEdit.
     */
    private boolean onChangeViewModelOwnerPhone(androidx.lifecycle.LiveData<java.lang.String> ViewModelOwnerPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTargetPhone(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
     * bits and triggers another pass instead of being lost. Example: only targetPhone changes,
     * giving 0x8. Only the 0x38 branches run, reading targetPhone and calling setEditTextData on
     * targetPhoneEdit, because 0x8 AND 0x31, 0x32, 0x30 and 0x34 are all zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTargetPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOwnerPhone = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation> viewModelTargetPhoneValidation = null;
        ru.bravania.app.feature.wizard.model.PhoneValidation viewModelTargetPhoneValidationGetValue = null;
        ru.bravania.app.feature.wizard.model.PhoneValidation viewModelOwnerPhoneValidationGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.PhoneValidation> viewModelOwnerPhoneValidation = null;
        OnTextChangedImpl viewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        java.lang.String viewModelOwnerPhoneGetValue = null;
        OnTextChangedImpl1 viewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetPhone = null;
        // The model is read once, so every step of this pass uses the same instance even if
        // setViewModel runs meanwhile.
        ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel viewModel = mViewModel;

        // 0x3f covers all six bits. Each inner mask pairs one LiveData bit with 0x10 and 0x20, so
        // a new model or a full invalidation re-reads everything.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetPhoneValidation
                        viewModelTargetPhoneValidation = viewModel.getTargetPhoneValidation();
                    }
                    // Called even when the LiveData is null, in which case any earlier
                    // registration in slot 0 is removed. Registering under slot 0 routes its
                    // changes to onChangeViewModelTargetPhoneValidation.
                    updateLiveDataRegistration(0, viewModelTargetPhoneValidation);


                    if (viewModelTargetPhoneValidation != null) {
                        // read viewModel.targetPhoneValidation.getValue()
                        viewModelTargetPhoneValidationGetValue = viewModelTargetPhoneValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerPhoneValidation
                        viewModelOwnerPhoneValidation = viewModel.getOwnerPhoneValidation();
                    }
                    updateLiveDataRegistration(1, viewModelOwnerPhoneValidation);


                    if (viewModelOwnerPhoneValidation != null) {
                        // read viewModel.ownerPhoneValidation.getValue()
                        viewModelOwnerPhoneValidationGetValue = viewModelOwnerPhoneValidation.getValue();
                    }
            }
            // The text listeners depend only on the view model, hence mask 0x30. With a null model
            // both locals stay null, and the watchers below are installed without an
            // OnTextChanged.
            if ((dirtyFlags & 0x30L) != 0) {



                    // setValue returns null for a null model and otherwise returns the cached
                    // instance itself, so one object per field is reused across passes.
                    if (viewModel != null) {
                        // read (viewModel::onTargetPhoneChanged)::onTextChanged
                        viewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                        // read (viewModel::onOwnerPhoneChanged)::onTextChanged
                        viewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerPhone
                        viewModelOwnerPhone = viewModel.getOwnerPhone();
                    }
                    updateLiveDataRegistration(2, viewModelOwnerPhone);


                    if (viewModelOwnerPhone != null) {
                        // read viewModel.ownerPhone.getValue()
                        viewModelOwnerPhoneGetValue = viewModelOwnerPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetPhone
                        viewModelTargetPhone = viewModel.getTargetPhone();
                    }
                    updateLiveDataRegistration(3, viewModelTargetPhone);


                    if (viewModelTargetPhone != null) {
                        // read viewModel.targetPhone.getValue()
                        viewModelTargetPhoneGetValue = viewModelTargetPhone.getValue();
                    }
            }
        }
        // The click listener is attached only on full invalidation. mCallback1 reads mViewModel at
        // tap time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.continueBtn.setOnClickListener(mCallback1);
        }
        // Pushes the current ownerPhone value, possibly null, into the field through the module's
        // setEditTextData adapter.
        if ((dirtyFlags & 0x34L) != 0) {

            com.google.android.material.textfield.TextInputEditText __this = this.ownerPhoneEdit;
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(__this, viewModelOwnerPhoneGetValue);
        }
        // setTextWatcher replaces the watcher it installed earlier on the same view, so repeated
        // passes do not stack watchers. Only the on-change slot is used; the before, after and
        // inverse slots stay null.
        if ((dirtyFlags & 0x30L) != 0) {

            com.google.android.material.textfield.TextInputEditText __this = this.ownerPhoneEdit;
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(__this, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelOnOwnerPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
            __this = this.targetPhoneEdit;
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(__this, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelOnTargetPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
        }
        // ownerPhoneValidation's current value, possibly null, drives the error state of
        // ownerPhoneLayout.
        if ((dirtyFlags & 0x32L) != 0) {

            com.google.android.material.textfield.TextInputLayout __this = this.ownerPhoneLayout;
            ru.bravania.app.feature.wizard.WizardBindingKt.setPhoneErrorMessage(__this, viewModelOwnerPhoneValidationGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.google.android.material.textfield.TextInputEditText __this = this.targetPhoneEdit;
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(__this, viewModelTargetPhoneGetValue);
        }
        // Mirrors the owner layout: targetPhoneValidation's value goes to targetPhoneLayout
        // whenever bit 0x1, 0x10 or 0x20 is set.
        if ((dirtyFlags & 0x31L) != 0) {

            com.google.android.material.textfield.TextInputLayout __this = this.targetPhoneLayout;
            ru.bravania.app.feature.wizard.WizardBindingKt.setPhoneErrorMessage(__this, viewModelTargetPhoneValidationGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model the target phone watcher forwards to. It is only handed to a view by
         * executeBindings after setValue received a non-null model.
         */
        private ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel value;
        /**
         * Returning null for a null model lets executeBindings install no callback instead of one
         * with nothing to call.
         */
        public OnTextChangedImpl setValue(ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the four TextWatcher arguments unchanged to onTargetPhoneChanged.
         */
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            value.onTargetPhoneChanged(text, start, before, count);
        }
    }
    /**
     * Same as OnTextChangedImpl, but forwards owner-field edits to onOwnerPhoneChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            value.onOwnerPhoneChanged(text, start, before, count);
        }
    }
    // callback impls
    private  final android.view.View.OnClickListener mCallback1;
    /**
     * Only mCallback1 (id 1) is created, so sourceId is not examined. mViewModel is read at tap
     * time, and a tap before any model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onContinueButtonClick();
        }
    }
}
