/*
 * Binds a confirmation dialog inside a ScrollView. Views are looked up once into a six-slot array,
 * and the only binding work is attaching one click listener to the done button, which forwards
 * taps to the view model's onExecuteCommand. State lives in mDirtyFlags, guarded by
 * synchronized(this): setters and invalidateAll set bits and request a rebind, while
 * executeBindings reads the bits and clears them. Because the view model is read afresh on each
 * click, swapping it needs no rebind to take effect.
 */
package ru.bravania.app.feature.cmdconfirmation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.cmdconfirmation.R;

public class DialogCmdConfirmationFragmentBindingImpl extends DialogCmdConfirmationFragmentBinding implements ru.bravania.app.feature.cmdconfirmation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by resource id. Slot 0 (the ScrollView root) and slot 1 (the done
        // button) are not listed here, so mapBindings finds them by tag, which is why the
        // constructor clears both tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cmdConfirmationTitle, 2);
        sViewsWithIds.put(R.id.cmdConfirmationDeviceName, 3);
        sViewsWithIds.put(R.id.cmdConfirmationText, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;
    private final View.OnClickListener mDoneClickCallback;

    public DialogCmdConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count, one more than the highest index used (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCmdConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.done.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this binding has a single callback.
        mDoneClickCallback = new ru.bravania.app.feature.cmdconfirmation.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing can overwrite a pending 0x1, but executeBindings
                // only acts on 0x2, so nothing it uses is lost.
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
        // 7405568 is the data binding id of the "viewModel" variable
        if (7405568 == variableId) {
            setViewModel((ru.bravania.app.feature.cmdconfirmation.CmdConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.cmdconfirmation.CmdConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings only tests 0x2, so a new view model causes
            // no view update; clicks pick it up straight from mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7405568);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.cmdconfirmation.CmdConfirmationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass after invalidateAll. Passes caused only by setViewModel (bit
            // 0x1) skip it, and the same listener stays attached.
            this.done.setOnClickListener(mDoneClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.bravania.app.feature.cmdconfirmation.CmdConfirmationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap on done does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onExecuteCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
