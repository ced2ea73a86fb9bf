/*
 * Binds the widget settings screen's layout to a WidgetSettingsViewModel. It pushes the view
 * model's transparency value into the seek bar, sends seek bar progress back to the view model,
 * and turns two layout clicks into view model calls. Pending work is kept as bits in mDirtyFlags:
 * setViewModel, invalidateAll and LiveData change reports set bits, and executeBindings later
 * takes and clears them to decide which views to touch. The included widget preview binding is
 * kept in step through invalidation, the pending check, the lifecycle owner and each binding pass.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsettings.R;

public class FragmentWidgetSettingsBindingImpl extends FragmentWidgetSettingsBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 14 binding slots. Slot 4 (previewLayout) hosts the included widget_preview
        // layout, whose own binding object is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4, 
            new String[] {"widget_preview"},
            new int[] {5},
            new int[] {R.layout.widget_preview});
        // Views located by resource id instead of by tag, each mapped to a slot from 6 to 13.
        // executeBindings never touches them; they are only handed to the base class as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.controlWithoutAuthTitle, 7);
        sViewsWithIds.put(R.id.updateReasonTitle, 8);
        sViewsWithIds.put(R.id.updateReason, 9);
        sViewsWithIds.put(R.id.updateDescription, 10);
        sViewsWithIds.put(R.id.transparencyLayout, 11);
        sViewsWithIds.put(R.id.transparencyTitle, 12);
        sViewsWithIds.put(R.id.addWidget, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnProgressChangedImpl mViewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;

    // callbacks
    private final android.view.View.OnClickListener mCallback36;
    /**
     * mCallback36 carries source id 1 and this one source id 2. Both lead to
     * _internalCallbackOnClick, which uses the id to choose the view model method.
     */
    private final android.view.View.OnClickListener mCallback37;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public FragmentWidgetSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-element array, one per slot 0 to 13,
        // which the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the widgetSettings LiveData and
        // slot 1 for the widgetPreview binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (ru.bravania.app.feature.appsettings.databinding.WidgetPreviewBinding) bindings[5]
            );
        // Clears the tags on the views that mapBindings found by tag, so the markers do not stay
        // on the live views.
        this.controlWithoutAuthLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewLayout.setTag(null);
        this.transparencySeekBar.setTag(null);
        this.updateReasonLayout.setTag(null);
        // Registers widgetPreview as a child of this binding, so its bindings run inside this
        // binding's pass through executeBindingsOn.
        setContainedBinding(this.widgetPreview);
        setRootTag(root);
        // listeners
        mCallback36 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
        mCallback37 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
        // The first pass must set the click listeners, which only happens when bit 8 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits. Bit 8 alone passes all
                // three masks in executeBindings (0xd, 0xc and 0x8), so a full pass follows.
                mDirtyFlags = 8L;
        }
        // The preview is invalidated too, so a full refresh also redraws the included layout.
        widgetPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting. Otherwise the answer depends on whether the
            // included preview still has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 marks a new view model. For example, with only bit 4 set, 4 & 0xd and 4 & 0xc
            // are nonzero while 4 & 0x8 is zero. The pass then refreshes the seek bar progress and
            // its listener but does not reattach the click listeners.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(7929870);
        // This schedules a pass rather than running one now, so several setters in a row lead to
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.widgetPreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given in the constructor and in updateLiveDataRegistration.
        // Unknown slots return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWidgetSettings((androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings>) object, fieldId);
            case 1 :
                return onChangeWidgetPreview((ru.bravania.app.feature.appsettings.databinding.WidgetPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWidgetSettings(androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings> ViewModelWidgetSettings, int fieldId) {
        // Only fieldId 0 (the whole value changed) sets bit 1. Other field ids return false and
        // leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidgetPreview(ru.bravania.app.feature.appsettings.databinding.WidgetPreviewBinding WidgetPreview, int fieldId) {
        // Sets bit 2 when the included preview reports a whole-object change. The preview itself
        // is refreshed by executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change reported during this
            // pass sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings> viewModelWidgetSettings = null;
        ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings viewModelWidgetSettingsGetValue = null;
        int viewModelWidgetSettingsGetValueTransparency = 0;
        ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel viewModel = mViewModel;
        ru.bravania.app.feature.appsettings.databinding.FragmentWidgetSettingsBindingImpl.OnProgressChangedImpl viewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;

        // 0xd is bits 1, 4 and 8: a widgetSettings change, a new view model, or a full refresh all
        // require reading the view model again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // 0xc is bits 4 and 8. The seek bar listener depends only on which view model
                    // is set, so a widgetSettings change alone (bit 1) does not rebuild it.
                    if ((dirtyFlags & 0xcL) != 0) {
                        // read viewModel::transparencyValueChanged
                        viewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = (((mViewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mViewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel));
                    }
                    // read viewModel.widgetSettings
                    viewModelWidgetSettings = viewModel.getWidgetSettings();
                }


                // Moves slot 0's observation to the current LiveData, dropping the previous one. A
                // null here leaves nothing observed, so later changes stop reaching onFieldChange.
                updateLiveDataRegistration(0, viewModelWidgetSettings);


                if (viewModelWidgetSettings != null) {
                    // read viewModel.widgetSettings.getValue()
                    viewModelWidgetSettingsGetValue = viewModelWidgetSettings.getValue();
                }


                // If there is no view model, no LiveData or no current value, transparency stays 0
                // and the seek bar is set to progress 0.
                if (viewModelWidgetSettingsGetValue != null) {
                    // read viewModel.widgetSettings.getValue().transparency
                    viewModelWidgetSettingsGetValueTransparency = viewModelWidgetSettingsGetValue.getTransparency();
                }
        }
        // The click listeners do not depend on the view model, which is read at click time, so
        // they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.controlWithoutAuthLayout.setOnClickListener(mCallback36);
            this.updateReasonLayout.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.transparencySeekBar, viewModelWidgetSettingsGetValueTransparency);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the progress-changed hook is supplied; the other seek bar hooks are passed as
            // null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.transparencySeekBar, null, null, viewModelTransparencyValueChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, null);
        }
        // Runs the included preview's pending bindings as part of this pass.
        executeBindingsOn(widgetPreview);
    }
    // Listener Stub Implementations
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The view model that progress events are forwarded to; it is replaced on each pass where
         * bit 4 or 8 is set.
         */
        private ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel value;
        public OnProgressChangedImpl setValue(ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel value) {
            this.value = value;
            // Returning this lets one instance be reused across passes, only retargeted. Passing
            // null returns null, which would make the caller attach no listener.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1,boolean arg2) {
            // Forwards the seek bar, the new progress and the from-user flag unchanged to the view
            // model.
            this.value.transparencyValueChanged(arg0, arg1,arg2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local at click time. A click while none is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {






            // Source id 1 comes from controlWithoutAuthLayout and source id 2 from
            // updateReasonLayout, as wired through mCallback36 and mCallback37.
            switch(sourceId) {
                case 1: {
                    // viewModel.onWidgetControlWithoutAuth()
                    viewModel.onWidgetControlWithoutAuth();
                    break;
                }
                case 2: {
                    // viewModel.onUpdateReasonClick()
                    viewModel.onUpdateReasonClick();
                    break;
                }
            }
        }
    }
}
