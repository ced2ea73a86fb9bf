/*
 * Binds the rate-app dialog layout to a RateAppViewModel and wires the cancel and yes buttons to
 * view model callbacks. The constructor resolves the views through mapBindings and creates two
 * click listeners that route back into _internalCallbackOnClick by source id. It then calls
 * invalidateAll so that the first executeBindings attaches those listeners. The view model is read
 * only when a click happens, so replacing it needs no view state to be rebound. mDirtyFlags,
 * guarded by synchronized(this), records which work is pending.
 */
package ru.bravania.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;
import ru.bravania.app.generated.callback.OnClickListener;

public class FragmentRateAppDialogBindingImpl extends FragmentRateAppDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.deviceOccupiedDesc, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public FragmentRateAppDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ScrollView, 1 and 2 are the tagged buttons, and 3 and 4 are
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRateAppDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because nothing in this layout observes view model state, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Only the three tagged views have their lookup tag cleared; the two id-mapped views were
        // found without one.
        this.cancel.setTag(null);
        this.content.setTag(null);
        this.yesBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of merging, since 0x2 is the only bit
                // executeBindings acts on and it reattaches both listeners.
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
        // 4 is the id of the viewModel variable; any other id stores nothing and returns false.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.inapppopup.rate.RateAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.inapppopup.rate.RateAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only marks a pending rebind; executeBindings has no step keyed to it because
            // the click handlers read mViewModel at the moment they run.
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
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.inapppopup.rate.RateAppViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancel.setOnClickListener(mCallback2);
            this.yesBtn.setOnClickListener(mCallback3);
        }
    }
    // callback impls: 1 is the cancel button, 2 is the yes button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click while no view model is set is ignored in both cases.
            case 1: {
                // localize variables for thread safety
                ru.bravania.app.inapppopup.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDeclineRate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ru.bravania.app.inapppopup.rate.RateAppViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAccept();
                }
                break;
            }
        }
    }
}
