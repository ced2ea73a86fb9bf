/*
 * Binds an SMS code confirmation dialog to a ContactsViewModel and a contact id. Text typed into
 * the code field is forwarded to the view model's onSmsChanged, the smsError LiveData drives the
 * error shown on the input layout, and the accept button calls onConfirm with the current contact
 * id. Setters and LiveData changes OR bits into mDirtyFlags under the instance lock and request a
 * rebind; executeBindings takes and clears those bits and refreshes only the parts they cover. The
 * contact id feeds no view, only the click handler, which reads it when the click happens.
 */
package ru.bravania.app.feature.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.profile.R;
import ru.bravania.app.feature.profile.generated.callback.OnClickListener;

public class FragmentDialogConfirmSmsCodeBindingImpl extends FragmentDialogConfirmSmsCodeBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title and close button are found by resource id into slots 4 and 5 and have no bound
        // expressions.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created on the first bind that has a view model and reused afterwards, with its target
     * replaced on each view-model change.
     */
    private ru.bravania.app.feature.profile.databinding.FragmentDialogConfirmSmsCodeBindingImpl.OnTextChangedImpl mOnSmsChangedTextWatcher;

    public FragmentDialogConfirmSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogConfirmSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single watched field, slot 0, is the smsError LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.accept.setTag(null);
        this.codeEdit.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so _internalCallbackOnClick does not switch on it.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone falls inside the 0xd, 0xc and 0x8 masks in executeBindings, forcing
                // every part to refresh.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Each accepted id matches the one its setter passes to notifyPropertyChanged; any
            // other id returns false.
            if (7798784 == variableId) {
                setContactId((Long) variable);
            }
            else if (7798787 == variableId) {
                setViewModel((ru.bravania.app.feature.profile.contacts.ContactsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setContactId(Long ContactId) {
        // Bit 0x2 lies in none of the masks executeBindings tests, so a new contact id updates no
        // view; the click handler reads mContactId directly.
        this.mContactId = ContactId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7798784);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ru.bravania.app.feature.profile.contacts.ContactsViewModel ViewModel) {
        // Bit 0x4 lies in both the 0xd and 0xc masks, so a new view model re-reads smsError and
        // rewires the text watcher.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Only fieldId 0 marks the error bit; other ids return false and request nothing.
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
        ru.bravania.app.feature.profile.contacts.exception.SmsError viewModelSmsErrorGetValue = null;
        java.lang.Long contactId = mContactId;
        ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.exception.SmsError> viewModelSmsError = null;
        ru.bravania.app.feature.profile.databinding.FragmentDialogConfirmSmsCodeBindingImpl.OnTextChangedImpl viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged = null;

        // 0xd covers the error value, the view model and a full rebind, but not the contact id.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                        if(viewModel != null) {
                            // With a null view model the watcher variable stays null, so
                            // setTextWatcher below installs no OnTextChanged callback.
                            if(mOnSmsChangedTextWatcher == null) {
                                mOnSmsChangedTextWatcher = new ru.bravania.app.feature.profile.databinding.FragmentDialogConfirmSmsCodeBindingImpl.OnTextChangedImpl();
                            }
                            viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged = mOnSmsChangedTextWatcher.setValue(viewModel);
                    }
                }
                if (viewModel != null) {
                    // read viewModel.smsError
                    viewModelSmsError = viewModel.getSmsError();
                }
                // Moves slot 0's observer to the current smsError LiveData, or drops it when there
                // is none.
                updateLiveDataRegistration(0, viewModelSmsError);


                if (viewModelSmsError != null) {
                    // read viewModel.smsError.getValue()
                    viewModelSmsErrorGetValue = viewModelSmsError.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.accept.setOnClickListener(mCallback2);
        }
        // The watcher is rewired only on a view-model change or a full rebind; an error update
        // alone leaves it in place.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnSmsChangedAndroidWidgetTextViewOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no view model, no LiveData or no current error.
            ru.bravania.app.feature.profile.contacts.PhoneBindingKt.setSmsErrorMessage(this.codeInput, viewModelSmsErrorGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelNull;
        // viewModel
        ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
        // contactId
        java.lang.Long contactId = mContactId;
        // viewModel != null
        viewModelNull = (viewModel) != (null);
        // contactId is passed as read at click time, null included; with no view model the click
        // does nothing.
        if (viewModelNull) {




            viewModel.onConfirm(contactId);
        }
    }
    // dirty flags: 0x1 viewModel.smsError, 0x2 contactId, 0x4 viewModel, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapts the view model's onSmsChanged to the OnTextChanged callback, forwarding the text and
     * its start, before and count arguments unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.profile.contacts.ContactsViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.profile.contacts.ContactsViewModel value) {
            this.value = value;
            // Returns null for a null value, so the caller gets no listener rather than one with
            // no view model to forward to.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3){
            this.value.onSmsChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
