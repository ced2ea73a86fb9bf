/*
 * Connects the about-screen layout to an AboutViewModel and a DiagnosticsViewModel. The
 * constructor locates the views, wires six click listeners and marks everything dirty.
 * executeBindings then applies the dirty bits captured under a lock: the invalidate-all bit
 * installs the listeners once, and the about-view-model bits recompute the visibility of
 * yandexMapsTermsLayout from a LiveData<Boolean>. Clicks come back through
 * _internalCallbackOnClick. It forwards each click to the view model that is current at click
 * time. Flag bits are the shared state: setters, LiveData change notices and invalidateAll set
 * them, and executeBindings clears them.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsettings.R;

/**
 * Implementing the callback Listener lets each of the six click listeners route back into
 * _internalCallbackOnClick with its own integer source id.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding-array slots 8–15; these views are found by id rather than by
        // tag, and the numbers here must match the casts passed to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logoLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.version, 10);
        sViewsWithIds.put(R.id.insuranceTitle, 11);
        sViewsWithIds.put(R.id.rateUsTitle, 12);
        sViewsWithIds.put(R.id.webVersionTitle, 13);
        sViewsWithIds.put(R.id.privacyPolicyTitle, 14);
        sViewsWithIds.put(R.id.yandexMapsTermsTitle, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, slots 0–15, from the root view's hierarchy, using
        // sViewsWithIds for slots 8–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0, the only one, for the
        // yandexMapsTermsOfUseVisible LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Slots 0–7 are the views that carry binding tags (companyName is slot 7, the layouts are
        // slots 2–6); their tags are cleared so the views can hold ordinary tags afterwards.
        this.companyName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.privacyPolicyLayout.setTag(null);
        this.rateUsLayout.setTag(null);
        this.siteLayout.setTag(null);
        this.webVersionLayout.setTag(null);
        this.yandexMapsTermsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 6);
        // Source ids map as 1 siteLayout, 2 rateUsLayout, 3 webVersionLayout, 4
        // privacyPolicyLayout, 5 yandexMapsTermsLayout, 6 companyName; the field name numbers
        // differ from these ids, so go by the second constructor argument.
        mCallback33 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 4);
        mCallback30 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
        mCallback34 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 5);
        mCallback32 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 3);
        mCallback31 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
        // Sets the invalidate-all bit so that the first executeBindings pass installs the
        // listeners and computes the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. Bit 0x8 falls inside both masks that executeBindings
                // checks (0x8 and 0xb), so every binding is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left, including a bit set only by
            // setDiagnosticsViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id that matches here is the same one setViewModel passes to
            // notifyPropertyChanged; 7929860 likewise pairs with setDiagnosticsViewModel. Any
            // other id returns false and stores nothing.
            if (7929870 == variableId) {
                setViewModel((ru.bravania.app.feature.appsettings.about.AboutViewModel) variable);
            }
            else if (7929860 == variableId) {
                setDiagnosticsViewModel((ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.about.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xb, so the next pass re-reads the LiveData from the new
            // view model and moves the observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7929870);
        // requestRebind schedules executeBindings rather than running it now; several setter calls
        // before that pass merge into one.
        super.requestRebind();
    }
    @Override
    public void setDiagnosticsViewModel(@Nullable ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel DiagnosticsViewModel) {
        this.mDiagnosticsViewModel = DiagnosticsViewModel;
        synchronized(this) {
            // Bit 0x4 lies outside both masks used in executeBindings, so swapping this view model
            // changes no view. Case 6 of _internalCallbackOnClick reads the field when a click
            // happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7929860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that updateLiveDataRegistration(0, …) observes; a
                // change in any other local field is reported as not handled.
                return onChangeViewModelYandexMapsTermsOfUseVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelYandexMapsTermsOfUseVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelYandexMapsTermsOfUseVisible, int fieldId) {
        // fieldId 0 marks a change of the LiveData value itself. Setting bit 0x1 and returning
        // true lets the caller schedule a rebind, which recomputes visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter call
            // during this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelGetYandexMapsTermsOfUseVisibleValue = null;
        ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelYandexMapsTermsOfUseVisible = null;
        int viewModelYandexMapsTermsLayoutAndroidViewVisibilityViewGONEViewVISIBLE = 0;
        boolean viewModelYandexMapsTermsOfUseVisibleGetValue = false;

        // Mask 0xb is 0x1, 0x2 and 0x8: a LiveData change, a new view model or invalidate-all all
        // recompute visibility. A diagnostics-only change (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.yandexMapsTermsOfUseVisible
                    viewModelYandexMapsTermsOfUseVisible = viewModel.getYandexMapsTermsOfUseVisible();
                }
                // Registers the current LiveData, or null, as local field 0. Passing null when the
                // view model is null stops observation of a previous LiveData.
                updateLiveDataRegistration(0, viewModelYandexMapsTermsOfUseVisible);


                // A null view model, a null LiveData or a null value all leave the Boolean null,
                // and safeUnbox turns null into false. Example: value null gives false, which
                // gives View.GONE; value true gives View.VISIBLE.
                if (viewModelYandexMapsTermsOfUseVisible != null) {
                    // read viewModel.yandexMapsTermsOfUseVisible.getValue()
                    viewModelGetYandexMapsTermsOfUseVisibleValue = viewModelYandexMapsTermsOfUseVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.yandexMapsTermsOfUseVisible.getValue())
                viewModelYandexMapsTermsOfUseVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetYandexMapsTermsOfUseVisibleValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelYandexMapsTermsOfUseVisibleGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.yandexMapsTermsOfUseVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelYandexMapsTermsLayoutAndroidViewVisibilityViewGONEViewVISIBLE = ((viewModelYandexMapsTermsOfUseVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener fields are final and never replaced, so they are set only on an
        // invalidate-all pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.companyName.setOnClickListener(mCallback35);
            this.privacyPolicyLayout.setOnClickListener(mCallback33);
            this.rateUsLayout.setOnClickListener(mCallback31);
            this.siteLayout.setOnClickListener(mCallback30);
            this.webVersionLayout.setOnClickListener(mCallback32);
            this.yandexMapsTermsLayout.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs under the same 0xb mask as the computation above, so the visibility written
            // here was recomputed in this pass.
            this.yandexMapsTermsLayout.setVisibility(viewModelYandexMapsTermsLayoutAndroidViewVisibilityViewGONEViewVISIBLE);
        }
    }
    // Listeners to views
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the integer given to each OnClickListener in the constructor; an id outside
        // 1–6 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The field is copied into a local first, so a concurrent setViewModel(null)
                // cannot null it between the check and the call. A click with no view model set is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBrowseSiteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRateUsClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWebVersionClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrivacyPolicyClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onYandexMapsTermsClick();
                }
                break;
            }
            // Only companyName (id 6) goes to the diagnostics view model; with none set, the click
            // is ignored.
            case 6: {
                // localize variables for thread safety
                // diagnosticsViewModel
                ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
                // diagnosticsViewModel != null
                boolean diagnosticsViewModelJavaLangObjectNull = false;



                diagnosticsViewModelJavaLangObjectNull = (diagnosticsViewModel) != (null);
                if (diagnosticsViewModelJavaLangObjectNull) {


                    diagnosticsViewModel.onUnlockDiagnosticsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.yandexMapsTermsOfUseVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): diagnosticsViewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): yandexMapsTermsOfUseVisible is false
        flag 5 (0x20L): yandexMapsTermsOfUseVisible is true
      flag mapping end*/
}
