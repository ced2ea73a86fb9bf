/*
 * Binds a LoginWithOtpViewModel to the OTP login views. It shows the view model's OTP validation
 * as the input error, forwards text edits to onOtpChanged and routes the login button to
 * onLoginClick. Changes are kept as bits in mDirtyFlags: 0x1 for the validation LiveData, 0x2 for
 * the view model, and 0x4, set only by invalidateAll, for the full first bind. Setters and
 * LiveData notifications set bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock and updates only the views whose inputs changed. Clicks arrive through the
 * OnClickListener wrapper, which calls _internalCallbackOnClick.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

public class FragmentLoginWithOtpBindingImpl extends FragmentLoginWithOtpBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so sIncludes stays null for mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The toolbar is found by id into slot 4 of the bindings array; slots 0 to 3 are the tagged
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // values
    // listeners
    private OnTextChangedImpl mViewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers

    public FragmentLoginWithOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 5 views, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLoginWithOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; only slot 0, the otpValidation LiveData, is
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The tags served only to locate these views during mapBindings, so they are cleared;
        // setRootTag then attaches this binding to the root view.
        this.loginWithOtp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpInput.setTag(null);
        this.otpView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        // Sets only 0x4, which passes the 0x7, 0x6 and 0x4 tests in executeBindings. So the first
        // pass sets the click listener and the text watcher even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, so a bit set while
        // executeBindings runs is not lost between its read and its reset.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (ru.bravania.app.feature.auth.BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.auth.login.LoginWithOtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.auth.login.LoginWithOtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read otpValidation and rebuild the text listener for the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of the @Bindable viewModel; requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one given to the otpValidation LiveData by updateLiveDataRegistration(0,
        // ...); other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtpValidation((androidx.lifecycle.LiveData<ru.bravania.app.feature.auth.validation.OtpValidation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOtpValidation(androidx.lifecycle.LiveData<ru.bravania.app.feature.auth.validation.OtpValidation> ViewModelOtpValidation, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x1; returning true makes the base class
        // request a rebind.
        if (fieldId == ru.bravania.app.feature.auth.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so changes that arrive during this
        // pass set new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.auth.validation.OtpValidation> viewModelOtpValidation = null;
        ru.bravania.app.feature.auth.validation.OtpValidation viewModelOtpValidationGetValue = null;
        OnTextChangedImpl viewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        // The view model is read once into a local so the whole pass sees one instance.
        ru.bravania.app.feature.auth.login.LoginWithOtpViewModel viewModel = mViewModel;

        // Any of 0x1, 0x2 or 0x4 re-reads the validation. For example, a LiveData update alone
        // (0x1) re-reads the value but fails the 0x6 test below and keeps the current text
        // listener.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.otpValidation
                    viewModelOtpValidation = viewModel.getOtpValidation();
                }
                // Moves slot 0 to the current LiveData, or drops it when there is no view model,
                // so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelOtpValidation);


                if (viewModelOtpValidation != null) {
                    // read viewModel.otpValidation.getValue()
                    viewModelOtpValidationGetValue = viewModelOtpValidation.getValue();
                }
            // The text listener depends only on the view model, so a change to the validation
            // alone skips this.
            if ((dirtyFlags & 0x6L) != 0) {

                    // One OnTextChangedImpl is cached and pointed at the current view model; with
                    // no view model the local stays null and the watcher gets no text listener.
                    if (viewModel != null) {
                        // read viewModel::onOtpChanged
                        viewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : (mViewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the full bind (0x4). The wrapper reads mViewModel at click time, so a
            // new view model needs no new listener.
            this.loginWithOtp.setOnClickListener(mCallback8);
        }
        // The adapter takes a non-null validation; until a view model supplies one it is not called.
        if ((dirtyFlags & 0x7L) != 0 && viewModelOtpValidationGetValue != null) {

            ru.bravania.app.feature.auth.login.LoginBindingKt.setOtpErrorMessage(this.otpInput, viewModelOtpValidationGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only onTextChanged is given; the before and after callbacks and inverse binding are
            // null, so edits reach the view model but nothing writes text back from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otpView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnOtpChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model whose onOtpChanged receives edits; it is replaced on each rebind that has
         * a view model.
         */
        private ru.bravania.app.feature.auth.login.LoginWithOtpViewModel value;
        /**
         * Returns null instead of this when given null, so the caller gets no listener for a
         * missing view model.
         */
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.login.LoginWithOtpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the watcher arguments through unchanged: the text, the start, the replaced
            // length and the added length.
            this.value.onOtpChanged(arg0, arg1, arg2, arg3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.bravania.app.feature.auth.login.LoginWithOtpViewModel viewModel = mViewModel;
        // The source id is not checked because this binding creates one click wrapper, with id 1.
        // A click before any view model is set does nothing.
        if ((viewModel) != (null)) {
            viewModel.onLoginClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.otpValidation
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
