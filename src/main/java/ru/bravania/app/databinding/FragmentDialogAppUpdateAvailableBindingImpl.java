/*
 * Binds the update-available dialog layout to an UpdateAvailableViewModel and routes its three
 * clicks to that view model. The constructor maps the five views of the layout and creates one
 * click listener per clickable view, each carrying a source id. It then calls invalidateAll, so
 * the first executeBindings attaches those listeners. setViewModel only stores the view model and
 * marks it dirty, and nothing on screen is drawn from it. When a listener fires,
 * _internalCallbackOnClick switches on the source id and calls whatever view model is current at
 * that moment, so replacing the view model later needs no new listeners.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

public class FragmentDialogAppUpdateAvailableBindingImpl extends FragmentDialogAppUpdateAvailableBinding implements ru.bravania.app.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slots in the bindings
     * array: dialogTitle goes to slot 3 and dialogDesc to slot 4. The private constructor passes
     * them on as the fourth and third views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.dialogDesc, 4);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 3. It is attached to yesBtn and dispatched to onUpdateClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 1. It is attached to the content root, so a tap on the dialog background is
     * handled as "not now", just like cancel (source id 2, mCallback5).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentDialogAppUpdateAvailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds five views, so mapBindings fills an array of length 5 with the tagged
        // views and those listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAppUpdateAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // The tags are only needed while mapBindings locates the views, so they are cleared once
        // the views are held in fields.
        this.cancel.setTag(null);
        this.content.setTag(null);
        this.yesBtn.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // listeners
        mCallback5 = new ru.bravania.app.generated.callback.OnClickListener(this, 2);
        mCallback6 = new ru.bravania.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new ru.bravania.app.generated.callback.OnClickListener(this, 1);
        // This runs after the three listeners exist, so the pending pass has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything". It replaces, rather than adds to, the
                // all-ones start value of mDirtyFlags.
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
        // 4 is the variable id of viewModel. Any other id leaves the binding unchanged and returns
        // false.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model. executeBindings does not test it, because the
            // listeners read the view model only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The constructor passes 0 observed fields, so no field change is ever reported as handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModel viewModel = mViewModel;
        // The listeners depend only on the views, so they are attached on a full rebind (0x2) and
        // not when only the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancel.setOnClickListener(mCallback5);
            this.content.setOnClickListener(mCallback4);
            this.yesBtn.setOnClickListener(mCallback6);
        }
    }

    /**
     * Dispatches on the source id given to each listener in the constructor: 1 is content, 2 is
     * cancel and 3 is yesBtn. For example, tapping cancel with a view model set calls
     * onUpdateNotNowClick. With no view model set, every click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onUpdateNotNowClick()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpdateNotNowClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onUpdateClick()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpdateClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onUpdateNotNowClick()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUpdateNotNowClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
