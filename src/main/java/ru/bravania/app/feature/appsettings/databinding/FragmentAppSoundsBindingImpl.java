/*
 * Binds three toggle rows to one view model. Each row's switch shows the current value of a
 * Boolean LiveData from the model, and a click on the row's layout calls a model method. Pending
 * work is tracked in a five-bit dirty-flag mask: setting the view model, a LiveData change or
 * invalidateAll sets bits and requests a rebind. executeBindings later takes and clears the mask
 * and updates only the rows whose bits are set. Each LiveData is observed through its own slot, 0
 * to 2, which is re-registered whenever its row is rebound. Clicks enter through three numbered
 * listener objects and reach the model only when one is set.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.generated.callback.OnClickListener;

/**
 * Implements the listener callback interface so each of the three click listeners can route its
 * click back to this binding by number.
 */
public class FragmentAppSoundsBindingImpl extends FragmentAppSoundsBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings resolves only views in this layout's own
     * tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array built by mapBindings. Only indexes 7 to
     * 26 appear here; indexes 0 to 6 (the root and the six row views with bindings) are not
     * listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indexes here must match the bindings[...] indexes used in the private constructor.
        // Moving an entry would hand the wrong view to a field, and the cast could fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appSounds, 7);
        sViewsWithIds.put(R.id.appSoundsDescr, 8);
        sViewsWithIds.put(R.id.view4, 9);
        sViewsWithIds.put(R.id.backgroundSounds, 10);
        sViewsWithIds.put(R.id.backgroundSoundsDescr, 11);
        sViewsWithIds.put(R.id.backgroundSoundsDivider, 12);
        sViewsWithIds.put(R.id.cmdVibro, 13);
        sViewsWithIds.put(R.id.cmdLayout, 14);
        sViewsWithIds.put(R.id.appSoundsTitle, 15);
        sViewsWithIds.put(R.id.cmdStartItem, 16);
        sViewsWithIds.put(R.id.cmdFailedItem, 17);
        sViewsWithIds.put(R.id.cmdEngineStartItem, 18);
        sViewsWithIds.put(R.id.cmdEngineStopItem, 19);
        sViewsWithIds.put(R.id.cmdArmItem, 20);
        sViewsWithIds.put(R.id.cmdDisarmItem, 21);
        sViewsWithIds.put(R.id.cmdPanicItem, 22);
        sViewsWithIds.put(R.id.cmdHornItem, 23);
        sViewsWithIds.put(R.id.cmdWebastoItem, 24);
        sViewsWithIds.put(R.id.cmdTrunkItem, 25);
        sViewsWithIds.put(R.id.reset_sound_settings, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Three listeners, created once in the constructor and attached only when flag 0x10 is set:
     * mCallback26 (number 1) for appSoundsLayout, mCallback27 (number 2) for
     * backgroundSoundsLayout and mCallback28 (number 3) for cmdVibroLayout.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings walks the root view and fills an array of 27 entries, one past the highest index
     * (26) used anywhere in this class.
     */
    public FragmentAppSoundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observed local fields. It matches the
     * LiveData slots 0, 1 and 2 used by updateLiveDataRegistration and onFieldChange.
     */
    private FragmentAppSoundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[20]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[21]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[18]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[19]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[17]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[22]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[16]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.view.View) bindings[9]
            );
        // The six row views and the root are reached by array index; their tags are set to null
        // once they have been mapped.
        this.appSoundsLayout.setTag(null);
        this.appSoundsSwitch.setTag(null);
        this.backgroundSoundsLayout.setTag(null);
        this.backgroundSoundsSwitch.setTag(null);
        this.cmdVibroLayout.setTag(null);
        this.cmdVibroSwitch.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view as belonging to this binding, so a later bind on the same view can
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback27 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
        // The second argument is the number _internalCallbackOnClick switches on. It must stay
        // paired with the case that calls the intended model method, or a row would trigger
        // another row's action.
        mCallback28 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 3);
        mCallback26 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
        // The constructor ends by forcing a first full pass. invalidateAll replaces the mask with
        // 0x10, which both attaches the listeners and makes every row read its LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. 0x10 alone is enough, because each row's mask
                // (0x19, 0x1a, 0x1c) includes 0x10, so all three rows and the listeners are
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x8 from setViewModel, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not accepted.
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.sound.AppSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.AppSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three row masks, so a new model (or null) rebinds every
            // switch and re-registers every LiveData. Bit 0x10 is not set, so listeners are not
            // re-attached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7929870);
        // requestRebind only schedules executeBindings; the switches change on that later pass,
        // not inside this setter.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for soundsAllowed, 1 for
        // backgroundSoundsAllowed, 2 for cmdVibroAllowed. An unknown slot returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSoundsAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundSoundsAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCmdVibroAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSoundsAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSoundsAllowed, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData reports. Any other id returns false with
        // no dirty bit set. The same test appears in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundSoundsAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBackgroundSoundsAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCmdVibroAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCmdVibroAllowed, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSoundsAllowed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSoundsAllowedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundSoundsAllowedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCmdVibroAllowed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCmdVibroAllowedGetValue = false;
        ru.bravania.app.feature.appsettings.sound.AppSoundViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBackgroundSoundsAllowed = null;

        // 0x1f covers all five bits. If only 0x10 were ever set it would still pass, since each
        // inner mask also includes 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1. For example, a soundsAllowed change sets 0x1: 0x1 & 0x19
            // is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only this row is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundsAllowed
                        viewModelSoundsAllowed = viewModel.getSoundsAllowed();
                    }
                    // Registering even when the LiveData is null clears slot 0. A switch to a
                    // model without this LiveData therefore stops observing the old one.
                    updateLiveDataRegistration(0, viewModelSoundsAllowed);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.soundsAllowed.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSoundsAllowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSoundsAllowed != null ? viewModelSoundsAllowed.getValue() : null);
            }
            // 0x1a is 0x10, 0x8 and 0x2. Only a backgroundSoundsAllowed change, a new model or a
            // full invalidate reaches this row.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundSoundsAllowed
                        viewModelBackgroundSoundsAllowed = viewModel.getBackgroundSoundsAllowed();
                    }
                    updateLiveDataRegistration(1, viewModelBackgroundSoundsAllowed);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.backgroundSoundsAllowed.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundSoundsAllowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundSoundsAllowed != null ? viewModelBackgroundSoundsAllowed.getValue() : null);
            }
            // 0x1c is 0x10, 0x8 and 0x4. Without a model, both the LiveData and its value are
            // null, and safeUnbox turns null into false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cmdVibroAllowed
                        viewModelCmdVibroAllowed = viewModel.getCmdVibroAllowed();
                    }
                    updateLiveDataRegistration(2, viewModelCmdVibroAllowed);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cmdVibroAllowed.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCmdVibroAllowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCmdVibroAllowed != null ? viewModelCmdVibroAllowed.getValue() : null);
            }
        }
        // Listeners are attached only on the full-invalidate pass. The listener objects never
        // change, and each reads mViewModel at click time, so a new model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.appSoundsLayout.setOnClickListener(mCallback26);
            this.backgroundSoundsLayout.setOnClickListener(mCallback27);
            this.cmdVibroLayout.setOnClickListener(mCallback28);
        }
        // Uses the same mask as the read above, so the switch is set only when its value was
        // actually computed in this pass. A null model or null value leaves the switch unchecked.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appSoundsSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelSoundsAllowedGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.backgroundSoundsSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundSoundsAllowedGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cmdVibroSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelCmdVibroAllowedGetValue);
        }
    }
    /**
     * sourceId is the number given to each listener in the constructor. An unknown number matches
     * no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                ru.bravania.app.feature.appsettings.sound.AppSoundViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read into a local first, so the null check and the call use the
                // same reference. A click with no model set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSoundsAllowedClick();
                }
                break;
            }
            case 2: {
                // viewModel
                ru.bravania.app.feature.appsettings.sound.AppSoundViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackgroundSoundsAllowedClick();
                }
                break;
            }
            case 3: {
                // viewModel
                ru.bravania.app.feature.appsettings.sound.AppSoundViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCmdVibroAllowedClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.soundsAllowed
        flag 1 (0x2L): viewModel.backgroundSoundsAllowed
        flag 2 (0x4L): viewModel.cmdVibroAllowed
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
