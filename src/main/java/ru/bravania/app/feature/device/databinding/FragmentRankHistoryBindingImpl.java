/*
 * Drives the rank history screen from a RankHistoryViewModel. Four period tabs show which period
 * is selected and report taps back, and one text view shows or hides a notice based on the scoring
 * history items. Setting the view model, or a change in one of its LiveData values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. Tab taps go through numbered OnClickListener
 * callbacks into _internalCallbackOnClick, which forwards the matching Time constant to the view
 * model.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the four per-tab listeners share one dispatch method,
 * keyed by the id each listener was created with.
 */
public class FragmentRankHistoryBindingImpl extends FragmentRankHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are tagged views driven by expressions; 6 to 9 have ids only.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the index in the bindings array that mapBindings fills with that view;
        // the constructor reads the same indexes back.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.percent, 8);
        sViewsWithIds.put(R.id.chartView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Tabs 1 to 4 are week, month, year and period; this order matches both the callback ids and
     * the Time constants compared in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Target of the not-enough-data adapter, which is fed the current scoring history items value.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners: week (1), month (2), year (3), period (4)
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentRankHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the root at 0, the five tagged views at 1 to 5 and the four id-only
        // views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and passes the id views to the base class by index.
     */
    private FragmentRankHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 is viewModel.selectedPeriod, 1 is viewModel.scoringHistoryItems.
        super(bindingComponent, root, 2
            , (ru.bravania.app.feature.device.rank.history.ui.SLBarChart) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, leaving the view's tag
        // free; every tagged view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so a binding lookup on the root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x8 alone is enough because it is
                // part of 0xd, 0xe and the listener mask, so every block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is stale, including a LiveData change that has not been
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves state
        // untouched.
        if (ru.bravania.app.feature.device.BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.rank.history.RankHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.rank.history.RankHistoryViewModel ViewModel) {
        // The field is written before the flag and the rebind request, so the next pass reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 selects the tab block (0xd) and the items block (0xe), but not the listener
            // block. The listeners read mViewModel at tap time, so they need no re-attaching.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own viewModel property.
        notifyPropertyChanged(ru.bravania.app.feature.device.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind; an unknown slot returns false and
        // nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedPeriod((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time>) object, fieldId);
            case 1 :
                return onChangeViewModelScoringHistoryItems((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPeriod(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time> ViewModelSelectedPeriod, int fieldId) {
        // LiveData changes are reported with field id BR._all. Any other field id is ignored and
        // causes no rebind.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoringHistoryItems(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory> ViewModelScoringHistoryItems, int fieldId) {
        // Same rule as the period handler; bit 0x2 re-runs only the items block.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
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
            // Snapshots and clears the flags under the lock. A change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.rank.history.RankHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time> viewModelSelectedPeriod = null;
        ru.bravania.app.feature.device.rank.history.model.Time viewModelSelectedPeriodGetValue = null;
        boolean viewModelSelectedPeriodTimeWEEK = false;
        boolean viewModelSelectedPeriodTimeMONTH = false;
        boolean viewModelSelectedPeriodTimeYEAR = false;
        boolean viewModelSelectedPeriodTimePERIOD = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory> viewModelScoringHistoryItems = null;
        ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistory viewModelScoringHistoryItemsGetValue = null;

        // 0xd = selectedPeriod (0x1) | viewModel (0x4) | full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                // With no view model the LiveData stays null. That unregisters slot 0 and leaves
                // every tab unselected, because a null value matches no Time constant.
                if (viewModel != null) {
                    // read viewModel.selectedPeriod
                    viewModelSelectedPeriod = viewModel.getSelectedPeriod();
                }
                // Re-registers slot 0 on every pass, so a new LiveData from the view model is
                // observed and the old one is dropped. Changes are observed only once the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelSelectedPeriod);


                if (viewModelSelectedPeriod != null) {
                    // read viewModel.selectedPeriod.getValue()
                    viewModelSelectedPeriodGetValue = viewModelSelectedPeriod.getValue();
                }


                // read viewModel.selectedPeriod.getValue() == Time.WEEK, and so on for each tab
                viewModelSelectedPeriodTimeWEEK = (viewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.rank.history.model.Time.WEEK);
                viewModelSelectedPeriodTimeMONTH = (viewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.rank.history.model.Time.MONTH);
                viewModelSelectedPeriodTimeYEAR = (viewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.rank.history.model.Time.YEAR);
                viewModelSelectedPeriodTimePERIOD = (viewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.rank.history.model.Time.PERIOD);
        }
        // 0xe = scoringHistoryItems (0x2) | viewModel (0x4) | full rebind (0x8).
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.scoringHistoryItems
                    viewModelScoringHistoryItems = viewModel.getScoringHistoryItems();
                }
                // Slot 1 follows the same re-registration rule as slot 0.
                updateLiveDataRegistration(1, viewModelScoringHistoryItems);


                // With no LiveData or no value yet, null is passed on to the adapter.
                if (viewModelScoringHistoryItems != null) {
                    // read viewModel.scoringHistoryItems.getValue()
                    viewModelScoringHistoryItemsGetValue = viewModelScoringHistoryItems.getValue();
                }
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            // Each tab has its own listener, so the source id, not the view, tells which period
            // was tapped.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // At most one tab gets true, because the value is compared with four distinct
            // constants. For example, MONTH gives false, true, false, false for week, month, year
            // and period.
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.mboundView1, viewModelSelectedPeriodTimeWEEK);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.mboundView2, viewModelSelectedPeriodTimeMONTH);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.mboundView3, viewModelSelectedPeriodTimeYEAR);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.mboundView4, viewModelSelectedPeriodTimePERIOD);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the raw items value, or null when there is no view model or no
            // value.
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setNotEnoughScoringDataVisibility(this.mboundView5, viewModelScoringHistoryItemsGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ru.bravania.app.feature.device.rank.history.RankHistoryViewModel viewModel = mViewModel;
        // A tap with no view model is ignored.
        if (viewModel == null) {
            return;
        }
        // sourceId is the id given to each OnClickListener in the constructor; any id outside 1 to
        // 4 does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.WEEK);
                break;
            }
            case 2: {
                viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.MONTH);
                break;
            }
            case 3: {
                viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.YEAR);
                break;
            }
            case 4: {
                viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.PERIOD);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPeriod
        flag 1 (0x2L): viewModel.scoringHistoryItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
