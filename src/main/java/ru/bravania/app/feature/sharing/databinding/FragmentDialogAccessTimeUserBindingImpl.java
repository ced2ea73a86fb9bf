/*
 * Binds the user access time dialog. The view model's access time LiveData supplies the list that
 * SharingBindingKt.setRecyclerViewNews gives to the RecyclerView. setViewModel and changes of that
 * LiveData set dirty bits and ask for a pass. executeBindings takes the bits and zeroes them under
 * the instance lock, registers the model's current LiveData as field 0 and pushes its value. Bit
 * 0x1 belongs to the LiveData, 0x2 to the view model and 0x4 to a full rebind.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.BR;
import ru.bravania.app.feature.sharing.R;

/**
 * Binds fragment_dialog_access_time_user.xml
 */
public class FragmentDialogAccessTimeUserBindingImpl extends FragmentDialogAccessTimeUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1, 3 and 4 go to title, cancel and accept. The RecyclerView takes slot 2 without
        // an entry here.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.accept, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentDialogAccessTimeUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root first, then the four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAccessTimeUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed field, the interval LiveData, which is registered at each pass as
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is clear of the LiveData bit 0x1 and the model bit 0x2, so a full rebind
                // stays distinct from both.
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
        // Only BR.viewModel is taken, and other ids return false. A value of the wrong type under
        // that id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the new model; the OR leaves other pending bits in place.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of BR.viewModel are told before the pass is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification for all properties counts. For field 0, the LiveData, it sets 1L <<
        // 0 = 0x1.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so one pass reads one model, even if setViewModel runs during it.
        final ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.sharing.ItemAccessTimeInterval>> live0 = null;
        java.util.List<ru.bravania.app.feature.sharing.ItemAccessTimeInterval> value0 = null;
        if (viewModel != null) {
            // read viewModel.getAccessTimeItems()
            live0 = viewModel.getAccessTimeItems();
        }
        // Runs before the flag test on each pass, keeping the observed LiveData in step with the
        // current model. A null model passes null here.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            // value0 remains null with no model or no value yet, and that null is handed to the
            // setter.
            value0 = live0.getValue();
        }
        // 0x7 joins all three bits, so a list change, a new model or a full rebind each rebinds
        // the list. For example, flags of 0x1 give 0x1 & 0x7 = 0x1, which triggers the push.
        if ((dirtyFlags & 0x7L) != 0) {
            ru.bravania.app.feature.sharing.SharingBindingKt.setRecyclerViewNews(this.recyclerView, value0);
        }
    }
}
