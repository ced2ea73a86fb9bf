/*
 * Connects the edit-alarm screen to an AlarmWidgetFeatureViewModel. Four of its LiveData
 * (add-button flag, delete-button flag, current alarm and load method) are observed, and changes
 * to them or to the view model set bits in mDirtyFlags. executeBindings snapshots those bits,
 * rereads only the matching values and updates button visibility, the pickers, the day list, the
 * repeat checkbox and the repeat description. Picker and click events come back through
 * _internalCallbackOnValueChange and _internalCallbackOnClick, which pick a view-model method by
 * source id. The listener objects are built in the constructor before invalidateAll and are
 * attached only on an invalidate-all pass.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.configuration.R;

public class FragmentEditAlarmBindingImpl extends FragmentEditAlarmBinding implements ru.bravania.alarmwidget.configuration.generated.callback.OnValueChangeListener.Listener, ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views carry no expression, so they are found by id at indexes 10 to 13;
        // indexes 0 to 9 are the views whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.pickerLayout, 10);
        sViewsWithIds.put(R.id.accessMinutesDivider, 11);
        sViewsWithIds.put(R.id.daysContainer, 12);
        sViewsWithIds.put(R.id.button_container, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView4;
    // listeners
    private final android.widget.NumberPicker.OnValueChangeListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.widget.NumberPicker.OnValueChangeListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentEditAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array size, one slot for each index from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEditAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots observed, matching the localFieldId cases 0 to 3 in
        // onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.NumberPicker) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.NumberPicker) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        this.accessHoursPicker.setTag(null);
        this.accessMinutesPicker.setTag(null);
        this.addAlarm.setTag(null);
        this.days.setTag(null);
        this.deleteAlarm.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.repeatDescription.setTag(null);
        this.repeatLayout.setTag(null);
        this.saveAlarm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ru.bravania.alarmwidget.configuration.generated.callback.OnValueChangeListener(this, 2);
        // The second argument of each callback is the source id it hands back, so it must match
        // the case labels in the _internalCallback methods: 1 hours, 2 minutes, 3 repeat row, 4
        // add, 5 save.
        mCallback5 = new ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener(this, 5);
        mCallback1 = new ru.bravania.alarmwidget.configuration.generated.callback.OnValueChangeListener(this, 1);
        mCallback4 = new ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener(this, 4);
        mCallback3 = new ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener(this, 3);
        // The listeners must exist before this call, because the invalidate-all pass it schedules
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests, so this reruns all reads;
                // it is also the only bit that attaches the listeners.
                mDirtyFlags = 0x20L;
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
        // Only the viewModel variable id is handled; other ids return false and nothing changes.
        if (7274498 == variableId) {
            setViewModel((ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every value block mask includes 0x10, so a new view model rereads all four LiveData
            // and moves the observers to them. Listeners are not reattached, since they read
            // mViewModel each time an event fires.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7274498);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Each case casts to the LiveData type registered in that slot, so the two must stay in
        // step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOnShowAddButton((ru.bravania.lib.std.mvvm.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOnShowDeleteButton((ru.bravania.lib.std.mvvm.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentAlarm((androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.model.ItemAlarmImpl>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadMethodData((androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOnShowAddButton(ru.bravania.lib.std.mvvm.SingleLiveEvent<java.lang.Boolean> ViewModelOnShowAddButton, int fieldId) {
        // fieldId 0 is a change of the whole LiveData value. Only then is bit 0x1 set, and true is
        // returned so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnShowDeleteButton(ru.bravania.lib.std.mvvm.SingleLiveEvent<java.lang.Boolean> ViewModelOnShowDeleteButton, int fieldId) {
        // Same rule, setting 0x2 for the delete-button flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentAlarm(androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.model.ItemAlarmImpl> ViewModelCurrentAlarm, int fieldId) {
        // Same rule, setting 0x4 for the current alarm.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMethodData(androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod> ViewModelLoadMethodData, int fieldId) {
        // Same rule, setting 0x8 for the load method.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock. Changes that arrive during the
            // pass set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<ru.bravania.alarmwidget.common.model.ItemDay> viewModelCurrentAlarmDays = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOnShowAddButton = null;
        java.lang.Boolean viewModelOnShowAddButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowAddButtonGetValue = false;
        int viewModelLoadMethodDataXmlSettingsViewGONEViewVISIBLE = 0;
        java.lang.String repeatDescriptionAndroidStringAlarmWidgetWeekdaysDescSettingsRepeatDescriptionAndroidStringAlarmWidgetWeekdaysDescXmlSettings = null;
        ru.bravania.alarmwidget.common.AlarmLoadMethod viewModelLoadMethodDataGetValue = null;
        int viewModelOnShowDeleteButtonGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelLoadMethodDataXmlSettings = false;
        ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.model.ItemAlarmImpl> viewModelCurrentAlarm = null;
        ru.bravania.alarmwidget.common.model.ItemAlarmImpl viewModelCurrentAlarmGetValue = null;
        int addAlarmAndroidViewVISIBLEAndroidViewGONE = 0;
        int saveAlarmAndroidViewVISIBLEAndroidViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOnShowDeleteButton = null;
        java.lang.Boolean viewModelOnShowDeleteButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowDeleteButtonGetValue = false;
        boolean viewModelCurrentAlarmGetValueRepeat = false;
        androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod> viewModelLoadMethodData = null;

        // 0x3f covers all six input bits. Each inner block then tests its own LiveData bit
        // together with the view-model and invalidate-all bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onShowAddButton
                        viewModelOnShowAddButton = viewModel.getOnShowAddButton();
                    }
                    // This is called even when the LiveData is null, so slot 0 always follows the
                    // current view model; changes in this slot reach
                    // onChangeViewModelOnShowAddButton.
                    updateLiveDataRegistration(0, viewModelOnShowAddButton);


                    // If there is no LiveData or no value, the Boolean stays null and safeUnbox
                    // turns it into false, so by default add is hidden and save is shown.
                    if (viewModelOnShowAddButton != null) {
                        // read viewModel.onShowAddButton.getValue()
                        viewModelOnShowAddButtonGetValue = viewModelOnShowAddButton.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onShowAddButton.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowAddButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnShowAddButtonGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowAddButtonGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onShowAddButton.getValue()) ? View.VISIBLE : View.GONE
                    addAlarmAndroidViewVISIBLEAndroidViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowAddButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onShowAddButton.getValue()) ? View.GONE : View.VISIBLE
                    saveAlarmAndroidViewVISIBLEAndroidViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowAddButtonGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onShowDeleteButton
                        viewModelOnShowDeleteButton = viewModel.getOnShowDeleteButton();
                    }
                    updateLiveDataRegistration(1, viewModelOnShowDeleteButton);


                    // A missing flag unboxes to false, so deleteAlarm stays GONE unless the value
                    // is true.
                    if (viewModelOnShowDeleteButton != null) {
                        // read viewModel.onShowDeleteButton.getValue()
                        viewModelOnShowDeleteButtonGetValue = viewModelOnShowDeleteButton.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onShowDeleteButton.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowDeleteButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnShowDeleteButtonGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowDeleteButtonGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.onShowDeleteButton.getValue()) ? View.VISIBLE : View.GONE
                    viewModelOnShowDeleteButtonGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOnShowDeleteButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentAlarm
                        viewModelCurrentAlarm = viewModel.getCurrentAlarm();
                    }
                    updateLiveDataRegistration(2, viewModelCurrentAlarm);


                // With no view model or no current alarm, the picker setters receive null, repeat
                // stays false and days stays null.
                if (viewModelCurrentAlarm != null) {
                    // read viewModel.currentAlarm.getValue()
                    viewModelCurrentAlarmGetValue = viewModelCurrentAlarm.getValue();
                }

                if (viewModelCurrentAlarmGetValue != null) {
                    // read viewModel.currentAlarm.getValue().repeat
                    viewModelCurrentAlarmGetValueRepeat = viewModelCurrentAlarmGetValue.getRepeat();
                    // read viewModel.currentAlarm.getValue().days
                    viewModelCurrentAlarmDays = viewModelCurrentAlarmGetValue.getDays();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMethodData
                        viewModelLoadMethodData = viewModel.getLoadMethodData();
                    }
                    updateLiveDataRegistration(3, viewModelLoadMethodData);


                    // Without a view model or a value the load method stays null, and the
                    // reference comparison below then treats it as not XML_SETTINGS.
                    if (viewModelLoadMethodData != null) {
                        // read viewModel.loadMethodData.getValue()
                        viewModelLoadMethodDataGetValue = viewModelLoadMethodData.getValue();
                    }


                    // read (viewModel.loadMethodData.getValue()) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS)
                    viewModelLoadMethodDataXmlSettings = (viewModelLoadMethodDataGetValue) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelLoadMethodDataXmlSettings) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewModel.loadMethodData.getValue()) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS) ? View.GONE : View.VISIBLE
                    viewModelLoadMethodDataXmlSettingsViewGONEViewVISIBLE = ((viewModelLoadMethodDataXmlSettings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // The description follows the same test: the xml-settings text for XML_SETTINGS
                // and the settings text otherwise, both read from repeatDescription's resources.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelLoadMethodDataXmlSettings) {
                        // read @string/alarm_widget_weekdays_desc_xml_settings
                        repeatDescriptionAndroidStringAlarmWidgetWeekdaysDescSettingsRepeatDescriptionAndroidStringAlarmWidgetWeekdaysDescXmlSettings = repeatDescription.getResources().getString(R.string.alarm_widget_weekdays_desc_xml_settings);
                    }
                    else {
                        // read @string/alarm_widget_weekdays_desc_settings
                        repeatDescriptionAndroidStringAlarmWidgetWeekdaysDescSettingsRepeatDescriptionAndroidStringAlarmWidgetWeekdaysDescXmlSettings = repeatDescription.getResources().getString(R.string.alarm_widget_weekdays_desc_settings);
                    }
                }
            }
        }
        // The view writes use the same masks as the reads above, so a view is only touched when
        // the values it shows were recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatDescription, repeatDescriptionAndroidStringAlarmWidgetWeekdaysDescSettingsRepeatDescriptionAndroidStringAlarmWidgetWeekdaysDescXmlSettings);
            // Example: XML_SETTINGS hides repeatLayout, and any other value, null included, shows
            // it.
            this.repeatLayout.setVisibility(viewModelLoadMethodDataXmlSettingsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Both pickers get the whole alarm item, or null, and not a single number.
            ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt.setPickerHours(this.accessHoursPicker, viewModelCurrentAlarmGetValue);
            ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt.setPickerMinutes(this.accessMinutesPicker, viewModelCurrentAlarmGetValue);
            ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt.setData(this.days, viewModelCurrentAlarmDays);
            // The checkbox only receives the repeat state here; taps on the repeat row reach
            // onRepeatCheckboxClick through mCallback3.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelCurrentAlarmGetValueRepeat);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // With a null inverse listener, picker changes reach the view model only through
            // mCallback1 and mCallback2, not through two-way binding.
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.accessHoursPicker, (android.widget.NumberPicker.OnValueChangeListener)mCallback1, (androidx.databinding.InverseBindingListener) null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.accessMinutesPicker, (android.widget.NumberPicker.OnValueChangeListener)mCallback2, (androidx.databinding.InverseBindingListener) null);
            this.addAlarm.setOnClickListener(mCallback4);
            this.repeatLayout.setOnClickListener(mCallback3);
            this.saveAlarm.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: a true flag gives addAlarm VISIBLE and saveAlarm GONE; false or null gives
            // the reverse.
            this.addAlarm.setVisibility(addAlarmAndroidViewVISIBLEAndroidViewGONE);
            this.saveAlarm.setVisibility(saveAlarmAndroidViewVISIBLEAndroidViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.deleteAlarm.setVisibility(viewModelOnShowDeleteButtonGetValueViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnValueChange(int sourceId , android.widget.NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        // callbackArg_2 is the third listener argument, which for
        // NumberPicker.OnValueChangeListener is the new value; the picker and the old value are
        // not used.
        switch(sourceId) {
            // Source id 2 is the minutes picker, mCallback2.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;


                // mViewModel is read once into a local, so the null check and the call use the
                // same reference even if setViewModel runs meanwhile; with no view model the event
                // is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callback 2
                    viewModel.onMinutesChange(callbackArg_2);
                }
                break;
            }
            // Source id 1 is the hours picker, mCallback1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callback 1
                    viewModel.onHoursChange(callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 3, 4 and 5 are the repeat row, the add button and the save button; an id with
        // no case does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callback 5
                    viewModel.onSaveClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callback 3
                    viewModel.onRepeatCheckboxClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callback 4
                    viewModel.addAlarm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.onShowAddButton
        flag 1 (0x2L): viewModel.onShowDeleteButton
        flag 2 (0x4L): viewModel.currentAlarm
        flag 3 (0x8L): viewModel.loadMethodData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
