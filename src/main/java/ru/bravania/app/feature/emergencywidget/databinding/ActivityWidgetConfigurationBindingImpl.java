/*
 * Binds the widget configuration layout. It looks up nine views once (the root plus eight
 * id-tagged children), hands them to the superclass, and accepts an EmergencyViewModel as its only
 * variable. A rebind cycle runs through a long bit mask: invalidateAll sets a bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings clears it. Storing the view
 * model does not touch the mask, and executeBindings writes nothing to the views, so binding only
 * caches view references.
 */
package ru.bravania.app.feature.emergencywidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravania.app.feature.emergencywidget.BR;
import ru.bravania.app.feature.emergencywidget.EmergencyViewModel;
import ru.bravania.app.feature.emergencywidget.R;

public class ActivityWidgetConfigurationBindingImpl extends ActivityWidgetConfigurationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is reserved for the root,
     * which is why these slots run from 1 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.phoneNumber, 3);
        sViewsWithIds.put(R.id.phoneNumberEdit, 4);
        sViewsWithIds.put(R.id.action_description, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.button_layout, 7);
        sViewsWithIds.put(R.id.add_button, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWidgetConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the length of the array that mapBindings fills: the root in slot 0 plus the
        // eight slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWidgetConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ListView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can attach this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the pending full rebind; hasPendingBindings counts any nonzero
                // value as pending.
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
            setViewModel((EmergencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EmergencyViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass: it ends the pending state set by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
