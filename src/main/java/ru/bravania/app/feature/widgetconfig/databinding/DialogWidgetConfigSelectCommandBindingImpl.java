/*
 * Binds the command-selection dialog to a WidgetSettingsViewModel. The dialog's two buttons
 * forward clicks to the view model's cancelCmdSelect and confirmCmdSelect. Each button gets an
 * OnClickListener built with a source id, 1 for cancel and 2 for accept, and that listener routes
 * back to _internalCallbackOnClick. The listeners are attached only on a full refresh (dirty bit
 * 2) and read mViewModel at click time, so a later view model takes effect without reattaching
 * them.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravania.app.feature.widgetconfig.R;
import ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public class DialogWidgetConfigSelectCommandBindingImpl extends DialogWidgetConfigSelectCommandBinding implements OnClickListener.Listener {
    private final View.OnClickListener acceptClickListener;
    private final View.OnClickListener cancelClickListener;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Views with these ids fill binding slots 3, 4 and 5. Slots 0 to 2 are the root and the
        // two buttons, which is why mapBindings is asked for six entries.
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.commands, 4);
        sViewsWithIds.put(R.id.dialogButtons, 5);
    }

    public DialogWidgetConfigSelectCommandBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogWidgetConfigSelectCommandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatButton) bindings[1], (RecyclerView) bindings[4], (LinearLayout) bindings[5], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.acceptButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The numbers given to these listeners are the source ids tested in
        // _internalCallbackOnClick. Changing one without the other breaks the routing.
        this.cancelClickListener = new OnClickListener(this, 1);
        this.acceptClickListener = new OnClickListener(this, 2);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (7208963 != variableId) {
            return false;
        }
        setViewModel((WidgetSettingsViewModel) variable);
        return true;
    }

    @Override // ru.bravania.app.feature.widgetconfig.databinding.DialogWidgetConfigSelectCommandBinding
    public void setViewModel(WidgetSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7208963);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WidgetSettingsViewModel widgetSettingsViewModel = this.mViewModel;
        // Bit 1 from setViewModel alone never reaches this branch. The view model is not read
        // here, because each click looks it up when it happens.
        if ((dirtyFlags & 2) != 0) {
            this.acceptButton.setOnClickListener(this.acceptClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
    }

    @Override // ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull = false;
        // Source ids other than 1 and 2 fall through and do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                WidgetSettingsViewModel widgetSettingsViewModel = this.mViewModel;
                // A click before any view model is set, or after it was set to null, is ignored
                // rather than throwing.
                if (widgetSettingsViewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    widgetSettingsViewModel.confirmCmdSelect();
                    return;
                }
                return;
            }
            return;
        }
        // Source id 1 is the cancel listener, and it gets the same null check as accept.
        WidgetSettingsViewModel cancelViewModel = this.mViewModel;
        if (cancelViewModel != null) {
            viewModelNotNull = true;
        }
        if (viewModelNotNull) {
            cancelViewModel.cancelCmdSelect();
        }
    }
}
