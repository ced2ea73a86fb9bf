/*
 * Binds one ItemTelemetry to a row with an image view and a text view, both filled through the
 * TelemetryBindingKt helpers. setItem stores the item, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the flags under the object lock, then applies the item to
 * both views. invalidateAll uses a separate bit, so a full refresh runs even when the item has not
 * changed.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class AdapterControlGeneralItemBindingImpl extends AdapterControlGeneralItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view here is looked up by id, so all three bound views come from the binding slots: 0
        // is the root, 1 the image and 2 the text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AdapterControlGeneralItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped here, and the private constructor below relies on that order when
        // it casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterControlGeneralItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indicatorImage.setTag(null);
        this.indicatorValue.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, so the first binding pass never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them, so a pending 0x1 is dropped. The
                // item is still applied, because the 0x3 mask in executeBindings also covers 0x2.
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
        // Only BR.item is accepted; any other id returns false and nothing is stored. A variable
        // that is not an ItemTelemetry throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((ru.bravania.app.feature.device.control.item.ItemTelemetry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ru.bravania.app.feature.device.control.item.ItemTelemetry Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set inside the same lock that executeBindings uses to read and clear the
            // flags, so the change is not lost if a pass is running at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together under the lock, so a setter that runs
            // after this point marks bits for the next pass.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.control.item.ItemTelemetry item = mItem;
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the views
        // bind. After invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips both helpers, so the icon and text from the previous item stay on
            // screen.
            if (item != null) {
                ru.bravania.app.feature.device.control.binding.TelemetryBindingKt.setIcon(this.indicatorImage, item);
                ru.bravania.app.feature.device.control.binding.TelemetryBindingKt.setTelemetryText(this.indicatorValue, item);
            }
        }
    }
}
