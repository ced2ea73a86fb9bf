/*
 * Wires the over-speed dialog to SpeedLimitViewModel. The constructor collects the root and two
 * buttons without ids at slots 0 to 2, plus the picker and title at slots 3 and 4, then requests a
 * rebind. executeBindings later reads the current view model and, if it is not null, makes the
 * picker and both buttons forward their events into it. setViewModel and invalidateAll each set
 * dirty bits under the object's lock.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class FragmentDialogOverspeedBindingImpl extends FragmentDialogOverspeedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the picker and title have ids; the two buttons take slots 1 and 2 from the layout's
        // binding tags, so mapBindings still needs five slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overSpeedPicker, 3);
        sViewsWithIds.put(R.id.overSpeedTitle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentDialogOverspeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogOverspeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 from setViewModel it makes up the
                // 0x3 mask tested in executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setViewModel call that arrives while
            // listeners are being set keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel viewModel = mViewModel;
        // Either bit triggers the work: after setViewModel alone the flags are 0x1, and 0x1 & 0x3
        // is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model no listener is set or removed, so the views keep whatever
            // listeners they had.
            if (viewModel != null) {
                final ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel vm = viewModel;
                this.overSpeedPicker.setOnValueChangedListener((picker, oldVal, newVal) -> vm.onOverSpeedValueChanged(newVal));
                // The second button confirms with dialog type OVERSPEED, while the first only
                // cancels.
                this.mboundView2.setOnClickListener(v -> vm.onDoneClick(ru.bravania.app.feature.device.speedlimit.SpeedDialogType.OVERSPEED));
                this.mboundView1.setOnClickListener(v -> vm.onCancelClick());
            }
        }
    }
}
