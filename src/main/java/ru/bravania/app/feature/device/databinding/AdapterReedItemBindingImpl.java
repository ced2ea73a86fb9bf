/*
 * Binds one reed sensor to a row: its name and number, temperature and voltage chips, and four
 * status containers whose visibility follows the sensor's connect and open state and its move and
 * open alarms. setItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes these
 * bits, reads the item, and sets bits 0x4 to 0x2000 in its local copy to record which branch of
 * each condition was taken. Of those local bits only 0x8 is read again: it gates computing the
 * not-alarm-open term. Temperature, voltage and the name text are passed to ReedBindingKt helpers.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public class AdapterReedItemBindingImpl extends AdapterReedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five icons are located by resource id into slots 9 to 13; slots 0 to 8 are found by
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_move, 9);
        sViewsWithIds.put(R.id.icon_open, 10);
        sViewsWithIds.put(R.id.icon_alarm_move, 11);
        sViewsWithIds.put(R.id.icon_alarm_open, 12);
        sViewsWithIds.put(R.id.connection_status_icon, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;

    public AdapterReedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: nine tagged views plus the five icons mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdapterReedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the super constructor's parameter order; for example slot 13
        // becomes connectionStatusIcon and slot 8 statusLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Only views found by tag have their tag cleared; the five icons in slots 9 to 13 get no
        // setTag call.
        this.chipTemperature.setTag(null);
        this.chipVoltage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.flexbox.FlexboxLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrite rather than OR: a pending 0x1 is dropped, but 0x2 alone passes the 0x3
                // test in executeBindings.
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
        // Any other id returns false; another object type under this id fails the cast.
        if (8060939 == variableId) {
            setItem((ru.bravania.app.feature.device.settings.reed.Reed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.device.settings.reed.Reed Item) {
        // Null is accepted; the next pass then treats every condition as false.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8060939);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is observed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setItem during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.reed.Reed item = mItem;
        ru.bravania.app.feature.device.settings.reed.ReedState itemAlarm = null;
        java.lang.String itemName = null;
        ru.bravania.app.feature.device.settings.reed.ReedVoltage itemVoltage = null;
        boolean itemAlarmOpen = false;
        boolean itemStateConnect = false;
        ru.bravania.app.feature.device.settings.reed.ReedState itemState = null;
        boolean itemStateOpen = false;
        int itemNumber = 0;
        ru.bravania.app.feature.device.settings.reed.ReedTemp itemTemp = null;
        boolean itemAlarmMove = false;
        boolean itemStateOpenAndNotAlarmOpen = false;
        int itemAlarmOpenViewVISIBLEViewGONE = 0;
        int itemAlarmMoveViewVISIBLEViewGONE = 0;
        int itemStateConnectViewVISIBLEViewGONE = 0;
        int itemStateConnectViewGONEViewVISIBLE = 0;
        int itemStateOpenAndNotAlarmOpenViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every reference stays null, the booleans false and the number
                // 0. The flexbox and the three frames then end up GONE while statusLayout is
                // VISIBLE.
                if (item != null) {
                    // read item.alarm
                    itemAlarm = item.getAlarm();
                    // read item.name
                    itemName = item.getName();
                    // read item.voltage
                    itemVoltage = item.getVoltage();
                    // read item.state
                    itemState = item.getState();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.temp
                    itemTemp = item.getTemp();
                }
                // A null alarm leaves both alarm booleans false, which hides the move and open
                // alarm frames.
                if (itemAlarm != null) {
                    // read item.alarm.open
                    itemAlarmOpen = itemAlarm.getOpen();
                    // read item.alarm.move
                    itemAlarmMove = itemAlarm.getMove();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAlarmOpen) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAlarmMove) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // A null state likewise leaves connect and open false.
                if (itemState != null) {
                    // read item.state.connect
                    itemStateConnect = itemState.getConnect();
                    // read item.state.open
                    itemStateOpen = itemState.getOpen();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateConnect) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x8 records state.open as true and 0x4 as false; the check below reads 0x8, so
            // this block must run first.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateOpen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.alarm.open ? View.VISIBLE : View.GONE
                itemAlarmOpenViewVISIBLEViewGONE = ((itemAlarmOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.state.connect ? View.GONE : View.VISIBLE
                itemStateConnectViewGONEViewVISIBLE = ((itemStateConnect) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.state.connect ? View.VISIBLE : View.GONE
                itemStateConnectViewVISIBLEViewGONE = ((itemStateConnect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.alarm.move ? View.VISIBLE : View.GONE
                itemAlarmMoveViewVISIBLEViewGONE = ((itemAlarmMove) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only when state.open is true; otherwise the combined flag stays false and the
        // !alarm.open term is never evaluated.
        if ((dirtyFlags & 0x8L) != 0) {
                // read !item.alarm.open
                itemStateOpenAndNotAlarmOpen = !itemAlarmOpen;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read item.state.open && !item.alarm.open
                itemStateOpenAndNotAlarmOpen = ((itemStateOpen) ? (itemStateOpenAndNotAlarmOpen) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateOpenAndNotAlarmOpen) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read item.state.open && !item.alarm.open ? View.VISIBLE : View.GONE
                itemStateOpenAndNotAlarmOpenViewVISIBLEViewGONE = ((itemStateOpenAndNotAlarmOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // temp and voltage reach the helpers as null when the item or those fields are null.
            ru.bravania.app.feature.device.settings.reed.ReedBindingKt.setReedTemperature(this.chipTemperature, itemTemp);
            ru.bravania.app.feature.device.settings.reed.ReedBindingKt.setReedVoltage(this.chipVoltage, itemVoltage);
            this.mboundView2.setVisibility(itemStateConnectViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(itemStateOpenAndNotAlarmOpenViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(itemAlarmMoveViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(itemAlarmOpenViewVISIBLEViewGONE);
            // checkUnreadDesc runs before setReedName on the same view, both using values read in
            // this one pass.
            ru.bravania.app.feature.device.settings.reed.ReedBindingKt.checkUnreadDesc(this.name, itemStateConnect);
            ru.bravania.app.feature.device.settings.reed.ReedBindingKt.setReedName(this.name, itemNumber, itemName);
            // statusLayout takes the inverse of mboundView2's visibility, so for any connect value
            // exactly one of the two is VISIBLE.
            this.statusLayout.setVisibility(itemStateConnectViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.state.open == false
        flag 3 (0x8L): item.state.open == true
        flag 4 (0x10L): item.state.connect ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.state.connect ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.alarm.move ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.alarm.move ? View.VISIBLE : View.GONE
        flag 8 (0x100L): item.state.open && !item.alarm.open ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.state.open && !item.alarm.open ? View.VISIBLE : View.GONE
        flag 10 (0x400L): item.state.connect ? View.GONE : View.VISIBLE
        flag 11 (0x800L): item.state.connect ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): item.alarm.open ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): item.alarm.open ? View.VISIBLE : View.GONE
    flag mapping end*/
}
