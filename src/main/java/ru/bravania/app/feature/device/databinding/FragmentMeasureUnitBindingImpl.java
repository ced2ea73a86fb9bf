/*
 * Connects the measure-unit screen to a MeasureUnitViewModel, showing mileage text, the converter
 * switch state and whether the mileage row is visible. The constructor picks the views out of the
 * inflated layout, stores them in the base class and calls invalidateAll, so the first pass writes
 * every view. setViewModel and the three LiveData change callbacks only set bits in mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings later takes and clears those
 * bits in one step and refreshes only the views whose bits are set. A tap on the converter row
 * goes through mCallback1 to _internalCallbackOnClick, which forwards it to the view model when
 * one is present.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;

public class FragmentMeasureUnitBindingImpl extends FragmentMeasureUnitBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions; they get array slots 6 to 13, after slots 0 to
     * 5 taken by the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.indicatorUnit, 7);
        sViewsWithIds.put(R.id.unitLayout, 8);
        sViewsWithIds.put(R.id.unitTitle, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.currentUnit, 11);
        sViewsWithIds.put(R.id.converterTitle, 12);
        sViewsWithIds.put(R.id.converterDescription, 13);
    }

    public FragmentMeasureUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 through 13, the highest being the
        // one given to converterDescription above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentMeasureUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, one per LiveData id 0 to 2 handled in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, so a
        // slot index tied to the wrong parameter would throw a ClassCastException or wire the
        // wrong view.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (ru.bravania.app.feature.device.control.AlertImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[10]
        );
        // Clears the binding tags that mapBindings used to find these views; they are no longer
        // needed once the references are held.
        this.converterLayout.setTag(null);
        this.converterSwitch.setTag(null);
        this.indicatorImage.setTag(null);
        this.indicatorValue.setTag(null);
        // Slot 0 is the layout root, kept here rather than in the base class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mileageLayout.setTag(null);
        // Links the root view to this binding object so a later lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the pending full pass installs a non-null click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 is enough for a full refresh because every mask tested in
            // executeBindings (0x19, 0x1a, 0x1c, 0x10) contains it. For example, 0x10 & 0x19 =
            // 0x10, which is non-zero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bits added by a LiveData change after the last pass, counts
            // as a pending update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false and the binding is
        // left unchanged.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel ViewModel) {
        // Bit 0x8 is part of the masks 0x19, 0x1a and 0x1c, so a new view model makes the next
        // pass read and re-register all three LiveData sources. It is not part of 0x10, so the
        // click listener and icon are not set again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the view model property changed, before the views
        // are refreshed.
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
        // an unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMileageText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelUnitInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo>) object, fieldId);
            case 2:
                return onChangeViewModelMileageValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMileageText(androidx.lifecycle.LiveData<java.lang.String> viewModelMileageText, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed; returning true makes the base
        // class schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUnitInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo> viewModelUnitInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMileageValue(androidx.lifecycle.LiveData<java.lang.Integer> viewModelMileageValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMileageValueGreaterThan0ViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable appCompatResourcesGetDrawableIndicatorImageContextIcDistance24dp = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMileageText = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo> viewModelUnitInfo = null;
        boolean viewModelUnitInfoGetValueConvert = false;
        ru.bravania.app.feature.device.settings.units.UnitInfo viewModelUnitInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMileageValue = null;
        ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel viewModel = mViewModel;
        java.lang.String viewModelMileageTextGetValue = null;
        java.lang.Integer viewModelMileageValueGetValue = null;
        boolean viewModelMileageValueGreaterThan0 = false;

        // 0x1f covers all five flag bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 (mileageText) + 0x8 (viewModel) + 0x10 (full refresh).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mileageText
                        viewModelMileageText = viewModel.getMileageText();
                    }
                // Called even when the reference is null, so slot 0 always follows the current
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelMileageText);


                if (viewModelMileageText != null) {
                    // read viewModel.mileageText.getValue()
                    viewModelMileageTextGetValue = viewModelMileageText.getValue();
                }
            }
            // 0x1a is 0x2 (unitInfo) + 0x8 + 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.unitInfo
                        viewModelUnitInfo = viewModel.getUnitInfo();
                    }
                updateLiveDataRegistration(1, viewModelUnitInfo);


                if (viewModelUnitInfo != null) {
                    // read viewModel.unitInfo.getValue()
                    viewModelUnitInfoGetValue = viewModelUnitInfo.getValue();
                }


                // read viewModel.unitInfo.getValue().convert
                viewModelUnitInfoGetValueConvert = viewModelUnitInfoGetValue != null ? viewModelUnitInfoGetValue.getConvert() : false;
            }
            // 0x1c is 0x4 (mileageValue) + 0x8 + 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mileageValue
                        viewModelMileageValue = viewModel.getMileageValue();
                    }
                updateLiveDataRegistration(2, viewModelMileageValue);


                // safeUnbox turns a missing Integer into 0, so with no view model or no value the
                // comparison is false and the row is GONE; a value of 5 gives true and VISIBLE.
                if (viewModelMileageValue != null) {
                    // read viewModel.mileageValue.getValue()
                    viewModelMileageValueGetValue = viewModelMileageValue.getValue();
                }
                // read viewModel.mileageValue.getValue() > 0
                viewModelMileageValueGreaterThan0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMileageValueGetValue) > 0;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelMileageValueGreaterThan0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.mileageValue.getValue() > 0 ? View.VISIBLE : View.GONE
                viewModelMileageValueGreaterThan0ViewVISIBLEViewGONE = (viewModelMileageValueGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // The distance icon depends on no variable, so it is loaded only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

                // read AppCompatResources.getDrawable(indicatorImage.getContext(), R.drawable.ic_distance_24dp)
                appCompatResourcesGetDrawableIndicatorImageContextIcDistance24dp = androidx.appcompat.content.res.AppCompatResources.getDrawable(indicatorImage.getContext(), R.drawable.ic_distance_24dp);
        }
        // The listener does not depend on the view model, because the click handler reads
        // mViewModel at click time; it is attached only once per full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.converterLayout.setOnClickListener(mCallback1);
            ru.bravania.app.feature.device.settings.units.MeasureUnitsBindingKt.setMeasureUnitsIcon(this.indicatorImage, appCompatResourcesGetDrawableIndicatorImageContextIcDistance24dp);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The switch follows unitInfo.convert and falls back to unchecked when the LiveData or
            // its value is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.converterSwitch, viewModelUnitInfoGetValueConvert);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The text is null when there is no view model or no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorValue, viewModelMileageTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mileageLayout.setVisibility(viewModelMileageValueGreaterThan0ViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel viewModel = mViewModel;


        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onConverterClick();
        }
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.mileageText
        flag 1 (0x2L): viewModel.unitInfo
        flag 2 (0x4L): viewModel.mileageValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
