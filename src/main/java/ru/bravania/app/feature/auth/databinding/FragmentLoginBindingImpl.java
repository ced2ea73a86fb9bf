/*
 * Implements the login screen binding. It maps the inflated views into fields, pushes four
 * variables onto those views, and routes click, long-click and text-change events back to the two
 * view models. The four variables are the login view model, the diagnostics view model and two
 * visibility flags. Each setter records a bit in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The diagnostics settings LiveData is observed as local field 0, so a new value reaches
 * onFieldChange, sets its own bit and follows the same path. Bit 0x20 means a full rebind and is
 * part of every mask.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

/**
 * Implements the Listener interfaces of the callback classes; each callback object made in the
 * constructor gets this binding and a numeric id, which the _internalCallback methods switch on.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener, ru.bravania.app.feature.auth.generated.callback.OnLongClickListener.Listener {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; mapBindings puts each at the given
        // index, after slots 0 to 9, which hold the views with expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.localeLayout, 10);
        sViewsWithIds.put(R.id.localeDesc, 11);
        sViewsWithIds.put(R.id.usernameInput, 12);
        sViewsWithIds.put(R.id.passwordInput, 13);
        sViewsWithIds.put(R.id.privacyPolicy, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * With mCallback1 above and the ones below, one click listener per clickable view, keyed by
     * id: 1 login, 2 forgetPassword, 3 register, 4 demo, 5 menuButton, 6 diagnosticButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Only long-click listener, attached to logoImage; its id 7 is not checked because
     * _internalCallbackOnLongClick has a single target.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback7;
    // values
    // listeners
    private OnTextChangedImpl mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * This and the username adapter above are created on the first bind that has a view model,
     * then re-pointed at each new model through setValue, so one instance per field is reused.
     */
    private OnTextChangedImpl1 mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0 to 9 for views with binding expressions,
        // 10 to 14 for the id-only views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single LiveData registered at local
        // field 0 in executeBindings. Each cast index must match the slot mapBindings filled for
        // that view.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            );
        // Clears the marker tags by which mapBindings found the bound views; only the views in
        // slots 0 to 9 carry one.
        this.demo.setTag(null);
        this.diagnosticButton.setTag(null);
        this.forgetPassword.setTag(null);
        this.login.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuButton.setTag(null);
        this.password.setTag(null);
        this.register.setTag(null);
        this.username.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 2);
        mCallback3 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 3);
        mCallback4 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 4);
        mCallback5 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 5);
        mCallback6 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 6);
        mCallback7 = new ru.bravania.app.feature.auth.generated.callback.OnLongClickListener(this, 7);
        // Requests the first bind only after all callbacks exist, because that bind attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x20 alone is enough, since every mask in
                // executeBindings includes it, so the first pass refreshes every view and attaches
                // the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call, LiveData change or invalidateAll until executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, telling the caller nothing
        // was applied.
        boolean variableSet = true;
        if (ru.bravania.app.feature.auth.BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.auth.login.LoginViewModel) variable);
        }
        else if (ru.bravania.app.feature.auth.BR.diagnosticsViewModel == variableId) {
            setDiagnosticsViewModel((ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel) variable);
        }
        else if (ru.bravania.app.feature.auth.BR.menuButtonVisible == variableId) {
            // These casts unbox the Object, so passing null for either boolean flag throws a
            // NullPointerException.
            setMenuButtonVisible((boolean) variable);
        }
        else if (ru.bravania.app.feature.auth.BR.demoModeVisible == variableId) {
            setDemoModeVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its field, marks its bit under the lock, notifies property observers and
     * requests a rebind. The bits are 0x2 viewModel, 0x4 diagnosticsViewModel, 0x8
     * menuButtonVisible and 0x10 demoModeVisible.
     */
    public void setViewModel(@Nullable ru.bravania.app.feature.auth.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.viewModel);
        super.requestRebind();
    }
    public void setDiagnosticsViewModel(@Nullable ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel DiagnosticsViewModel) {
        this.mDiagnosticsViewModel = DiagnosticsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.diagnosticsViewModel);
        super.requestRebind();
    }
    public void setMenuButtonVisible(boolean MenuButtonVisible) {
        this.mMenuButtonVisible = MenuButtonVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.menuButtonVisible);
        super.requestRebind();
    }
    public void setDemoModeVisible(boolean DemoModeVisible) {
        this.mDemoModeVisible = DemoModeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.demoModeVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the diagnostics settings LiveData, is observed; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDiagnosticsViewModelDiagnosticsSettings((androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiagnosticsViewModelDiagnosticsSettings(androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings> DiagnosticsViewModelDiagnosticsSettings, int fieldId) {
        // A LiveData update arrives with BR._all. It sets bit 0x1 and returns true, which makes
        // the base class schedule a rebind; any other fieldId is ignored.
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
        // Copies and clears the bits in one locked step, so a setter that runs during the rest of
        // this method sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one consistent set of
        // values.
        ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
        ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
        boolean menuButtonVisible = mMenuButtonVisible;
        boolean demoModeVisible = mDemoModeVisible;
        androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings> diagnosticsViewModelDiagnosticsSettings = null;
        ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings diagnosticsViewModelDiagnosticsSettingsGetValue = null;
        boolean diagnosticsViewModelDiagnosticsSettingsEnabled = false;
        int diagnosticsViewModelDiagnosticsSettingsEnabledViewVISIBLEViewGONE = 0;
        int menuButtonVisibleViewVISIBLEViewGONE = 0;
        int demoModeVisibleViewVISIBLEViewGONE = 0;
        OnTextChangedImpl viewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // Mask 0x22 means the login view model changed or a full rebind is due. Example:
        // setViewModel alone sets 0x2, so only this block and the text watcher update below run.
        if ((dirtyFlags & 0x22L) != 0) {

                // With a null view model both adapters stay null, so the setTextWatcher calls
                // below leave no watcher on the fields.
                if (viewModel != null) {
                    // read viewModel::onUsernameChanged
                    viewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : (mViewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel));
                    // read viewModel::onPasswordChanged
                    viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : (mViewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel));
                }
        }
        // Mask 0x25 covers a new diagnostics view model, a new settings value (bit 0x1) or a full
        // rebind.
        if ((dirtyFlags & 0x25L) != 0) {

                if (diagnosticsViewModel != null) {
                    // read diagnosticsViewModel.diagnosticsSettings
                    diagnosticsViewModelDiagnosticsSettings = diagnosticsViewModel.getDiagnosticsSettings();
                }
                // Runs even when the LiveData is null, so a cleared diagnostics view model also
                // drops the old observation; LiveData updates only arrive once a lifecycle owner
                // is set on this binding.
                updateLiveDataRegistration(0, diagnosticsViewModelDiagnosticsSettings);


                if (diagnosticsViewModelDiagnosticsSettings != null) {
                    // read diagnosticsViewModel.diagnosticsSettings.getValue()
                    diagnosticsViewModelDiagnosticsSettingsGetValue = diagnosticsViewModelDiagnosticsSettings.getValue();
                }


                // Any null link in the chain leaves enabled false, giving View.GONE. For example,
                // a missing diagnostics view model or a LiveData with no value yet hides
                // diagnosticButton.
                if (diagnosticsViewModelDiagnosticsSettingsGetValue != null) {
                    // read diagnosticsViewModel.diagnosticsSettings.getValue().enabled
                    diagnosticsViewModelDiagnosticsSettingsEnabled = diagnosticsViewModelDiagnosticsSettingsGetValue.getEnabled();
                }


                // read diagnosticsViewModel.diagnosticsSettings.getValue().enabled ? View.VISIBLE : View.GONE
                diagnosticsViewModelDiagnosticsSettingsEnabledViewVISIBLEViewGONE = ((diagnosticsViewModelDiagnosticsSettingsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The flags map true to View.VISIBLE and false to View.GONE; since both start false,
        // menuButton and demo stay hidden until their setters receive true.
        if ((dirtyFlags & 0x28L) != 0) {

                // read menuButtonVisible ? View.VISIBLE : View.GONE
                menuButtonVisibleViewVISIBLEViewGONE = ((menuButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // read demoModeVisible ? View.VISIBLE : View.GONE
                demoModeVisibleViewVISIBLEViewGONE = ((demoModeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            this.demo.setVisibility(demoModeVisibleViewVISIBLEViewGONE);
        }
        // Only a full rebind attaches the click listeners. They read the current view model when
        // clicked, so a model change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.demo.setOnClickListener(mCallback4);
            this.diagnosticButton.setOnClickListener(mCallback6);
            this.forgetPassword.setOnClickListener(mCallback2);
            this.login.setOnClickListener(mCallback1);
            this.logoImage.setOnLongClickListener(mCallback7);
            this.menuButton.setOnClickListener(mCallback5);
            this.register.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.diagnosticButton.setVisibility(diagnosticsViewModelDiagnosticsSettingsEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.menuButton.setVisibility(menuButtonVisibleViewVISIBLEViewGONE);
        }
        // setTextWatcher swaps out the watcher it installed earlier on each field, so binding a
        // new model replaces watchers rather than stacking them.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnUsernameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.login.LoginViewModel value;
        /**
         * Re-points the reused adapter at a model and returns null for a null model, so no watcher
         * is built for it.
         */
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Relies on value being set; executeBindings installs this adapter only after setValue
            // with a non-null model.
            this.value.onUsernameChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.login.LoginViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.auth.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each id matches the view given that callback in executeBindings. The model is read into
        // a local before the null check, and clicks are ignored while no model is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onLoginClick();
                }
                break;
            }
            case 2: {
                ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onForgetClick();
                }
                break;
            }
            case 3: {
                ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onRegisterClick();
                }
                break;
            }
            case 4: {
                ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onDemoClick();
                }
                break;
            }
            case 5: {
                ru.bravania.app.feature.auth.login.LoginViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onExpandMenuClick();
                }
                break;
            }
            case 6: {
                ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
                if ((diagnosticsViewModel) != (null)) {
                    // The diagnostics button forwards to the diagnostics view model, not to the
                    // login one.
                    diagnosticsViewModel.onExpandMenuClick();
                }
                break;
            }
        }
    }
    /**
     * Serves only the logoImage long-click, so sourceId is not examined; returns the diagnostics
     * model's answer, or false when none is bound.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
        boolean diagnosticsViewModelOnSecretPlaceLongClick = false;
        if ((diagnosticsViewModel) != (null)) {
            diagnosticsViewModelOnSecretPlaceLongClick = diagnosticsViewModel.onSecretPlaceLongClick();
        }
        return diagnosticsViewModelOnSecretPlaceLongClick;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): diagnosticsViewModel.diagnosticsSettings
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): diagnosticsViewModel
        flag 3 (0x4L): menuButtonVisible
        flag 4 (0x5L): demoModeVisible
        flag 5 (0x6L): null
    flag mapping end*/
    //end
}
