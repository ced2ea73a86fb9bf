/*
 * Fills the rank quality screen from a RankQualityViewModel. It shows the date, the score bar and
 * its text, four risk icons with their texts, and the rating position and count, and switches
 * visibility for empty driving, empty rating and failure. Each of the view model's seven LiveData
 * values has its own dirty bit; 0x80 marks a new view model and 0x100 a full rebind.
 * executeBindings takes the bits under the lock. For each LiveData whose bit, 0x80 or 0x100 is
 * set, it re-reads the value, re-registers that observer slot and updates only the dependent
 * views, mostly through RankQualityBindingKt adapters.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public class FragmentRankQualityBindingImpl extends FragmentRankQualityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 are tagged views driven by expressions; 16 has an id only.
        sViewsWithIds = new SparseIntArray();
        // The constructor reads this slot back as bindings[16] for the base class's toolbar field.
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 has no field here because that view is the base class's scoringPercentBar.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Score text, set by setPercentRisk from the same score value that drives the bar.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Empty-driving notice, shown only while emptyDriving holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Slots 5 to 12 are icon and text pairs for speed, accels, brakes and turns, all fed from the
     * same risk data.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Rating position; it and the count below share the emptyRating visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Failure notice, visible only while failure holds a non-null Throwable.
     */
    @NonNull
    private final android.widget.TextView mboundView15;

    public FragmentRankQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 17 slots: the root at 0, the tagged views at 1 to 15 and the toolbar at 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRankQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed local fields: the view model's date, scoreData, riskData, ratingData,
        // emptyDriving, emptyRating and failure, ids 0 to 6.
        super(bindingComponent, root, 7
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        // The bar is one of the tagged views too, so its marker tag is cleared even though the
        // base class owns the field.
        this.scoringPercentBar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask that executeBindings tests, so this one bit makes a
                // single pass update every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any LiveData, view-model or full-rebind bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false and change nothing.
        if (ru.bravania.app.feature.device.BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.rank.quality.RankQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.rank.quality.RankQualityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every mask, so a new model causes all seven LiveData values to be
            // re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.device.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings; the handler for
        // slot n sets bit 1 << n, so slot 0 gives 0x1 and slot 6 gives 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelScoreData((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.ScoreData>) object, fieldId);
            case 2 :
                return onChangeViewModelRiskData((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RiskData>) object, fieldId);
            case 3 :
                return onChangeViewModelRatingData((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RatingData>) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyDriving((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyRating((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFailure((androidx.lifecycle.LiveData<java.lang.Throwable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelDate, int fieldId) {
        // LiveData changes are reported with field id BR._all; any other field id is ignored and
        // causes no rebind.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScoreData(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.ScoreData> ViewModelScoreData, int fieldId) {
        // 0x2 re-runs only the score block, which updates the bar and the score text.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRiskData(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RiskData> ViewModelRiskData, int fieldId) {
        // 0x4 re-runs the risk block for all eight icon and text views.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingData(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RatingData> ViewModelRatingData, int fieldId) {
        // 0x8 updates the rating position and count texts but not their visibility.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyDriving(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyDriving, int fieldId) {
        // 0x10 re-evaluates only the empty-driving notice.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyRating(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyRating, int fieldId) {
        // 0x20 re-evaluates the visibility of both rating views.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFailure(androidx.lifecycle.LiveData<java.lang.Throwable> ViewModelFailure, int fieldId) {
        // 0x40 re-evaluates only the failure notice.
        if (fieldId == ru.bravania.app.feature.device.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. Bits set by changes that arrive
            // during this pass start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.rank.quality.RankQualityViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDate = null;
        java.lang.String viewModelDateGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.ScoreData> viewModelScoreData = null;
        ru.bravania.app.feature.device.rank.quality.model.ScoreData viewModelScoreDataGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RiskData> viewModelRiskData = null;
        ru.bravania.app.feature.device.rank.quality.model.RiskData viewModelRiskDataGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.quality.model.RatingData> viewModelRatingData = null;
        ru.bravania.app.feature.device.rank.quality.model.RatingData viewModelRatingDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyDriving = null;
        java.lang.Boolean viewModelEmptyDrivingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyRating = null;
        java.lang.Boolean viewModelEmptyRatingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Throwable> viewModelFailure = null;
        java.lang.Throwable viewModelFailureGetValue = null;
        boolean viewModelEmptyDrivingSafeUnbox = false;
        boolean viewModelEmptyRatingSafeUnbox = false;
        int viewModelEmptyDrivingViewVisibleViewGone = 0;
        int viewModelEmptyRatingViewGoneViewVisible = 0;
        int viewModelFailureJavaLangObjectNullViewVisibleViewGone = 0;

        // 0x181 is date (0x1), view model (0x80) or full rebind (0x100). For example, a date
        // change alone leaves 0x1; 0x1 & 0x181 is non-zero, but 0x1 & 0x182 is 0, so only the date
        // is re-read and set.
        if ((dirtyFlags & 0x181L) != 0) {

                // With no view model each LiveData stays null. That drops the slot's observer, and
                // null values go on to the views.
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                // Re-registering on every pass keeps the observer on whichever LiveData the view
                // model returns now. Changes are observed only while the binding has a lifecycle
                // owner.
                updateLiveDataRegistration(0, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateGetValue = viewModelDate.getValue();
                }
        }
        // 0x182 is score data, view model or full rebind.
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scoreData
                    viewModelScoreData = viewModel.getScoreData();
                }
                updateLiveDataRegistration(1, viewModelScoreData);


                if (viewModelScoreData != null) {
                    // read viewModel.scoreData.getValue()
                    viewModelScoreDataGetValue = viewModelScoreData.getValue();
                }
        }
        // 0x184 is risk data, view model or full rebind.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.riskData
                    viewModelRiskData = viewModel.getRiskData();
                }
                updateLiveDataRegistration(2, viewModelRiskData);


                if (viewModelRiskData != null) {
                    // read viewModel.riskData.getValue()
                    viewModelRiskDataGetValue = viewModelRiskData.getValue();
                }
        }
        // 0x188 is rating data, view model or full rebind.
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ratingData
                    viewModelRatingData = viewModel.getRatingData();
                }
                updateLiveDataRegistration(3, viewModelRatingData);


                if (viewModelRatingData != null) {
                    // read viewModel.ratingData.getValue()
                    viewModelRatingDataGetValue = viewModelRatingData.getValue();
                }
        }
        // 0x190 is emptyDriving, view model or full rebind.
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyDriving
                    viewModelEmptyDriving = viewModel.getEmptyDriving();
                }
                updateLiveDataRegistration(4, viewModelEmptyDriving);


                if (viewModelEmptyDriving != null) {
                    // read viewModel.emptyDriving.getValue()
                    viewModelEmptyDrivingGetValue = viewModelEmptyDriving.getValue();
                }


                // A missing value counts as false: the empty-driving notice stays GONE.
                viewModelEmptyDrivingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyDrivingGetValue);
                // read viewModel.emptyDriving.getValue() ? View.VISIBLE : View.GONE
                viewModelEmptyDrivingViewVisibleViewGone = ((viewModelEmptyDrivingSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1a0 is emptyRating, view model or full rebind.
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyRating
                    viewModelEmptyRating = viewModel.getEmptyRating();
                }
                updateLiveDataRegistration(5, viewModelEmptyRating);


                if (viewModelEmptyRating != null) {
                    // read viewModel.emptyRating.getValue()
                    viewModelEmptyRatingGetValue = viewModelEmptyRating.getValue();
                }


                // safeUnbox maps null to false, so with no value the rating views stay VISIBLE;
                // only true hides them, which is the reverse of the empty-driving notice.
                viewModelEmptyRatingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyRatingGetValue);
                // read viewModel.emptyRating.getValue() ? View.GONE : View.VISIBLE
                viewModelEmptyRatingViewGoneViewVisible = ((viewModelEmptyRatingSafeUnbox) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x1c0 is failure, view model or full rebind.
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.failure
                    viewModelFailure = viewModel.getFailure();
                }
                updateLiveDataRegistration(6, viewModelFailure);


                if (viewModelFailure != null) {
                    // read viewModel.failure.getValue()
                    viewModelFailureGetValue = viewModelFailure.getValue();
                }


                // read viewModel.failure.getValue() != null ? View.VISIBLE : View.GONE
                viewModelFailureJavaLangObjectNullViewVisibleViewGone = ((viewModelFailureGetValue != null) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Uses the library text adapter, which skips the update when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The bar drawable and the percent text read the same score value, so they always
            // change together.
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setProgressDrawable(this.scoringPercentBar, viewModelScoreDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setPercentRisk(this.mboundView3, viewModelScoreDataGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // VISIBLE only when emptyDriving holds true; null or false give GONE.
            this.mboundView4.setVisibility(viewModelEmptyDrivingViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Each risk pair gets the same value, icon tint first and then its text; null risk
            // data is passed on as null.
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setSpeedImageTint(this.mboundView5, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setSpeedRisk(this.mboundView6, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setAccelsImageTint(this.mboundView7, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setAccelsRisk(this.mboundView8, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setBrakesImageTint(this.mboundView9, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setBrakesRisk(this.mboundView10, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setTurnsImageTint(this.mboundView11, viewModelRiskDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setTurnsRisk(this.mboundView12, viewModelRiskDataGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The text comes from rating data and the visibility from emptyRating below, so either
            // can change without redoing the other.
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setPositionInRating(this.mboundView13, viewModelRatingDataGetValue);
            ru.bravania.app.feature.device.rank.quality.RankQualityBindingKt.setRaitingCount(this.mboundView14, viewModelRatingDataGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Both rating views share one visibility value, so they show and hide together.
            this.mboundView13.setVisibility(viewModelEmptyRatingViewGoneViewVisible);
            this.mboundView14.setVisibility(viewModelEmptyRatingViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // For example, setting failure to an exception makes the notice VISIBLE, and clearing
            // it to null makes it GONE.
            this.mboundView15.setVisibility(viewModelFailureJavaLangObjectNullViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.date
        flag 1 (0x2L): viewModel.scoreData
        flag 2 (0x4L): viewModel.riskData
        flag 3 (0x8L): viewModel.ratingData
        flag 4 (0x10L): viewModel.emptyDriving
        flag 5 (0x20L): viewModel.emptyRating
        flag 6 (0x40L): viewModel.failure
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
