/*
 * Binds one row of the command picker, where a single radio button shows both the CommandItem's
 * name and whether it is selected. setCmd stores the item in mCmd and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock, then pushes
 * the name and the selection into the button. The button comes from binding slot 1 and is handed
 * to the superclass; slot 0 is the root layout.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.widgetconfig.commands.dialog.CommandItem;

public class AdapterWidgetConfigCommandSelectItemBindingImpl extends AdapterWidgetConfigCommandSelectItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AdapterWidgetConfigCommandSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterWidgetConfigCommandSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatRadioButton) bindings[1]);
        this.mDirtyFlags = -1L;
        this.allCommandsButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any bit is still set, meaning an update has been queued but executeBindings
        // has not yet applied it.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only this binding's command variable id is accepted. Other ids return false and leave
        // mCmd unchanged.
        if (7208960 != variableId) {
            return false;
        }
        setCmd((CommandItem) variable);
        return true;
    }

    @Override // ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetConfigCommandSelectItemBinding
    public void setCmd(CommandItem cmd) {
        this.mCmd = cmd;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property listeners are told of the change at once, but the views themselves change only
        // when executeBindings runs.
        notifyPropertyChanged(7208960);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommandItem commandItem = this.mCmd;
        long cmdDirty = dirtyFlags & 3;
        // These defaults apply when mCmd is null, so the button ends up unchecked with no text
        // instead of keeping the previous command's state.
        boolean selected = false;
        String name = null;
        if (cmdDirty != 0 && commandItem != null) {
            name = commandItem.getName();
            selected = commandItem.getSelected();
        }
        if (cmdDirty != 0) {
            // The checked state and the label come from the same snapshot of mCmd, so within one
            // pass they describe the same item.
            CompoundButtonBindingAdapter.setChecked(this.allCommandsButton, selected);
            TextViewBindingAdapter.setText(this.allCommandsButton, name);
        }
    }
}
