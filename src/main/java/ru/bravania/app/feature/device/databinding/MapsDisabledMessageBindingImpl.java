/*
 * Maps a maps_disabled_message view tree into a binding with a dirty mask. The constructor passes
 * the container to the parent and invalidates everything. setViewModel stores the variable, ORs in
 * 0x1, notifies BR.viewModel observers and schedules a rebind; invalidateAll assigns 0x2.
 * setVariable accepts only BR.viewModel. executeBindings takes and clears the mask but sets
 * nothing on the views.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class MapsDisabledMessageBindingImpl extends MapsDisabledMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 matches the LinearLayout cast in the private constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.mapsDisabledContainer, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MapsDisabledMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length: the root and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MapsDisabledMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which the setter never uses, dropping earlier bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after any setViewModel or invalidateAll call that no executeBindings has
            // yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a MapSettingsViewModel makes the cast
        // throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel ViewModel) {
        // Stored before flagging and notifying, so the rebind and observers see the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; no local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setter that runs after this point
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.map.settings.MapSettingsViewModel viewModel = mViewModel;
    }
}
