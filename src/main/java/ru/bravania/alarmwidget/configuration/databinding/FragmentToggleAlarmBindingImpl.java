/*
 * Binds the alarm-list screen to AlarmWidgetFeatureViewModel. It observes the loadMethodData and
 * alarms LiveData, fills the RecyclerView with the list and shows an empty-list text when the list
 * is empty. The add fab is shown only when the load method is not XML_SETTINGS and fewer than
 * three alarms exist. Changes set bits in mDirtyFlags, which executeBindings snapshots to decide
 * what to reread. The single fab click listener is created in the constructor, attached on
 * invalidate-all passes, and calls onAddAlarmClick on whatever view model is current.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentToggleAlarmBindingImpl extends FragmentToggleAlarmBinding implements ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no view is looked up by id alone; all four bindings slots, 0 to 3, are views
        // whose tags are cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public FragmentToggleAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentToggleAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots are observed: 0 for loadMethodData and 1 for alarms, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.alarms.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ru.bravania.alarmwidget.configuration.generated.callback.OnClickListener(this, 1);
        // mCallback6 is built before this so the invalidate-all pass can attach it. Its source id
        // 1 is not checked, because _internalCallbackOnClick has a single path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, and it is the only bit that
                // attaches the fab listener.
                mDirtyFlags = 0x8L;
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
            // 0x4 reruns every value block for the new view model. The fab listener is not
            // reattached, since it reads mViewModel on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7274498);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those used with updateLiveDataRegistration in executeBindings: 0
        // is the load method and 1 is the alarm list.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadMethodData((androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod>) object, fieldId);
            case 1 :
                return onChangeViewModelAlarms((androidx.lifecycle.LiveData<java.util.List<ru.bravania.alarmwidget.common.model.ItemAlarmImpl>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadMethodData(androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod> ViewModelLoadMethodData, int fieldId) {
        // Sets 0x1 only for a whole-value change (fieldId 0); returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlarms(androidx.lifecycle.LiveData<java.util.List<ru.bravania.alarmwidget.common.model.ItemAlarmImpl>> ViewModelAlarms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so changes during the pass set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<ru.bravania.alarmwidget.common.model.ItemAlarmImpl> viewModelAlarmsGetValue = null;
        boolean viewModelAlarmsGetValueIsEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.alarmwidget.common.model.ItemAlarmImpl>> viewModelAlarms = null;
        ru.bravania.alarmwidget.common.AlarmLoadMethod viewModelLoadMethodDataGetValue = null;
        int viewModelAlarmsGetValueIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelAlarmsGetValueJavaLangObjectNull = false;
        boolean viewModelAlarmsSizeInt3 = false;
        int viewModelAlarmsSizeInt3ViewGONEViewVISIBLE = 0;
        int viewModelLoadMethodDataXmlSettingsViewGONEViewModelAlarmsSizeInt3ViewGONEViewVISIBLE = 0;
        boolean viewModelLoadMethodDataXmlSettings = false;
        ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.alarmwidget.common.AlarmLoadMethod> viewModelLoadMethodData = null;

        // 0xf means any dirty bit rereads loadMethodData, because fab visibility depends on it and
        // is rewritten on every pass that has a dirty bit.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadMethodData
                        viewModelLoadMethodData = viewModel.getLoadMethodData();
                    }
                    updateLiveDataRegistration(0, viewModelLoadMethodData);


                    // With no view model or value, the load method stays null and counts as not
                    // XML_SETTINGS.
                    if (viewModelLoadMethodData != null) {
                        // read viewModel.loadMethodData.getValue()
                        viewModelLoadMethodDataGetValue = viewModelLoadMethodData.getValue();
                    }


                    // read (viewModel.loadMethodData.getValue()) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS)
                    viewModelLoadMethodDataXmlSettings = (viewModelLoadMethodDataGetValue) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS);
                if((dirtyFlags & 0xfL) != 0) {
                    if(viewModelLoadMethodDataXmlSettings) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            // 0x40 marks the not-XML_SETTINGS branch, and the alarm-count block
                            // below runs only when it is set.
                            dirtyFlags |= 0x40L;
                    }
                }
            // 0xe leaves out the loadMethodData bit, so a change to the load method alone does not
            // reread the list or touch the RecyclerView and the empty text.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarms
                        viewModelAlarms = viewModel.getAlarms();
                    }
                    updateLiveDataRegistration(1, viewModelAlarms);


                    // A null list is treated as not empty, so the empty text stays GONE until a
                    // list is posted. Example: an empty list shows it, and a list of two hides it.
                    if (viewModelAlarms != null) {
                        // read viewModel.alarms.getValue()
                        viewModelAlarmsGetValue = viewModelAlarms.getValue();
                    }


                    // read viewModel.alarms.getValue() == null
                    viewModelAlarmsGetValueJavaLangObjectNull = (viewModelAlarmsGetValue) == (null);
                    // read viewModel.alarms.getValue() == null ? false : viewModel.alarms.getValue().isEmpty()
                    viewModelAlarmsGetValueIsEmpty = (viewModelAlarmsGetValueJavaLangObjectNull)?(false):(viewModelAlarmsGetValue.isEmpty());
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAlarmsGetValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.alarms.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelAlarmsGetValueIsEmptyViewVISIBLEViewGONE = ((viewModelAlarmsGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the add button is hidden once three alarms exist
        if ((dirtyFlags & 0x40L) != 0) {

                // alarms is read again here because this block can run when only loadMethodData
                // changed. In that case the 0xe block above was skipped and the list locals are
                // still null.
                if (viewModel != null) {
                    // read viewModel.alarms
                    viewModelAlarms = viewModel.getAlarms();
                }
                updateLiveDataRegistration(1, viewModelAlarms);


                // A null list counts as size 0. Example: two alarms give false and the fab
                // VISIBLE; three or more give true and the fab GONE.
                if (viewModelAlarms != null) {
                    // read viewModel.alarms.getValue()
                    viewModelAlarmsGetValue = viewModelAlarms.getValue();
                }


                // read viewModel.alarms.getValue().size() >= 3
                viewModelAlarmsSizeInt3 = ((viewModelAlarmsGetValue != null) ? (viewModelAlarmsGetValue.size()) : (0)) >= 3;
            if((dirtyFlags & 0x40L) != 0) {
                if(viewModelAlarmsSizeInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.alarms.getValue().size() >= 3 ? View.GONE : View.VISIBLE
                viewModelAlarmsSizeInt3ViewGONEViewVISIBLE = ((viewModelAlarmsSizeInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // XML_SETTINGS comes first. When it holds, the count is not computed and the fab is GONE
        // whatever the number of alarms.
        if ((dirtyFlags & 0xfL) != 0) {

                // read (viewModel.loadMethodData.getValue()) == (ru.bravania.alarmwidget.common.AlarmLoadMethod.XML_SETTINGS) ? View.GONE : (viewModel.alarms.getValue().size() >= 3 ? View.GONE : View.VISIBLE)
                viewModelLoadMethodDataXmlSettingsViewGONEViewModelAlarmsSizeInt3ViewGONEViewVISIBLE = ((viewModelLoadMethodDataXmlSettings) ? (android.view.View.GONE) : (viewModelAlarmsSizeInt3ViewGONEViewVISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setData gets the list as it is, which is null when there is no view model or no
            // value yet.
            ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt.setData(this.alarms, viewModelAlarmsGetValue);
            this.mboundView1.setVisibility(viewModelAlarmsGetValueIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.fab.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // This is written on every pass with a dirty bit, because each such pass recomputes
            // the combined load-method and count result.
            this.fab.setVisibility(viewModelLoadMethodDataXmlSettingsViewGONEViewModelAlarmsSizeInt3ViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel viewModel = mViewModel;


        // mViewModel is read into a local once, so the check and the call agree; a click with no
        // view model is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // callback 1
            viewModel.onAddAlarmClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadMethodData
        flag 1 (0x2L): viewModel.alarms
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
