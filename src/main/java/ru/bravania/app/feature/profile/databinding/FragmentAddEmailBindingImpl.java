/*
 * Binds the add-email screen: the email field's text changes go to
 * AddEmailViewModel.onEmailChanged, the validation LiveData drives the error shown on emailLayout,
 * and the addEmail button calls getEmailInstruction. Setting the view model or a validation change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots the bits,
 * re-observes the validation LiveData and updates only the views whose inputs changed.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.R;

public class FragmentAddEmailBindingImpl extends FragmentAddEmailBinding implements ru.bravania.app.feature.profile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 are views found by id that carry no expression; slots 0 to 3 are the bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.addEmailTitle, 5);
        sViewsWithIds.put(R.id.newEmailDescription, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Reused between passes; setValue points it at the current view model so a new wrapper is not
     * created on every rebind.
     */
    @Nullable
    private OnTextChangedImpl mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    /**
     * Bits used: 0x1 validation changed, 0x2 viewModel set, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0, the validation LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.addEmail.setTag(null);
        this.emailEdit.setTag(null);
        this.emailLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 is the only source, so _internalCallbackOnClick does not switch on sourceId.
        mCallback1 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask used in executeBindings, so this forces the click listener,
                // the text watcher and the error message to be set again.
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
        if (7798787 == variableId) {
            setViewModel((ru.bravania.app.feature.profile.contacts.AddEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.AddEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is included in both the 0x6 and 0x7 masks, so a new view model replaces the text
            // watcher and refreshes the error message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the validation LiveData registered in executeBindings; any other slot
                // reports no change.
                return onChangeViewModelValidation((androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.validation.EmailValidation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidation(androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.validation.EmailValidation> ViewModelValidation, int fieldId) {
        // Only fieldId 0 is treated as a value change; other ids return false and schedule
        // nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.validation.EmailValidation> viewModelValidation = null;
        ru.bravania.app.feature.profile.contacts.AddEmailViewModel viewModel = mViewModel;
        ru.bravania.app.feature.profile.contacts.validation.EmailValidation viewModelValidationGetValue = null;
        FragmentAddEmailBindingImpl.OnTextChangedImpl viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x7 is any change at all. Within it, 0x6 (view model or full invalidation) rebuilds the
        // text watcher, while a validation-only change (0x1) skips that and just re-reads the
        // value.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onEmailChanged
                        viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new FragmentAddEmailBindingImpl.OnTextChangedImpl()) : mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
            }


            if (viewModel != null) {
                // read viewModel.getValidation()
                viewModelValidation = viewModel.getValidation();
            }
            // Switches observation to the current view model's validation LiveData, or drops it
            // when the view model or the LiveData is null.
            updateLiveDataRegistration(0, viewModelValidation);


            if (viewModelValidation != null) {
                // read viewModel.getValidation().getValue()
                viewModelValidationGetValue = viewModelValidation.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.addEmail.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the on-text-changed hook is supplied; the before, after and inverse-binding
            // hooks are null, so the field has no two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass with whatever value was read, null included, so the adapter
            // decides what a missing validation result shows.
            ru.bravania.app.feature.profile.contacts.PhoneBindingKt.setEmailErrorMessage(this.emailLayout, viewModelValidationGetValue);
        }
    }
    /**
     * Reads mViewModel once so the null check and the call see the same instance; a click with no
     * view model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.profile.contacts.AddEmailViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.getEmailInstruction();
        }
    }
    /**
     * Adapts the text-changed callback to the view model's onEmailChanged method, holding the
     * target view model in value.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.profile.contacts.AddEmailViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.profile.contacts.AddEmailViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass no listener at all instead
            // of one that would call a null target.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count){
            // Passes the text and the same start, before and count values the text watcher
            // reports, unchanged.
            value.onEmailChanged(text, start, before, count);
        }
    }
}
