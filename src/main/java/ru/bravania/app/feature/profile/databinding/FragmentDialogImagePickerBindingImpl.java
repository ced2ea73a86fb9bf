/*
 * Holds direct references to the image picker dialog's title, photo and gallery pickers and cancel
 * button, all found by resource id. No view has a bound expression, so the AccountViewModel
 * variable is stored but never read, and executeBindings only clears the dirty flags. The 0 passed
 * to the superclass means no observable field is watched.
 */
package ru.bravania.app.feature.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.profile.R;

public class FragmentDialogImagePickerBindingImpl extends FragmentDialogImagePickerBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view is located by resource id into slots 1 to 6, while slot 0 is the root layout.
        sViewsWithIds.put(R.id.dialogTitle, 1);
        sViewsWithIds.put(R.id.photoPicker, 2);
        sViewsWithIds.put(R.id.photoPickerButton, 3);
        sViewsWithIds.put(R.id.galleryPicker, 4);
        sViewsWithIds.put(R.id.galleryPickerTitle, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentDialogImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root layout plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDialogImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags stay non-zero until the next pass, so hasPendingBindings returns true
                // until then.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, so the caller can tell the variable was not taken.
            if (7798787 == variableId) {
                setViewModel((ru.bravania.app.feature.profile.account.AccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ru.bravania.app.feature.profile.account.AccountViewModel ViewModel) {
        // Stores the reference without setting flags or requesting a rebind, since executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass just clears whatever bits were pending, including the 0x2
        // from invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
