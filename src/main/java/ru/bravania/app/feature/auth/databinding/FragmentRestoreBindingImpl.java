/*
 * Binds the restore screen's views to a RestoreViewModel: the views are found once in the
 * constructor, and each rebind pushes the captcha code text and a captcha-dependent visibility
 * into them and wires text watchers and clicks back to the model. Pending work is kept as bits in
 * mDirtyFlags: 0x1 for the captchaCode LiveData, 0x2 for the captcha LiveData, 0x4 for a new view
 * model and 0x8 for a full invalidation. setViewModel and the LiveData callbacks in onFieldChange
 * set bits and request a rebind. executeBindings then takes and clears the bits and touches only
 * the views whose mask matches. Clicks arrive through _internalCallbackOnClick with a numeric
 * source id and go to whatever model is current at click time.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

/**
 * Implements the callback OnClickListener.Listener so that both click listeners built in the
 * constructor funnel into one method, told apart by source id.
 */
public class FragmentRestoreBindingImpl extends FragmentRestoreBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 10 of the bindings array. These views are only looked up and get
     * no bound values, while slots 0 to 6 hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.enterEmailTitle, 8);
        sViewsWithIds.put(R.id.restoreDescription, 9);
        sViewsWithIds.put(R.id.restoreInput, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnTextChangedImpl mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Cached adapter that is reused on every rebind and only pointed at the current model, so no
     * new object is made per pass.
     */
    @Nullable
    private OnTextChangedImpl1 mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRestoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array (indexes 0 to 10) from the root. Each cast in the
        // private constructor relies on its slot holding that exact view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRestoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange and
        // in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Each bound view's tag is reset to null once the lookup has placed it in the bindings
        // array.
        this.captchaCode.setTag(null);
        this.captchaImageView.setTag(null);
        this.captchaInput.setTag(null);
        this.captchaUpdateBtn.setTag(null);
        this.emailView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.restore.setTag(null);
        // Ties this binding to the root view so it can be fetched back from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the cases in _internalCallbackOnClick. executeBindings attaches
        // id 1 to captchaUpdateBtn and id 2 to restore.
        mCallback18 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 2);
        // Must run after both listeners exist, because the first pass (bit 0x8) attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because every mask tested in
                // executeBindings (0xd, 0xe, 0xc, 0x8) includes it, so the next pass refreshes
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any bit set until executeBindings takes the bits and zeroes the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted, the same id announced by notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding as it was and returns false.
        if (8192003 == variableId) {
            setViewModel((ru.bravania.app.feature.auth.restore.RestoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.auth.restore.RestoreViewModel ViewModel) {
        // Click callbacks read this field directly, so they use the new model at once, before any
        // rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData objects and rebuild the text
            // watchers, but it does not re-attach the click listeners, which need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the captchaCode LiveData and 1 is the captcha LiveData, matching the slots
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptchaCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptcha((androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptchaCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaptchaCode, int fieldId) {
        // Only the whole-object id BR._all counts as a change. Returning true tells the base class
        // to schedule a rebind, and any other id returns false.
        if (fieldId == ru.bravania.app.feature.auth.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptcha(androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> ViewModelCaptcha, int fieldId) {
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
        // The bits are copied and cleared under the same lock the setters use, so a bit set during
        // this pass is not lost and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or 0. With no model or no LiveData, the views receive null
        // text and no text callbacks.
        java.lang.String viewModelCaptchaCodeGetValue = null;
        ru.bravania.app.feature.auth.restore.RestoreViewModel viewModel = mViewModel;
        int captchaImageViewAndroidVisibili = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaCode = null;
        androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> viewModelCaptcha = null;
        ru.bravania.app.feature.auth.captcha.Captcha viewModelCaptchaGetValue = null;
        OnTextChangedImpl1 viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. The code is re-read when its LiveData fired, the model changed
            // or everything was invalidated. A captcha-only change (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captchaCode
                        viewModelCaptchaCode = viewModel.getCaptchaCode();
                    }
                    // Slot 0 is pointed at the current model's captchaCode LiveData, replacing
                    // what it observed before, so further changes come back as local id 0.
                    updateLiveDataRegistration(0, viewModelCaptchaCode);


                    if (viewModelCaptchaCode != null) {
                        // read viewModel.captchaCode.getValue()
                        viewModelCaptchaCodeGetValue = viewModelCaptchaCode.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8. Example: a non-null captcha value gives VISIBLE and a null
            // value, or a null model, gives GONE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captcha
                        viewModelCaptcha = viewModel.getCaptcha();
                    }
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
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read above, so the text is written only when it was
            // just re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaCode, viewModelCaptchaCodeGetValue);
        }
        // 0xc is 0x4|0x8. Watchers are rebuilt only for a new model or a full invalidation,
        // because LiveData changes do not alter which model they call.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model both watcher locals stay null.
            if (viewModel != null) {
                // read viewModel::onCaptchaCodeChanged
                mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new OnTextChangedImpl1() : mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                // setValue returns the cached adapter itself for a non-null model, so the local
                // becomes the retargeted adapter.
                viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                // read viewModel::onEmailChanged
                mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new OnTextChangedImpl() : mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
            }


            // Only the on-text-changed slot is filled; the before, after and inverse-binding slots
            // are always null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Trace: flags 0x2 (captcha changed) pass only this mask among 0xd, 0xe, 0xc and 0x8, so
        // only these three visibilities change.
        if ((dirtyFlags & 0xeL) != 0) {

            // The three captcha views share one visibility, while the captchaCode field gets its
            // text separately above.
            this.captchaImageView.setVisibility(captchaImageViewAndroidVisibili);
            this.captchaInput.setVisibility(captchaImageViewAndroidVisibili);
            this.captchaUpdateBtn.setVisibility(captchaImageViewAndroidVisibili);
        }
        // Only a full invalidation attaches the click listeners. A new model needs no reattach
        // because the callbacks read mViewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.captchaUpdateBtn.setOnClickListener(mCallback17);
            this.restore.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.restore.RestoreViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.restore.RestoreViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no callback rather than one
            // whose onTextChanged would use a null model.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // All four text-change arguments are forwarded unchanged.
            this.value.onEmailChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.restore.RestoreViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.auth.restore.RestoreViewModel value) {
            this.value = value;
            // Same null rule as OnTextChangedImpl.setValue, here for the captcha code watcher.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onCaptchaCodeChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids come from the constructor. An id other than 1 or 2 matches no case and the click
        // is ignored.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ru.bravania.app.feature.auth.restore.RestoreViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no model set is silently dropped.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpdateCaptchaClick();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ru.bravania.app.feature.auth.restore.RestoreViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null guard for the restore button, id 2.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRestoreClick();
                }
                break;
            }
        }
    }
}
