/*
 * Binds the restore-confirm screen's views to a RestoreConfirmViewModel: the captcha code text, a
 * visibility for the captcha image, input and update button, three text watchers (captcha code,
 * new password, repeated password) and two click targets. Four dirty bits drive updates: 0x1 when
 * the captchaCode LiveData fires, 0x2 when the captcha LiveData fires, 0x4 when a model is set and
 * 0x8 on full invalidation. setViewModel and onFieldChange only record bits and ask for a rebind.
 * The real view updates happen later in executeBindings, which works out from the bits which
 * groups to refresh. Button presses reach _internalCallbackOnClick as source ids 1 and 2 and are
 * passed to the model held at that moment.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

/**
 * Serves as the Listener for both click callbacks, so update-captcha and confirm presses share one
 * dispatch method keyed by id.
 */
public class FragmentRestoreConfirmBindingImpl extends FragmentRestoreConfirmBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener {

    /**
     * Null, since the layout contains no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table for the views that have ids but no bound values. toolbar goes to slot 8 and the
     * two password input layouts to slots 9 and 10, leaving slots 0 to 7 for the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.passwordInput, 9);
        sViewsWithIds.put(R.id.repeatPasswordInput, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnTextChangedImpl mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Adapter for the new-password field's text changes. It is kept across rebinds and only given
     * a new model.
     */
    @Nullable
    private OnTextChangedImpl1 mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Adapter for the captcha code field, cached the same way as the two password adapters.
     */
    @Nullable
    private OnTextChangedImpl2 mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Click source id 2, attached to the confirm button on the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRestoreConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root into an array of 11 views, indexes 0 to 10. Slot 0 is the root
        // LinearLayout and the casts below depend on each index's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRestoreConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observed local fields, the captchaCode and captcha LiveData slots. Note that
        // confirm sits at index 7 and the password fields at 6 and 5.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Each bound view's tag is nulled after its lookup is done.
        this.captchaCode.setTag(null);
        this.captchaImageView.setTag(null);
        this.captchaInput.setTag(null);
        this.captchaUpdateBtn.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPasswordRepeatView.setTag(null);
        this.newPasswordView.setTag(null);
        // Records this binding on the root view so the binding can later be obtained from it.
        setRootTag(root);
        // listeners
        mCallback13 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        // Id 1 is given to the update-captcha button and id 2 to confirm. These numbers must match
        // the cases in _internalCallbackOnClick.
        mCallback14 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 2);
        // Called last so the listeners referenced by the 0x8 branch of executeBindings already
        // exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with 0x8, which is a superset trigger: masks 0xd,
                // 0xe, 0xc and 0x8 all contain it, so nothing is skipped on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts a single variable id, the one echoed by notifyPropertyChanged below. For every
        // other id the binding is unchanged and false is returned.
        if (8192003 == variableId) {
            setViewModel((ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel ViewModel) {
        // Stored before the dirty bit is set, so a pass triggered by requestRebind sees the new
        // model. Clicks read this field live and need no rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes masks 0xd, 0xe and 0xc, so both LiveData values and all three
            // watchers are refreshed. The click listeners, under 0x8 only, stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot numbers used in updateLiveDataRegistration: 0 for the captcha code
        // and 1 for the captcha.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptchaCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptcha((androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptchaCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaptchaCode, int fieldId) {
        // Reacts only to BR._all. The true result is what makes the base class request a rebind,
        // and the bit 0x1 narrows that rebind to the captcha code text.
        if (fieldId == ru.bravania.app.feature.auth.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptcha(androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> ViewModelCaptcha, int fieldId) {
        // Sets 0x2, which reaches only the visibility branch, so a captcha refresh leaves the code
        // text and watchers alone.
        if (fieldId == ru.bravania.app.feature.auth.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving mid-pass sets a
        // new bit and gets its own pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults: with no model these nulls reach the views, and a null captcha value ends up as
        // GONE.
        ru.bravania.app.feature.auth.captcha.Captcha viewModelCaptchaGetValue = null;
        int captchaImageViewAndroidVisibili = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaCode = null;
        java.lang.String viewModelCaptchaCodeGetValue = null;
        ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> viewModelCaptcha = null;
        OnTextChangedImpl2 viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl viewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0xf is the union of all four bits. The inner branches split it into the captcha code
        // part (0xd) and the captcha part (0xe).
        if ((dirtyFlags & 0xfL) != 0) {


            // Taken for flags 0x1, 0x4 or 0x8, and not for 0x2 alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captchaCode
                        viewModelCaptchaCode = viewModel.getCaptchaCode();
                    }
                    // Re-points slot 0 at this model's captchaCode LiveData, or at null when there
                    // is no model, so observation follows the current model.
                    updateLiveDataRegistration(0, viewModelCaptchaCode);


                    if (viewModelCaptchaCode != null) {
                        // read viewModel.captchaCode.getValue()
                        viewModelCaptchaCodeGetValue = viewModelCaptchaCode.getValue();
                    }
            }
            // Taken for 0x2, 0x4 or 0x8. Example: flags 0x1 (code changed) give 0x1 & 0xe = 0, so
            // the captcha is not re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captcha
                        viewModelCaptcha = viewModel.getCaptcha();
                    }
                    // Slot 1 now tracks the current model's captcha LiveData, replacing any
                    // earlier one.
                    updateLiveDataRegistration(1, viewModelCaptcha);


                    if (viewModelCaptcha != null) {
                        // read viewModel.captcha.getValue()
                        viewModelCaptchaGetValue = viewModelCaptcha.getValue();
                    }


                    // read viewModel.captcha.getValue() == null
                    boolean viewModelCaptchaGetValueJavaLangObjectNull = (viewModelCaptchaGetValue) == (null);


                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelCaptchaGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.captcha.getValue() == null ? View.GONE : View.VISIBLE
                        captchaImageViewAndroidVisibili = ((viewModelCaptchaGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Rewrites the code text under the same 0xd condition under which it was just read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaCode, viewModelCaptchaCodeGetValue);
        }
        // The watcher branch ignores both LiveData bits, since those change no callback target. It
        // runs for a model change or full invalidation only.
        if ((dirtyFlags & 0xcL) != 0) {

            // Without a model, all three watcher locals remain null.
            if (viewModel != null) {
                // read viewModel::onCaptchaCodeChanged
                mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new OnTextChangedImpl2() : mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                // Each adapter is created on first need and afterwards only retargeted. setValue
                // hands back the adapter for a non-null model.
                viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                // read viewModel::onRepeatChanged
                mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new OnTextChangedImpl() : mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                viewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                // read viewModel::onPasswordChanged
                mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new OnTextChangedImpl1() : mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
            }


            // Installs a watcher with only the on-text-changed callback. With a null model that
            // callback is null too.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // The repeat field is wired to OnTextChangedImpl, which forwards to onRepeatChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordRepeatView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // The new-password field is wired to OnTextChangedImpl1, which forwards to
            // onPasswordChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // All three captcha views take the one value worked out above: GONE when there is no
        // captcha value, VISIBLE otherwise.
        if ((dirtyFlags & 0xeL) != 0) {

            this.captchaImageView.setVisibility(captchaImageViewAndroidVisibili);
            this.captchaInput.setVisibility(captchaImageViewAndroidVisibili);
            this.captchaUpdateBtn.setVisibility(captchaImageViewAndroidVisibili);
        }
        // Only a full invalidation sets 0x8, so the click listeners are attached on the first pass
        // and after each invalidateAll, not after setViewModel.
        if ((dirtyFlags & 0x8L) != 0) {

            this.captchaUpdateBtn.setOnClickListener(mCallback13);
            this.confirm.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model this adapter calls, replaced on each rebind that rebuilds the watchers.
         */
        private ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value) {
            this.value = value;
            // A null model yields a null adapter, so no callback is installed that would call into
            // a null model.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the repeated-password text change through with its start, before and count
            // values unchanged.
            this.value.onRepeatChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value) {
            this.value = value;
            // Same null-to-null rule, for the new-password adapter.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards new-password edits with all four arguments as received.
            this.value.onPasswordChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value;
        public OnTextChangedImpl2 setValue(ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel value) {
            this.value = value;
            // Same null-to-null rule, for the captcha code adapter.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards captcha code edits unchanged.
            this.value.onCaptchaCodeChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 come from the constructor. Any other id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a model the update-captcha press is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpdateCaptchaClick();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ru.bravania.app.feature.auth.restore.RestoreConfirmViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a model the confirm press is ignored, just as for id 1.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }
}
