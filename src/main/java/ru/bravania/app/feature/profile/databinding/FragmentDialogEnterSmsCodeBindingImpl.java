/*
 * Binds a two-factor SMS code entry dialog to a TwoFactorViewModel. Text typed into the code field
 * is forwarded to onSmsChanged, the smsError LiveData sets the error on the input layout through
 * the same helper the contacts package uses, and the accept button calls onConfirm. Setters and
 * LiveData changes OR bits into mDirtyFlags under the instance lock and request a rebind;
 * executeBindings takes and clears those bits and refreshes only the parts they cover.
 */
package ru.bravania.app.feature.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.profile.R;
import ru.bravania.app.feature.profile.generated.callback.OnClickListener;

public class FragmentDialogEnterSmsCodeBindingImpl extends FragmentDialogEnterSmsCodeBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Created on the first bind that has a view model and reused afterwards, with its target
     * swapped on each view-model change.
     */
    private ru.bravania.app.feature.profile.databinding.FragmentDialogEnterSmsCodeBindingImpl.OnTextChangedImpl mOnSmsChangedTextWatcher;

    public FragmentDialogEnterSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogEnterSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single watched field, slot 0, is the smsError LiveData; title and close in slots 4
        // and 5 come from the id map and have no bound expressions.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.accept.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smsCode.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so the click handler does not switch on it.
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside the 0x7, 0x6 and 0x4 masks in executeBindings, so every
                // part refreshes.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The accepted id matches the one setViewModel passes to notifyPropertyChanged; any
            // other id returns false.
            if (7798787 == variableId) {
                setViewModel((ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel ViewModel) {
        // Bit 0x2 lies in both 0x7 and 0x6, so a new view model re-reads smsError and rewires the
        // watcher; a null one leaves both empty.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsError((androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.exception.SmsError>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmsError(androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.exception.SmsError> ViewModelSmsError, int fieldId) {
        // Only fieldId 0 marks the error bit; other ids return false and request no rebind.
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
        // Swapping the flags to zero under the lock keeps a change that arrives mid-update for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.exception.SmsError> viewModelSmsError = null;
        ru.bravania.app.feature.profile.contacts.exception.SmsError viewModelSmsErrorGetValue = null;
        ru.bravania.app.feature.profile.databinding.FragmentDialogEnterSmsCodeBindingImpl.OnTextChangedImpl viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged = null;

        // A change of the error value alone (0x1) re-reads only smsError; the watcher block below
        // needs 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        if(viewModel != null) {
                            if(mOnSmsChangedTextWatcher == null) {
                                mOnSmsChangedTextWatcher = new ru.bravania.app.feature.profile.databinding.FragmentDialogEnterSmsCodeBindingImpl.OnTextChangedImpl();
                            }
                            // Inside this null check setValue always returns the watcher itself.
                            viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged = mOnSmsChangedTextWatcher.setValue(viewModel);
                    }
                }
                if (viewModel != null) {
                    // read viewModel.smsError
                    viewModelSmsError = viewModel.getSmsError();
                }
                // Moves slot 0's observer to the current smsError LiveData, or drops it when there
                // is no view model.
                updateLiveDataRegistration(0, viewModelSmsError);


                if (viewModelSmsError != null) {
                    // read viewModel.smsError.getValue()
                    viewModelSmsErrorGetValue = viewModelSmsError.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.accept.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model, no LiveData or no current error.
            ru.bravania.app.feature.profile.contacts.PhoneBindingKt.setSmsErrorMessage(this.codeInput, viewModelSmsErrorGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model the OnTextChanged argument is null, so no callback is installed
            // on smsCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelNull) {



            viewModel.onConfirm();
        }
    }
    // dirty flags: 0x1 viewModel.smsError, 0x2 viewModel, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapts TwoFactorViewModel.onSmsChanged to the OnTextChanged callback, forwarding text,
     * start, before and count unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel value) {
            this.value = value;
            // Returns null for a null value, so the caller gets no listener rather than one with
            // nothing to forward to.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3){
            this.value.onSmsChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
