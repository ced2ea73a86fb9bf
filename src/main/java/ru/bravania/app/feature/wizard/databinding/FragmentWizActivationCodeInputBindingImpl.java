/*
 * Binds the activation-code screen to ActivationCodeInputViewModel: the code edit text shows an
 * observed code LiveData, and edits are forwarded to the model's onCodeChanged through a reusable
 * text watcher. The scan-QR button's visibility follows
 * appConfig.uiConfig.scanQrCodeButtonVisible. Flag 0x1 marks a code change, 0x2 a new model and
 * 0x4 a full invalidate. executeBindings rebuilds the watcher and the visibility only for 0x2 or
 * 0x4, but re-reads and re-applies the code on every pass.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizActivationCodeInputBindingImpl extends FragmentWizActivationCodeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // codeInput and phoneHint fill slots 3 and 4; the other bound views reach the array
        // through mapBindings without entries.
        sViewsWithIds.put(R.id.codeInput, 3);
        sViewsWithIds.put(R.id.phoneHint, 4);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // reused text watcher forwarding to viewModel::onCodeChanged
    private OnTextChangedImpl codeTextWatcher;

    public FragmentWizActivationCodeInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWizActivationCodeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which is slot 0 for the code LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.codeEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.scanQrCodeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-invalidate bit, and it falls within both the 0x7 and 0x6
                // masks.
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
        // variable id of viewModel
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls within the 0x6 mask, so a new model rebuilds the watcher and the
            // visibility and also re-reads the code.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the code LiveData registered in executeBindings.
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Only fieldId 0 counts as a change, and true makes the base class request a rebind.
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
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnCodeChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = null;
        int viewModelAppConfigUiConfigScanQrCodeButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCode = null;
        ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeGetValue = null;
        ru.bravania.app.UiConfig viewModelAppConfigUiConfig = null;
        ru.bravania.app.AppConfig viewModelAppConfig = null;
        boolean viewModelAppConfigUiConfigScanQrCodeButtonVisible = false;

        // 0x7 is any of the three flags.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 is a new model or a full invalidate, because the watcher and the config do not
            // change with the code value.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onCodeChanged
                        viewModelOnCodeChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = (((codeTextWatcher == null) ? (codeTextWatcher = new OnTextChangedImpl()) : codeTextWatcher).setValue(viewModel));
                        // read viewModel.appConfig
                        viewModelAppConfig = viewModel.getAppConfig();
                    }


                    // If any link in model, appConfig or uiConfig is null, the visibility flag
                    // keeps its default of false.
                    if (viewModelAppConfig != null) {
                        // read viewModel.appConfig.uiConfig
                        viewModelAppConfigUiConfig = viewModelAppConfig.getUiConfig();
                    }


                    if (viewModelAppConfigUiConfig != null) {
                        // read viewModel.appConfig.uiConfig.scanQrCodeButtonVisible
                        viewModelAppConfigUiConfigScanQrCodeButtonVisible = viewModelAppConfigUiConfig.getScanQrCodeButtonVisible();
                    }
                // Records on the local copy which branch of the conditional was taken: 0x10 for
                // visible and 0x8 for gone.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelAppConfigUiConfigScanQrCodeButtonVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.appConfig.uiConfig.scanQrCodeButtonVisible ? View.VISIBLE : View.GONE
                    viewModelAppConfigUiConfigScanQrCodeButtonVisibleViewVISIBLEViewGONE = ((viewModelAppConfigUiConfigScanQrCodeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Placed outside the 0x6 group, so a code change alone (0x1) still re-reads the
                // value.
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                // Re-points slot 0 at the current code LiveData, or at null when there is no
                // model, so later changes reach onChangeViewModelCode.
                updateLiveDataRegistration(0, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass and passes the current code, or null when there is no model or no
            // value, to WizardBindingKt.setEditTextData.
            ru.bravania.app.feature.wizard.WizardBindingKt.setEditTextData(this.codeEdit, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the on-text-changed callback is supplied, and it is null when there is no
            // model. Visibility is applied under the same 0x6 mask that computed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnCodeChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.scanQrCodeButton.setVisibility(viewModelAppConfigUiConfigScanQrCodeButtonVisibleViewVISIBLEViewGONE);
        }
    }
    /**
     * Adapts the text-changed callback to the model held in value, forwarding all four arguments
     * unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel value) {
            this.value = value;
            // Returning null for a null model means the binding passes no callback instead of one
            // that holds no model.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count){
            // Calls the model stored by the most recent setValue.
            value.onCodeChanged(text, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.appConfig.uiConfig.scanQrCodeButtonVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.appConfig.uiConfig.scanQrCodeButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
