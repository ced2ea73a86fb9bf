/*
 * Binds one alarm item to its row views, showing the time text, the enabled switch, the chosen
 * days when the alarm repeats and the no-repeat label when it doesn't. setItem and invalidateAll
 * record work as bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits
 * and clears them under the same lock, then writes every view whenever bit 0x1 or 0x2 is set. All
 * views are written from one item snapshot, so a null item falls back to default values.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.common.model.ItemAlarmImpl;
import ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt;
import ru.bravania.alarmwidget.configuration.R;

public class ItemAlarmBindingImpl extends ItemAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here get fixed slots 5, 6 and 7 in the bindings array even though no
        // expression binds them; with the 8-slot size passed to mapBindings, slots 0 to 7 are all
        // in range.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editAlarmLayout, 5);
        sViewsWithIds.put(R.id.daysContainer, 6);
        sViewsWithIds.put(R.id.alarmEnabled, 7);
    }
    @NonNull
    private final android.widget.Switch alarmEnabledSwitch;

    /**
     * Starting at all bits set keeps hasPendingBindings true until the first executeBindings; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an 8-entry array; the private constructor below
        // casts each slot to its view type, so the slot numbers must stay in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle; slot 4, the switch, is not passed up and is held in this class
        // instead.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view has its tag reset to null once it has been located.
        this.alarmWidgetItem.setTag(null);
        this.days.setTag(null);
        this.alarmEnabledSwitch = (android.widget.Switch) bindings[4];
        this.alarmEnabledSwitch.setTag(null);
        this.noRepeat.setTag(null);
        this.time.setTag(null);
        // Links the root view back to this binding so it can be found from the view.
        setRootTag(root);
        // Schedules the first bind; without it the views would keep their layout defaults until
        // setItem is called.
        invalidateAll();
    }

    /**
     * invalidateAll() clears and subsequently sets the initial value of all field states.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, which still passes the 0x3 check in
                // executeBindings and forces a full rebind.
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
        // Only variable id 7274497 is accepted; any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails the cast with ClassCastException.
        if (7274497 == variableId) {
            setItem((ItemAlarmImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemAlarmImpl Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing in 0x1 keeps any bit already pending, so a change is never dropped before
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7274497);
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
            // Copying and zeroing under the lock means a setItem that arrives during binding sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemAlarmImpl item = mItem;
        // These defaults apply when item is null: the switch is unchecked, the days are GONE and
        // the no-repeat label is VISIBLE.
        int alarmEnabledDaysDays = 0;
        int noRepeatVisibility = 0;
        java.lang.String itemHoursMinutes = null;
        java.lang.String itemHours = null;
        java.lang.String itemMinutes = null;
        boolean itemRepeat = false;
        boolean itemAlarmEnabled = false;

        // Mask 0x3 covers both the item-changed bit 0x1 and the invalidate-all bit 0x2, so either
        // one rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.hours
                    itemHours = item.getHours();
                    // read item.minutes
                    itemMinutes = item.getMinutes();
                    // read item.alarmEnabled
                    itemAlarmEnabled = item.getAlarmEnabled();
                    // read item.repeat
                    itemRepeat = item.getRepeat();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRepeat) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read item.hours.plus(@string/alarm_widget_hours_minutes_divider)
                    itemHoursMinutes = ((((itemHours)) + (time.getResources().getString(R.string.alarm_widget_hours_minutes_divider))));
                // read item.repeat ? View.GONE : View.VISIBLE
                noRepeatVisibility = ((itemRepeat) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read item.repeat ? View.VISIBLE : View.GONE
                    alarmEnabledDaysDays = ((itemRepeat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (item.hours.plus(@string/alarm_widget_hours_minutes_divider)).plus(item.minutes)
                itemHoursMinutes = (((itemHoursMinutes)) + ((itemMinutes)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item is passed through even when null, so setAlarmEnabledDays must cope with a
            // null item.
            AlarmWidgetBindingKt.setAlarmEnabledDays(this.days, item);
            this.days.setVisibility(alarmEnabledDaysDays);
            // setChecked and setText only touch the view when the value differs from what it
            // already shows, which avoids firing extra change listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmEnabledSwitch, itemAlarmEnabled);
            this.noRepeat.setVisibility(noRepeatVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemHoursMinutes);
        }
    }
}
