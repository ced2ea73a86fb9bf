/*
 * Binds a TransferInputViewModel to a layout made of a scroll view and a code text field. It
 * pushes the value of the view model's code LiveData into codeEdit and sends the field's text
 * changes back to the view model's onCodeChanged. Setting the view model, or a change in the
 * observed LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the bindings they cover. A single
 * OnTextChangedImpl is reused across rebinds and only has its target view model swapped.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizTransferInputBindingImpl extends FragmentWizTransferInputBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no expression of their own to their slots in the bindings array:
        // codeInput goes to slot 2 and phoneHint to slot 3. Slots 0 and 1 (scroll view and code
        // edit) are located through their layout tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.codeInput, 2);
        sViewsWithIds.put(R.id.phoneHint, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    private FragmentWizTransferInputBindingImpl.OnTextChangedImpl codeChangedListener;

    public FragmentWizTransferInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWizTransferInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only the code LiveData, registered as slot 0
        // in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.codeEdit.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Requests the first rebind so the initial code value and the text watcher are applied
        // without waiting for setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, all bits with 0x4. 0x4 passes both the 0x7 and 0x6
                // masks in executeBindings, so every binding is reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7733249 is the id of the viewModel variable
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both masks, so a new view model makes executeBindings re-read its code
            // and rebuild the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot passed to updateLiveDataRegistration; any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Only fieldId 0 marks the code as dirty; any other id returns false.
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
            // Takes a copy and clears the flags under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeGetValue = null;
        ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCode = null;
        FragmentWizTransferInputBindingImpl.OnTextChangedImpl viewModelCodeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                // Points slot 0 at the current code LiveData, or unregisters it when null, so
                // after a view model swap the old LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelCode);


                // With no view model or no LiveData the value stays null, and null is what
                // setEditTextData receives.
                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
            // A change of the code alone (0x1) skips this block, so the listener is rebuilt only
            // for a new view model or a full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::onCodeChanged)::androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged
                        viewModelCodeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((codeChangedListener == null) ? (codeChangedListener = new FragmentWizTransferInputBindingImpl.OnTextChangedImpl()) : codeChangedListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.codeEdit, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the on-text-changed callback is supplied; the before, after and inverse
            // listeners are null, so text reaches the view model only through onCodeChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelCodeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel value) {
            this.value = value;
            // Returns null for a null view model, which leaves the text watcher without an
            // on-text-changed callback.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Relies on value being non-null; executeBindings installs this instance only after
            // setValue has been given a non-null view model.
            this.value.onCodeChanged(text, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
