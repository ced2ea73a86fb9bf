/*
 * Binds the wizard screen's back and forward buttons and its divider to four LiveData values on
 * WizardFeatureViewModel, and sends button clicks back to that model. A LiveData change,
 * setViewModel or invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits, re-reads only the values whose bit is set or whose group
 * includes the model or invalidate bit, re-registers the LiveData observers in slots 0 to 3, and
 * pushes each value through WizardBindingKt setters. The two click listeners are built once in the
 * constructor and attached only on the full-invalidate pass.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;
import ru.bravania.app.feature.wizard.generated.callback.OnClickListener;

public class ActivityWizardBindingImpl extends ActivityWizardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and close views need an id entry here; the other bound views reach the
        // array through mapBindings with no entry.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    /**
     * Source id 1, handled as the back button in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Source id 2, handled as the forward button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ActivityWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are the LiveData slots 0 to 3 used by updateLiveDataRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.constraintLayout.setTag(null);
        this.wizBackBtn.setTag(null);
        this.wizDivider.setTag(null);
        this.wizFwdBtn.setTag(null);
        setRootTag(root);
        // Each listener forwards its click to _internalCallbackOnClick with its own source id, so
        // one method serves both buttons.
        mCallback14 = new OnClickListener(this, 1);
        mCallback15 = new OnClickListener(this, 2);
        // Runs after the callbacks exist, because the full-invalidate pass it triggers attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every group mask in executeBindings includes it, so a full
                // invalidate re-reads all four values and re-attaches the listeners.
                mDirtyFlags = 0x20L;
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
            setViewModel((ru.bravania.app.feature.wizard.WizardFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.WizardFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) appears in all four group masks, so a new model causes every LiveData
            // to be fetched again and re-registered against the new instance.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the bindable viewModel property changed.
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateLiveDataRegistration, so each
        // case matches one LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNavigationType((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.NavigationType>) object, fieldId);
            case 1 :
                return onChangeViewModelBackButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.ButtonText>) object, fieldId);
            case 3 :
                return onChangeViewModelForwardButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNavigationType(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.NavigationType> ViewModelNavigationType, int fieldId) {
        // A true return tells the base class to request a rebind, and only fieldId 0 is treated as
        // a change here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBackButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.ButtonText> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForwardButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelForwardButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.wizard.model.NavigationType viewModelNavigationTypeGetValue = null;
        java.lang.Boolean viewModelBackButtonEnabledGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.NavigationType> viewModelNavigationType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelForwardButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.model.ButtonText> viewModelButtonText = null;
        ru.bravania.app.feature.wizard.WizardFeatureViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelForwardButtonEnabledGetValue = null;
        ru.bravania.app.feature.wizard.model.ButtonText viewModelButtonTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelForwardButtonEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBackButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonEnabledGetValue = false;

        // 0x3f covers all six flags, so the reads run when any bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is navigationType (0x1), viewModel (0x10) or invalidate (0x20). For example, if
            // only backButtonEnabled changed, dirtyFlags is 0x2, so only the 0x32 groups run and
            // this one is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigationType
                        viewModelNavigationType = viewModel.getNavigationType();
                    }
                    // Points slot 0 at the current LiveData, or at null when there is no model, so
                    // later value changes reach onChangeViewModelNavigationType.
                    updateLiveDataRegistration(0, viewModelNavigationType);


                    if (viewModelNavigationType != null) {
                        // read viewModel.navigationType.getValue()
                        viewModelNavigationTypeGetValue = viewModelNavigationType.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backButtonEnabled
                        viewModelBackButtonEnabled = viewModel.getBackButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelBackButtonEnabled);


                    if (viewModelBackButtonEnabled != null) {
                        // read viewModel.backButtonEnabled.getValue()
                        viewModelBackButtonEnabledGetValue = viewModelBackButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.backButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackButtonEnabledGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    updateLiveDataRegistration(2, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forwardButtonEnabled
                        viewModelForwardButtonEnabled = viewModel.getForwardButtonEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelForwardButtonEnabled);


                    if (viewModelForwardButtonEnabled != null) {
                        // read viewModel.forwardButtonEnabled.getValue()
                        viewModelForwardButtonEnabledGetValue = viewModelForwardButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.forwardButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelForwardButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelForwardButtonEnabledGetValue);
            }
        }
        // A single ButtonText value drives the labels of both buttons, through separate back and
        // next setters.
        if ((dirtyFlags & 0x34L) != 0) {

            ru.bravania.app.feature.wizard.WizardBindingKt.setBackButtonText(this.wizBackBtn, viewModelButtonTextGetValue);
            ru.bravania.app.feature.wizard.WizardBindingKt.setNextButtonText(this.wizFwdBtn, viewModelButtonTextGetValue);
        }
        // Runs with the same mask as the read group above, so the computed flag is applied only
        // when it was re-read.
        if ((dirtyFlags & 0x32L) != 0) {

            ru.bravania.app.feature.wizard.WizardBindingKt.setButtonEnabled(this.wizBackBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonEnabledGetValue);
        }
        // One NavigationType value controls the visibility of the back button, the divider and the
        // forward button together.
        if ((dirtyFlags & 0x31L) != 0) {

            ru.bravania.app.feature.wizard.WizardBindingKt.setNavigationVisible(this.wizBackBtn, viewModelNavigationTypeGetValue);
            ru.bravania.app.feature.wizard.WizardBindingKt.setNavigationVisible(this.wizDivider, viewModelNavigationTypeGetValue);
            ru.bravania.app.feature.wizard.WizardBindingKt.setNavigationVisible(this.wizFwdBtn, viewModelNavigationTypeGetValue);
        }
        // The listeners never change, so they are attached only on the full-invalidate pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.wizBackBtn.setOnClickListener(mCallback14);
            this.wizFwdBtn.setOnClickListener(mCallback15);
        }
        // Uses the forward value computed under the 0x38 read group, which falls back to false
        // through safeUnbox.
        if ((dirtyFlags & 0x38L) != 0) {

            ru.bravania.app.feature.wizard.WizardBindingKt.setButtonEnabled(this.wizFwdBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelForwardButtonEnabledGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackView) {
        switch(sourceId) {
            case 1: {
                // back button
                ru.bravania.app.feature.wizard.WizardFeatureViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getBack();
                }
                break;
            }
            case 2: {
                // forward button
                ru.bravania.app.feature.wizard.WizardFeatureViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getForward();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.navigationType
        flag 1 (0x2L): viewModel.backButtonEnabled
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): viewModel.forwardButtonEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
