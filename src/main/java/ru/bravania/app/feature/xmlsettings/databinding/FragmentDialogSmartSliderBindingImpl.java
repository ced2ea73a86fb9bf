/*
 * Keeps the views of the smart-slider dialog in step with a SmartSliderViewModel. It binds a
 * title, a description text, a hint on the edit field, the seek bar's max and position, and a
 * tooltip summary that hides when empty. Each of the six observed LiveData properties owns one
 * dirty bit from 0x1 to 0x20, which onFieldChange sets when that property emits. setViewModel sets
 * 0x40 and invalidateAll sets 0x80, and either of those forces every property to be re-read.
 * executeBindings takes and clears the flags under the binding's own lock, re-reads and
 * re-observes only the properties whose masks match, then writes the results to the views.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.xmlsettings.R;

public class FragmentDialogSmartSliderBindingImpl extends FragmentDialogSmartSliderBinding {

    /**
     * No included layouts, so mapBindings only has to place the views of this one layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id go into fixed slots 6 to 9 of the bindings array; slots 0 to 5
        // hold the root ScrollView and the five views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summaryLayout, 6);
        sViewsWithIds.put(R.id.editInput, 7);
        sViewsWithIds.put(R.id.cancel, 8);
        sViewsWithIds.put(R.id.accept, 9);
    }
    /**
     * Root ScrollView, held so its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Walks the view tree once into a 10-slot array (root, five bound views, four id-only views)
     * and hands it to the private constructor.
     */
    public FragmentDialogSmartSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDialogSmartSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, one per onFieldChange case.
        // Each array slot is cast to a fixed view type, so the slot numbers here must agree with
        // the id table above and with the layout.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Bound views have their tags cleared once mapped and the root receives the binding tag;
        // invalidateAll, called last, queues the first full pass.
        this.edit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.summary.setTag(null);
        this.textProgress.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x80 rather than OR-ing. Dropping earlier single-property
                // bits does no harm, because 0x80 is part of every property mask (0xc1, 0xc2,
                // 0xc4, 0xc8, 0xd0, 0xe0), so the next pass re-reads everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the one variable id this layout declares is accepted; any other id returns false
        // and leaves the binding unchanged.
        if (7536640 == variableId) {
            setViewModel((ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every property mask, so a new model makes the next pass fetch all six
            // LiveData from it and move the observers over. With a null model every text is
            // cleared, the seek bar gets max and progress 0, and the summary is hidden.
            mDirtyFlags |= 0x40L;
        }
        // Listeners on this binding hear of the variable change before the rebind is scheduled.
        notifyPropertyChanged(7536640);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 seek
        // bar position, 1 range, 2 title, 3 description, 4 edit hint, 5 tooltip. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeekBarPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTextEditHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTooltip((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData itself emitted; only then is bit 0x1 set, so the next pass
     * re-reads the position alone. The five handlers below follow the same pattern with bits 0x2
     * to 0x20.
     */
    private boolean onChangeViewModelSeekBarPosition(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSeekBarPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextEditHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelTextEditHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTooltip(androidx.lifecycle.LiveData<java.lang.String> ViewModelTooltip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A LiveData that emits while this pass runs
        // therefore sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their null or 0 defaults when a property is not dirty. The apply steps below
        // are guarded by the same masks as the reads, so those defaults are never written to a
        // view.
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelTextEditHistGetValue = null;
        java.lang.Integer viewModelSeekBarPositionGet = null;
        int viewModelSeekBarPositionGetValueUnboxed = 0;
        int viewModelRangeGetValueUnboxed = 0;
        java.lang.String viewModelDescriptionGetValue = null;
        ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        int viewModelTooltipGetValueLength = 0;
        boolean booleanViewModelTooltipGetValueLengthEq0 = false;
        int viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE = 0;
        java.lang.Integer viewModelRangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeekBarPosition = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRange = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTextEditHint1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTooltip1 = null;
        java.lang.String viewModelTooltip1GetValue = null;

        // 0xff covers the six property bits plus 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: only the position LiveData emitted, so dirtyFlags is 0x1. Then 0x1 & 0xc1
            // is nonzero while 0x1 & 0xc2 is zero, so only this block and its setProgress below
            // run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekBarPosition
                        viewModelSeekBarPosition = viewModel.getSeekBarPosition();
                    }
                    // Moves observer slot 0 to the LiveData just read; when it is null the slot
                    // observes nothing.
                    updateLiveDataRegistration(0, viewModelSeekBarPosition);


                    // A null LiveData and a null value both end as 0 after safeUnbox.
                    if (viewModelSeekBarPosition != null) {
                        // read viewModel.seekBarPosition.getValue()
                        viewModelSeekBarPositionGet = viewModelSeekBarPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.seekBarPosition.getValue())
                    viewModelSeekBarPositionGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSeekBarPositionGet);
            }
            // Range feeds the seek bar's max; a null model, LiveData or value gives 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.range
                        viewModelRange = viewModel.getRange();
                    }
                    // Slot 1 must match case 1 of onFieldChange, or range emissions would set the
                    // wrong dirty bit.
                    updateLiveDataRegistration(1, viewModelRange);


                    if (viewModelRange != null) {
                        // read viewModel.range.getValue()
                        viewModelRangeGetValue = viewModelRange.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.range.getValue())
                    viewModelRangeGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRangeGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textEditHint
                        viewModelTextEditHint1 = viewModel.getTextEditHint();
                    }
                    updateLiveDataRegistration(4, viewModelTextEditHint1);


                    if (viewModelTextEditHint1 != null) {
                        // read viewModel.textEditHint.getValue()
                        viewModelTextEditHistGetValue = viewModelTextEditHint1.getValue();
                    }
            }
            // Tooltip drives both the summary text and its visibility. A null or empty string has
            // length 0 and gives 8 (GONE); any other text gives 0 (VISIBLE). Example: "" has
            // length 0, so the summary is hidden.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tooltip
                        viewModelTooltip1 = viewModel.getTooltip();
                    }
                    updateLiveDataRegistration(5, viewModelTooltip1);


                    if (viewModelTooltip1 != null) {
                        // read viewModel.tooltip.getValue()
                        viewModelTooltip1GetValue = viewModelTooltip1.getValue();
                    }


                    // read (viewModel.tooltip.getValue()).length()
                    viewModelTooltipGetValueLength = viewModelTooltip1GetValue != null ? viewModelTooltip1GetValue.length() : 0;


                    // read ((viewModel.tooltip.getValue()).length()) == (0)
                    booleanViewModelTooltipGetValueLengthEq0 = (viewModelTooltipGetValueLength) == (0);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(booleanViewModelTooltipGetValueLengthEq0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ((viewModel.tooltip.getValue()).length()) == (0) ? View.GONE : View.VISIBLE
                    viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE = ((booleanViewModelTooltipGetValueLengthEq0) ? (8) : (0));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // Apply phase: each write runs only when its read block above ran, under the same
            // mask.
            this.edit.setHint(viewModelTextEditHistGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // setMax comes before setProgress, so when both change in one pass a new position
            // above the old max is not clamped to the old max.
            this.seekBar.setMax(viewModelRangeGetValueUnboxed);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The binding adapter compares against the seek bar's current progress and only sets
            // it when the value differs.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelSeekBarPositionGetValueUnboxed);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelTooltip1GetValue);
            // Visibility is set in the same block as the text, so the summary shows and hides
            // exactly as its text changes.
            this.summary.setVisibility(viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The description text is written to textProgress.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProgress, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
