/*
 * Keeps the advice card in step with an AdviceViewModel through three dirty bits under the object
 * lock: 0x1 for a new adviceType value, 0x2 for a new view model and 0x4 for a full refresh.
 * executeBindings watches viewModel.adviceType in observed slot 0, so a value change comes back
 * through onFieldChange, sets 0x1 and schedules another pass that redraws title and description.
 * The click listeners are set only on a full refresh and read mViewModel at click time, so a new
 * view model takes the clicks without new listeners.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the advice card: title and description follow viewModel.adviceType through the
 * adviceTitle and adviceDesc adapters, and the two buttons call the view model.
 */
public class FragmentAdviceBindingImpl extends FragmentAdviceBinding implements ru.bravania.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Made once in the constructor and reused across rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAdviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: 0 is the root, 1 the title, 2 the description, 3 the negative and 4 the
        // positive button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAdviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot: 0 for viewModel.adviceType.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.adviceDesc.setTag(null);
        this.adviceTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.bravania.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.bravania.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Since 0x7 includes 0x4, this pass re-reads adviceType and also sets the click
                // listeners.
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
        // Id 4 is viewModel; any other id returns false.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.inapppopup.advice.AdviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.inapppopup.advice.AdviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 redraws the texts but does not set the listeners again, which need 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdviceType((androidx.lifecycle.LiveData<ru.bravania.app.inapppopup.advice.model.AdviceType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdviceType(androidx.lifecycle.LiveData<ru.bravania.app.inapppopup.advice.model.AdviceType> ViewModelAdviceType, int fieldId) {
        // Only field id 0, the LiveData value changing, marks the texts dirty; returning true asks
        // for a rebind.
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
            // Taking and clearing the bits under the lock lets a change during this pass set a
            // fresh bit and trigger another pass.
            mDirtyFlags = 0;
        }
        ru.bravania.app.inapppopup.advice.AdviceViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.inapppopup.advice.model.AdviceType> viewModelAdviceType = null;
        ru.bravania.app.inapppopup.advice.model.AdviceType viewModelAdviceTypeGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adviceType
                    viewModelAdviceType = viewModel.getAdviceType();
                }
                // With a null view model this drops any old registration; with a new one it moves
                // the watch to its LiveData. Updates arrive only after a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, viewModelAdviceType);


                // If the value later turns null the adapters are skipped, so the card keeps the
                // last title and description.
                if (viewModelAdviceType != null) {
                    // read viewModel.adviceType.getValue()
                    viewModelAdviceTypeGetValue = viewModelAdviceType.getValue();
                }
        }
        // batch finished
        // The adapters take a non-null type, so nothing is shown until the type is known.
        if ((dirtyFlags & 0x7L) != 0 && viewModelAdviceTypeGetValue != null) {
            // api target 1

            ru.bravania.app.inapppopup.advice.AdviceBindingKt.setAdviceDesc(this.adviceDesc, viewModelAdviceTypeGetValue);
            ru.bravania.app.inapppopup.advice.AdviceBindingKt.setAdviceTitle(this.adviceTitle, viewModelAdviceTypeGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.negativeButton.setOnClickListener(mCallback2);
            this.positiveButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.inapppopup.advice.AdviceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPositiveButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.inapppopup.advice.AdviceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNegativeButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adviceType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
