/*
 * Binds a layout made of a toolbar and seven icon-and-text rows, and holds no data variables. The
 * constructor finds each view by id and passes it to the superclass so callers can reach it as a
 * field, then marks a full rebind. The rebind pass has nothing to write into the views, so it only
 * clears the dirty flag that hasPendingBindings reports.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class FragmentReedInstructionBindingImpl extends FragmentReedInstructionBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so 22 ids plus
        // the root need the 23 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.temp_layout, 2);
        sViewsWithIds.put(R.id.icon_temp, 3);
        sViewsWithIds.put(R.id.desc_temp, 4);
        sViewsWithIds.put(R.id.voltage_layout, 5);
        sViewsWithIds.put(R.id.icon_voltage, 6);
        sViewsWithIds.put(R.id.desc_voltage, 7);
        sViewsWithIds.put(R.id.move_layout, 8);
        sViewsWithIds.put(R.id.icon_move, 9);
        sViewsWithIds.put(R.id.desc_move, 10);
        sViewsWithIds.put(R.id.open_layout, 11);
        sViewsWithIds.put(R.id.icon_open, 12);
        sViewsWithIds.put(R.id.desc_open, 13);
        sViewsWithIds.put(R.id.move_alarm_layout, 14);
        sViewsWithIds.put(R.id.icon_move_alarm, 15);
        sViewsWithIds.put(R.id.desc_move_alarm, 16);
        sViewsWithIds.put(R.id.open_alarm_layout, 17);
        sViewsWithIds.put(R.id.icon_open_alarm, 18);
        sViewsWithIds.put(R.id.desc_open_alarm, 19);
        sViewsWithIds.put(R.id.offline_layout, 20);
        sViewsWithIds.put(R.id.icon_offline, 21);
        sViewsWithIds.put(R.id.desc_disconnect, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReedInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 23-entry array by these slots.
        // The private constructor then hands the entries out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentReedInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and none are registered here. The casts
        // follow the superclass parameter order, not slot order: for example, slot 22
        // (desc_disconnect) comes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root LinearLayout sits in slot 0. Clearing its tag and calling setRootTag ties the
        // root view to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, mapped to "null" below, and it means rebind everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. It is also true before
            // invalidateAll runs, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is handled. Returning false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
