/*
 * Connects the two buttons of the decline-rate sheet to a RateAppViewModel. The constructor builds
 * two click listeners that call back into _internalCallbackOnClick with source ids 1 and 2.
 * executeBindings attaches them only when flag 0x2 is set, which invalidateAll sets. setViewModel
 * only swaps the model that the listeners read when a click happens. Both flags are read and
 * written under synchronized(this).
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the sheet shown after declining to rate: the feedback button asks the view model to
 * launch feedback, the close button to close.
 */
public class FragmentDeclineRateDialogBindingImpl extends FragmentDeclineRateDialogBinding implements ru.bravania.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.bravania.app.R.id.content, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1, which leads to launchFeedback, and mCallback2 carries source
     * id 2, which leads to close. These ids must match the switch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentDeclineRateDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the root and the two bound buttons; slot 3 is the id-only content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDeclineRateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the close button, the content layout and the feedback button
        // in that order. Slot 2 is therefore the close button and slot 1 the feedback button.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.closeButton.setTag(null);
        this.feedbackButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.bravania.app.generated.callback.OnClickListener(this, 1);
        // Both listeners must exist before invalidateAll, because the pass it schedules attaches
        // them.
        mCallback2 = new ru.bravania.app.generated.callback.OnClickListener(this, 2);
        // Sets only flag 0x2, the listener flag, and replaces the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Accepts only variable id 4, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.inapppopup.rate.RateAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.inapppopup.rate.RateAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only flag 0x1. No bound value in executeBindings depends on this flag, because
            // the callbacks read mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Trace: the constructor leaves the flags at 0x2, so the first pass attaches both
        // listeners. A later setViewModel leaves 0x1, so the next pass only clears the flags, and
        // the attached listeners stay in place.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A setViewModel that runs during
            // this pass sets its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.closeButton.setOnClickListener(mCallback2);
            this.feedbackButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Any value other than 1 or
        // 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.inapppopup.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no model set, a feedback click does nothing instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.launchFeedback();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.inapppopup.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // In the same way, close is skipped while the model is null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
