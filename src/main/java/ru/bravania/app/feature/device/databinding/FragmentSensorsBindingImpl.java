/*
 * Binds a scrolling settings layout to a view model that exposes three LiveData sensor items
 * (shock, weak shock and tilt), each shown as a seek bar plus two text views. setViewModel and the
 * LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots those bits, re-reads only the affected sensors, and pushes max, progress and texts
 * into the views. Seek bar drags travel the other way, through three small listener classes that
 * forward onProgressChanged to the matching view-model method. Until a view model is set, each
 * seek bar is bound with max 0 and progress 0.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class FragmentSensorsBindingImpl extends FragmentSensorsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 22 are views reached only by id. Slots 1 to 9 hold the seek bars and value
        // texts that executeBindings writes to, and they are found without this map.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.weakShockLayout, 11);
        sViewsWithIds.put(R.id.weakShockIcon, 12);
        sViewsWithIds.put(R.id.weakShockFrom, 13);
        sViewsWithIds.put(R.id.weakShockTitle, 14);
        sViewsWithIds.put(R.id.shockSensLayout, 15);
        sViewsWithIds.put(R.id.shockSensIcon, 16);
        sViewsWithIds.put(R.id.shockSensFrom, 17);
        sViewsWithIds.put(R.id.shockSensTitle, 18);
        sViewsWithIds.put(R.id.tiltSensorLayout, 19);
        sViewsWithIds.put(R.id.tiltSensorIcon, 20);
        sViewsWithIds.put(R.id.tiltSensorFrom, 21);
        sViewsWithIds.put(R.id.tiltSensorTitle, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners, created lazily in executeBindings
    @Nullable
    private OnProgressChangedImpl2 mTiltSensorListener;
    @Nullable
    private OnProgressChangedImpl1 mWeakSensorListener;
    @Nullable
    private OnProgressChangedImpl mShockSensorListener;

    public FragmentSensorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus 22 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSensorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange:
        // 0 for shock, 1 for weak, 2 for tilt.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags on the nine views that executeBindings writes to, once they have
        // been located.
        this.shockSensSeekBar.setTag(null);
        this.shockSensTo.setTag(null);
        this.shockSensValue.setTag(null);
        this.tiltSensorSeekBar.setTag(null);
        this.tiltSensorTo.setTag(null);
        this.tiltSensorValue.setTag(null);
        this.weakShockSeekBar.setTag(null);
        this.weakShockTo.setTag(null);
        this.weakShockValue.setTag(null);
        setRootTag(root);
        // The first pass binds every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the rebind-all bit. It is inside every mask that executeBindings tests
                // (0x19, 0x1a, 0x1c, 0x18), so all blocks run.
                mDirtyFlags = 0x10L;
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
        // Returns false for any other id, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 8060960: the viewModel variable id
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also inside every mask, so a new view model re-reads all three LiveData
            // objects, re-registers their observers and rebuilds the listeners.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding first, then schedules executeBindings rather than
        // running it inline.
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case handles one
        // sensor's LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShockSensor((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor>) object, fieldId);
            case 1 :
                return onChangeViewModelWeakSensor((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor>) object, fieldId);
            case 2 :
                return onChangeViewModelTiltSensor((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShockSensor(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> ViewModelShockSensor, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id returns false and triggers no
        // rebind. Returning true after setting 0x1 makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeakSensor(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> ViewModelWeakSensor, int fieldId) {
        // Same as the shock case, but with bit 0x2, which among the per-sensor masks only 0x1a
        // tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTiltSensor(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> ViewModelTiltSensor, int fieldId) {
        // Same again, with bit 0x4, tested only by the 0x1c mask among the per-sensor masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives mid-pass sets fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel viewModel = mViewModel;
        // These defaults survive when the view model or a LiveData value is null. The seek bars
        // then get max 0 and progress 0, and the text adapters receive null.
        OnProgressChangedImpl2 viewModelTiltSensorListener = null;
        int viewModelShockSensorValue = 0;
        OnProgressChangedImpl viewModelShockSensorListener = null;
        ru.bravania.app.feature.device.settings.sensors.ItemSensor viewModelWeakSensorGetValue = null;
        int viewModelTiltSensorMax1 = 0;
        ru.bravania.app.feature.device.settings.sensors.ItemSensor viewModelShockSensorGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> viewModelShockSensor = null;
        OnProgressChangedImpl1 viewModelWeakSensorListener = null;
        int viewModelTiltSensorValue1 = 0;
        int viewModelWeakSensorMax1 = 0;
        int viewModelShockSensorMax = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> viewModelWeakSensor = null;
        ru.bravania.app.feature.device.settings.sensors.ItemSensor viewModelTiltSensorGetValue = null;
        int viewModelWeakSensorValue = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.sensors.ItemSensor> viewModelTiltSensor = null;

        // 0x1f covers all five bits, so any dirty bit enters this reading phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: the shock LiveData posts a new item, leaving dirtyFlags at 0x1. 0x19 & 0x1
            // is nonzero, but 0x1a, 0x1c and 0x18 give zero, so only the shock views update and
            // the listeners stay as they are.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shockSensor
                        viewModelShockSensor = viewModel.getShockSensor();
                    }
                // Points slot 0 at the current LiveData and drops the observer on any previous
                // one. Passing null leaves the slot unregistered.
                updateLiveDataRegistration(0, viewModelShockSensor);


                if (viewModelShockSensor != null) {
                    // read viewModel.shockSensor.value
                    viewModelShockSensorGetValue = viewModelShockSensor.getValue();
                }


                if (viewModelShockSensorGetValue != null) {
                    // read viewModel.shockSensor.value.value
                    viewModelShockSensorValue = viewModelShockSensorGetValue.getValue();
                    // read viewModel.shockSensor.value.max
                    viewModelShockSensorMax = viewModelShockSensorGetValue.getMax();
                }
            }
            // Weak sensor: runs for bit 0x2, a new view model (0x8) or rebind-all (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.weakSensor
                        viewModelWeakSensor = viewModel.getWeakSensor();
                    }
                updateLiveDataRegistration(1, viewModelWeakSensor);


                if (viewModelWeakSensor != null) {
                    // read viewModel.weakSensor.value
                    viewModelWeakSensorGetValue = viewModelWeakSensor.getValue();
                }


                if (viewModelWeakSensorGetValue != null) {
                    // read viewModel.weakSensor.value.max
                    viewModelWeakSensorMax1 = viewModelWeakSensorGetValue.getMax();
                    // read viewModel.weakSensor.value.value
                    viewModelWeakSensorValue = viewModelWeakSensorGetValue.getValue();
                }
            }
            // Tilt sensor: runs for bit 0x4, 0x8 or 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tiltSensor
                        viewModelTiltSensor = viewModel.getTiltSensor();
                    }
                updateLiveDataRegistration(2, viewModelTiltSensor);


                if (viewModelTiltSensor != null) {
                    // read viewModel.tiltSensor.value
                    viewModelTiltSensorGetValue = viewModelTiltSensor.getValue();
                }


                if (viewModelTiltSensorGetValue != null) {
                    // read viewModel.tiltSensor.value.max
                    viewModelTiltSensorMax1 = viewModelTiltSensorGetValue.getMax();
                    // read viewModel.tiltSensor.value.value
                    viewModelTiltSensorValue1 = viewModelTiltSensorGetValue.getValue();
                }
            }
            // Listeners are rebuilt only for a new view model or a full rebind. The cached
            // instances are reused, and setValue re-targets them. When the view model is null,
            // setValue returns null, so the locals stay null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onShockSensorValueChanged
                        viewModelShockSensorListener = (((mShockSensorListener == null) ? (mShockSensorListener = new OnProgressChangedImpl()) : mShockSensorListener).setValue(viewModel));
                        // read viewModel::onWeakSensorValueChanged
                        viewModelWeakSensorListener = (((mWeakSensorListener == null) ? (mWeakSensorListener = new OnProgressChangedImpl1()) : mWeakSensorListener).setValue(viewModel));
                        // read viewModel::onTiltSensorValueChanged
                        viewModelTiltSensorListener = (((mTiltSensorListener == null) ? (mTiltSensorListener = new OnProgressChangedImpl2()) : mTiltSensorListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Max must be set before progress, because SeekBar clamps progress to the current max.
            // Example: with the max rising from 10 to 100 and a value of 50, setting progress
            // first would land at 10.
            this.shockSensSeekBar.setMax(viewModelShockSensorMax);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.shockSensSeekBar, viewModelShockSensorValue);
            // Both text adapters receive the whole ItemSensor, which may be null, rather than the
            // extracted ints.
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setMaxSensorValue(this.shockSensTo, viewModelShockSensorGetValue);
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setShockSensorValue(this.shockSensValue, viewModelShockSensorGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The start/stop tracking listeners and the inverse listener are null, so there is no
            // two-way binding. The view model learns of drags only through the progress-changed
            // listener.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.shockSensSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelShockSensorListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.tiltSensorSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelTiltSensorListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.weakShockSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelWeakSensorListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Tilt bar, in the same max-then-progress order.
            this.tiltSensorSeekBar.setMax(viewModelTiltSensorMax1);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.tiltSensorSeekBar, viewModelTiltSensorValue1);
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setMaxSensorValue(this.tiltSensorTo, viewModelTiltSensorGetValue);
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setTiltSensorValue(this.tiltSensorValue, viewModelTiltSensorGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Weak bar, in the same max-then-progress order.
            this.weakShockSeekBar.setMax(viewModelWeakSensorMax1);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.weakShockSeekBar, viewModelWeakSensorValue);
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setMaxSensorValue(this.weakShockTo, viewModelWeakSensorGetValue);
            ru.bravania.app.feature.device.settings.sensors.SensorsBindingKt.setWeakSensorValue(this.weakShockValue, viewModelWeakSensorGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The view model that calls are forwarded to. It is replaced whenever executeBindings
         * re-targets this cached instance.
         */
        private ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value;
        public OnProgressChangedImpl setValue(ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value) {
            this.value = value;
            // A null return makes executeBindings attach no progress listener when there is no
            // view model.
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards the seek bar, the new progress and the fromUser flag unchanged.
            this.value.onShockSensorValueChanged(arg0, arg1, arg2); 
        }
    }
    public static class OnProgressChangedImpl2 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value;
        public OnProgressChangedImpl2 setValue(ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value) {
            this.value = value;
            // Same null rule as the shock listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards to the tilt handler; it is attached to tiltSensorSeekBar.
            this.value.onTiltSensorValueChanged(arg0, arg1, arg2); 
        }
    }
    public static class OnProgressChangedImpl1 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value;
        public OnProgressChangedImpl1 setValue(ru.bravania.app.feature.device.settings.sensors.SettingsSensorsViewModel value) {
            this.value = value;
            // Same null rule as the shock listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards to the weak handler; it is attached to weakShockSeekBar.
            this.value.onWeakSensorValueChanged(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shockSensor
        flag 1 (0x2L): viewModel.weakSensor
        flag 2 (0x4L): viewModel.tiltSensor
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
