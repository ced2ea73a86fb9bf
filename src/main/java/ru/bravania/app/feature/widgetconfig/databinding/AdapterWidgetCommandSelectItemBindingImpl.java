/*
 * Binds one command-list row, where the ItemCommand held in mItem supplies the text of the row's
 * name view. Two dirty bits drive it: setItem sets bit 1 and invalidateAll sets bit 2.
 * executeBindings copies and clears them under the object's lock and rewrites the text only when
 * either bit was set. setVariable is the generic entry point and forwards to setItem when given
 * this binding's variable id.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand;

public class AdapterWidgetCommandSelectItemBindingImpl extends AdapterWidgetCommandSelectItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private final AppCompatTextView nameText;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super call passes zero of them, so field
        // changes never trigger a rebind here.
        return false;
    }

    public AdapterWidgetCommandSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterWidgetCommandSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bit 1; that loses nothing, because
            // executeBindings masks with 3 and bit 2 alone still rebinds the item.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (7208961 != variableId) {
            // Any other variable id is reported as unhandled with false, and mItem is left as it
            // was.
            return false;
        }
        setItem((ItemCommand) variable);
        return true;
    }

    @Override // ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetCommandSelectItemBinding
    public void setItem(ItemCommand item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7208961);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A setItem that runs during this
            // pass sets its bit again after the clear and requests another rebind, so its update
            // is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemCommand itemCommand = this.mItem;
        long itemDirty = 3 & dirtyFlags;
        String cmdName = null;
        // Example: after setItem alone the flags are 1, and 3 & 1 = 1, so the text is rebound. A
        // null item leaves cmdName null, and the text view is set to null.
        if (itemDirty != 0 && itemCommand != null) {
            cmdName = itemCommand.getCmdName();
        }
        if (itemDirty != 0) {
            TextViewBindingAdapter.setText(this.nameText, cmdName);
        }
    }
}
