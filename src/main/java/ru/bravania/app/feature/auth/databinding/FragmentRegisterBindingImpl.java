/*
 * Binds the registration screen's views to a RegisterViewModel. The constructor maps thirteen
 * views from the inflated layout, creates two click callbacks and marks the binding dirty. Five
 * MutableLiveData values of the view model (captcha code, captcha, email, repeat, password) are
 * observed under local field ids 0 to 4. A change to one arrives through onFieldChange and sets
 * that value's bit in mDirtyFlags. The next executeBindings takes and clears the bits under the
 * object's lock and pushes only the affected values into the views. Text edits go back to the view
 * model through four OnTextChangedImpl holders, and clicks go back through
 * _internalCallbackOnClick.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

/**
 * Implements the callback Listener so the two OnClickListener objects can hand clicks back here
 * with their source id, 1 or 2.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that are found by id. Slots 9 to
        // 12 hold the toolbar and the three input layouts. Slots 0 to 8 hold the root and the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.emailInput, 10);
        sViewsWithIds.put(R.id.passwordInput, 11);
        sViewsWithIds.put(R.id.repeatPasswordInput, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback20 carries source id 1 and goes on the captcha update button. mCallback21 carries
     * id 2 and goes on the register button.
     */
    private final android.view.View.OnClickListener mCallback20;
    /**
     * These four holders are created on the first rebind that has a view model and are reused
     * after that; each rebind only swaps their view model through setValue.
     */
    private OnTextChangedImpl mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl3 mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 13-slot array (indexes 0 to 12) with the layout's views, then hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching local field ids 0 to 4 in
        // onFieldChange. The casts must follow the slot order that mapBindings produced.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tags that were used to locate these views, so the tags no longer carry
        // binding markers.
        this.captchaCode.setTag(null);
        this.captchaImageView.setTag(null);
        this.captchaInput.setTag(null);
        this.captchaUpdateBtn.setTag(null);
        this.emailView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.register.setTag(null);
        this.repeatView.setTag(null);
        // Ties the root view to this binding so that a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback21 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 2);
        // The callbacks must exist before invalidateAll, because the first executeBindings (flag
        // 0x40) attaches them to the buttons.
        mCallback20 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 6. Every mask tested in executeBindings includes 0x40, so the
                // next pass reads and applies everything.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a value changed since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (8192003 == variableId) {
            setViewModel((ru.bravania.app.feature.auth.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.auth.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is part of every mask except the click-listener one. A new view model
            // therefore re-reads all five LiveData values and rebuilds the text watchers, but it
            // does not re-attach the click listeners.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings. An
        // unknown id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptchaCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptcha((androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRepeat((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this value's bit (0x1) and returns true. Any other fieldId returns false
     * and leaves the flags untouched. The same rule holds for the four handlers below.
     */
    private boolean onChangeViewModelCaptchaCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaptchaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which drives the captcha read and the visibility of the captcha views.
     */
    private boolean onChangeViewModelCaptcha(androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> ViewModelCaptcha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which drives the email read and setText on emailView.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which drives the repeat read and setText on repeatView.
     */
    private boolean onChangeViewModelRepeat(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which drives the password read and setText on password.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every local starts as null or 0. A block that is skipped leaves its values unread, and
        // the apply block guarded by the same mask is skipped too.
        long dirtyFlags = 0;
        int viewModelCaptchaImageViewVisibility = 0;
        int viewModelCaptchaVisibility = 0;
        ru.bravania.app.feature.auth.captcha.Captcha viewModelCaptchaGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelCaptchaCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRepeat = null;
        androidx.lifecycle.MutableLiveData<ru.bravania.app.feature.auth.captcha.Captcha> viewModelCaptcha = null;
        ru.bravania.app.feature.auth.register.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelRepeatGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaptchaCode = null;
        OnTextChangedImpl viewModelOnRepeatC = null;
        OnTextChangedImpl1 viewModelOnEmailCh = null;
        OnTextChangedImpl2 viewModelOnPasswordC = null;
        java.lang.String viewModelPasswordGetValue1 = null;
        OnTextChangedImpl3 viewModelOnCaptchaCode = null;

        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7f covers flags 0 to 6. When none of them is set, the read phase is skipped
        // completely.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x1 (captchaCode), 0x20 (view model) and 0x40 (full invalidate). For
            // example, when only captchaCode changes, dirtyFlags is 0x1: this block and the
            // captchaCode setText run, and every other block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captchaCode
                        viewModelCaptchaCode = viewModel.getCaptchaCode();
                    }
                    // Moves the slot 0 observer onto the current LiveData, or drops it when the
                    // LiveData is null, so later changes come back to onFieldChange as id 0.
                    updateLiveDataRegistration(0, viewModelCaptchaCode);


                    if (viewModelCaptchaCode != null) {
                        // read viewModel.captchaCode.getValue()
                        viewModelCaptchaCodeGetValue = viewModelCaptchaCode.getValue();
                    }
            }
            // 0x62 adds the captcha bit (0x2) to the view model and full-invalidate bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captcha
                        viewModelCaptcha = viewModel.getCaptcha();
                    }
                    // Keeps slot 1 observing the current captcha LiveData.
                    updateLiveDataRegistration(1, viewModelCaptcha);


                    if (viewModelCaptcha != null) {
                        // read viewModel.captcha.getValue()
                        viewModelCaptchaGetValue1 = viewModelCaptcha.getValue();
                    }


                    // read viewModel.captcha.getValue() == null
                    dirtyFlags |= ((viewModelCaptchaGetValue1) == (null)) ? 0x100L : 0x80L;


                    // read viewModel.captcha.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelCaptchaImageViewVisibility = ((viewModelCaptchaGetValue1) == (null)) ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read viewModel.captcha.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelCaptchaVisibility = ((viewModelCaptchaGetValue1) == (null)) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x60 is set only by a new view model or a full invalidate. With a null view model
            // the four locals stay null, so null listeners are passed to setTextWatcher.
            if (((dirtyFlags & 0x60L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel::onRepeatChanged
                        viewModelOnRepeatC = (((mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelOnRepeatChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read ViewModel::onEmailChanged
                        viewModelOnEmailCh = (((mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewModelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read ViewModel::onPasswordChanged
                        viewModelOnPasswordC = (((mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read ViewModel::onCaptchaCodeChanged
                        viewModelOnCaptchaCode = (((mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl3()) : mViewModelOnCaptchaCodeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
            }
            // 0x64 adds the email bit (0x4). Slot 2 is re-registered before its value is read.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(2, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            // 0x68 adds the repeat bit (0x8), observed in slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeat
                        viewModelRepeat = viewModel.getRepeat();
                    }
                    updateLiveDataRegistration(3, viewModelRepeat);


                    if (viewModelRepeat != null) {
                        // read viewModel.repeat.getValue()
                        viewModelRepeatGetValue = viewModelRepeat.getValue();
                    }
            }
            // 0x70 adds the password bit (0x10), observed in slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(4, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue1 = viewModelPassword.getValue();
                    }
            }
        }
        // The apply phase reuses the read-phase masks, so each view is touched only when its
        // source was read in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one. This keeps a text that the user typed, and that came back through LiveData,
            // from being set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaCode, viewModelCaptchaCodeGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Only the on-text-changed callback is installed. The adapter swaps out the watcher it
            // installed earlier, so a rebind replaces it rather than adding a second one.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnCaptchaCode, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnEmailCh, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnPasswordC, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.repeatView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnRepeatC, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // The input layout and the update button share one visibility value; the image uses its
        // own value, which the same test computes.
        if ((dirtyFlags & 0x62L) != 0) {

            this.captchaImageView.setVisibility(viewModelCaptchaImageViewVisibility);
            this.captchaInput.setVisibility(viewModelCaptchaVisibility);
            this.captchaUpdateBtn.setVisibility(viewModelCaptchaVisibility);
        }
        // Attached only on a full invalidate. The callbacks read mViewModel at click time, so
        // swapping the view model needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.captchaUpdateBtn.setOnClickListener(mCallback20);
            this.register.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelPasswordGetValue1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatView, viewModelRepeatGetValue);
        }
    }
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the view model that setValue assigns. setValue returns null for a null view model,
         * so no listener is produced. onTextChanged passes all four arguments to onRepeatChanged.
         */
        private ru.bravania.app.feature.auth.register.RegisterViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onRepeatChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern as OnTextChangedImpl, forwarding to onEmailChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.register.RegisterViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.auth.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onEmailChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern, forwarding to onPasswordChanged.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.register.RegisterViewModel value;
        public OnTextChangedImpl2 setValue(ru.bravania.app.feature.auth.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPasswordChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern, forwarding to onCaptchaCodeChanged.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.register.RegisterViewModel value;
        public OnTextChangedImpl3 setValue(ru.bravania.app.feature.auth.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onCaptchaCodeChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Source id 1 is the captcha update button (mCallback20) and id 2 is the register button
     * (mCallback21). mViewModel is read once into a local, so the null check and the call see the
     * same object. With no view model, or an unknown id, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.auth.register.RegisterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUpdateCaptchaClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.auth.register.RegisterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRegisterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.captchaCode
        flag 1 (0x2L): viewModel.captcha
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.repeat
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
