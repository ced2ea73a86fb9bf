/*
 * Connects a widget preview layout to a WidgetSettingsViewModel, so that the view model's preview
 * alpha sets the background opacity and its control-without-auth setting decides which command
 * controls are shown. The constructor looks up the views and calls invalidateAll. setViewModel and
 * the two LiveData change callbacks only set bits in a shared dirty mask and request a rebind.
 * executeBindings later reads and clears that mask under a lock and redraws only the views whose
 * inputs changed. Bit 0x1 is previewAlpha, 0x2 is widgetSettings, 0x4 is the view model itself and
 * 0x8 is a full refresh.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.appsettings.R;

/**
 * Reads the layout's views from a mapped bindings array and writes view-model state into them; all
 * dirty-mask access is synchronized on the instance.
 */
public class WidgetPreviewBindingImpl extends WidgetPreviewBinding {

    /**
     * Null because the layout includes no sub-layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, so mapBindings puts each view with an id
     * at the index that the private constructor casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots start at 5 because 0 to 4 belong to the root and the four views that
        // executeBindings updates (1 background, 2 and 3 command layouts, 4 settings control).
        sViewsWithIds.put(R.id.bleOnline, 5);
        sViewsWithIds.put(R.id.onlineStatus, 6);
        sViewsWithIds.put(R.id.deviceName, 7);
        sViewsWithIds.put(R.id.updateTime, 8);
        sViewsWithIds.put(R.id.updateButtonLayout, 9);
        sViewsWithIds.put(R.id.updateButton, 10);
        sViewsWithIds.put(R.id.stateLayout, 11);
        sViewsWithIds.put(R.id.rStartIcon, 12);
        sViewsWithIds.put(R.id.rStartValue, 13);
        sViewsWithIds.put(R.id.webastoIcon, 14);
        sViewsWithIds.put(R.id.webastoValue, 15);
        sViewsWithIds.put(R.id.vehicleLayout, 16);
        sViewsWithIds.put(R.id.vehicle, 17);
        sViewsWithIds.put(R.id.guard, 18);
        sViewsWithIds.put(R.id.statusHandsFree, 19);
        sViewsWithIds.put(R.id.statusKey, 20);
        sViewsWithIds.put(R.id.statusParking, 21);
        sViewsWithIds.put(R.id.statusNeutral, 22);
        sViewsWithIds.put(R.id.statusLayout, 23);
        sViewsWithIds.put(R.id.sim1BalanceLayout, 24);
        sViewsWithIds.put(R.id.sim1BalanceIcon, 25);
        sViewsWithIds.put(R.id.sim1BalanceValue, 26);
        sViewsWithIds.put(R.id.batteryLayout, 27);
        sViewsWithIds.put(R.id.batteryIcon, 28);
        sViewsWithIds.put(R.id.batteryValue, 29);
        sViewsWithIds.put(R.id.engineTempLayout, 30);
        sViewsWithIds.put(R.id.engineTempIcon, 31);
        sViewsWithIds.put(R.id.engineTempValue, 32);
        sViewsWithIds.put(R.id.commandsLayout, 33);
        sViewsWithIds.put(R.id.cmdFirstControl, 34);
        sViewsWithIds.put(R.id.cmdSecondControl, 35);
        sViewsWithIds.put(R.id.openAppButton, 36);
        sViewsWithIds.put(R.id.config_button, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Inflation entry point; it takes an already inflated root and resolves its views before
     * delegating.
     */
    public WidgetPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size, one more than the highest slot used (37 for config_button).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private WidgetPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields, matching the localFieldId values 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (SimpleDraweeView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags on the views this class updates itself; the root is re-tagged by
        // setRootTag below.
        this.cmdFirstLayout.setTag(null);
        this.cmdSecondLayout.setTag(null);
        this.cmdSettingsControl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widgetBackground.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every bound view even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * 0x8 replaces any pending bits rather than adding to them, which is enough because 0x8 is
     * part of both the 0xd and 0xe masks that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock that the writers use, so a bit set on another thread is
     * seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the viewModel id, so a caller can tell that any other variable id is
     * not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7929870 is the generated id of the "viewModel" variable
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls inside both masks, so swapping the view model recomputes alpha and visibility
     * and moves both LiveData registrations to the new instance.
     */
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    /**
     * Sends each observed LiveData to its handler by the slot it was registered under in
     * executeBindings: slot 0 is previewAlpha and slot 1 is widgetSettings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreviewAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelWidgetSettings((androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that a LiveData reports; any other id is ignored and
     * returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelPreviewAlpha(androidx.lifecycle.LiveData<java.lang.Float> ViewModelPreviewAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as previewAlpha, but marks bit 0x2 so only the visibility branch reruns.
     */
    private boolean onChangeViewModelWidgetSettings(androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings> ViewModelWidgetSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the actual view updates for every dirty bit collected since the last pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit and is handled on the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float ViewModelPreviewAlphaGetValue = 0.0f;
        ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel viewModel = mViewModel;
        boolean ViewModelWidgetSettingsControlWithoutAuth = false;
        int ViewModelWidgetSettingsControlWithoutAuthViewVISIBLEViewGONE = 0;
        int ViewModelWidgetSettingsControlWithoutAuthViewGONEViewVISIBLE = 0;
        ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings ViewModelWidgetSettingsValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.widget.ItemWidgetSettings> ViewModelWidgetSettings = null;
        androidx.lifecycle.LiveData<java.lang.Float> ViewModelPreviewAlpha = null;

        // 0xf is the union of every input bit; with a clean mask nothing is read or registered.
        if ((dirtyFlags & 0xfL) != 0) {



                    ViewModelPreviewAlpha = null;
                // 0xd is alpha, view model or full refresh; a change in widgetSettings alone (0x2)
                // skips this branch.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.previewAlpha
                        ViewModelPreviewAlpha = viewModel.getPreviewAlpha();
                    }
                    // Registers under slot 0 whatever LiveData the current view model supplies, so
                    // later changes to it come back through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, ViewModelPreviewAlpha);


                    // safeUnbox turns a null Float into 0.0f, so an unset alpha makes the
                    // background fully transparent rather than throwing.
                    if (ViewModelPreviewAlpha != null) {
                        // read viewModel.previewAlpha.getValue()
                        ViewModelPreviewAlphaGetValue = ViewDataBinding.safeUnbox(ViewModelPreviewAlpha.getValue());
                    }
                }
                ViewModelWidgetSettings = null;
                // 0xe is settings, view model or full refresh, so an alpha-only change (0x1)
                // leaves the visibility of the controls alone.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.widgetSettings
                        ViewModelWidgetSettings = viewModel.getWidgetSettings();
                    }
                    updateLiveDataRegistration(1, ViewModelWidgetSettings);


                    if (ViewModelWidgetSettings != null) {
                        // read viewModel.widgetSettings.getValue()
                        ViewModelWidgetSettingsValue = ViewModelWidgetSettings.getValue();
                    }


                    // With no view model or no settings value the flag stays false, which shows
                    // the settings control and hides both command layouts.
                    if (ViewModelWidgetSettingsValue != null) {
                        // read viewModel.widgetSettings.getValue().getControlWithoutAuth()
                        ViewModelWidgetSettingsControlWithoutAuth = ViewModelWidgetSettingsValue.getControlWithoutAuth();
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(ViewModelWidgetSettingsControlWithoutAuth) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.widgetSettings.getValue().getControlWithoutAuth() ? View.VISIBLE : View.GONE
                        ViewModelWidgetSettingsControlWithoutAuthViewVISIBLEViewGONE = ((ViewModelWidgetSettingsControlWithoutAuth) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.widgetSettings.getValue().getControlWithoutAuth() ? View.GONE : View.VISIBLE
                        ViewModelWidgetSettingsControlWithoutAuthViewGONEViewVISIBLE = ((ViewModelWidgetSettingsControlWithoutAuth) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // Writes the visibility only when the settings branch computed it, so an alpha-only pass
        // leaves the visibility at its last value instead of resetting it to the defaults.
        if ((dirtyFlags & 0xeL) != 0) {

            this.cmdFirstLayout.setVisibility(ViewModelWidgetSettingsControlWithoutAuthViewVISIBLEViewGONE);
            this.cmdSecondLayout.setVisibility(ViewModelWidgetSettingsControlWithoutAuthViewVISIBLEViewGONE);
            this.cmdSettingsControl.setVisibility(ViewModelWidgetSettingsControlWithoutAuthViewGONEViewVISIBLE);
        }
        // Applies alpha only when the alpha branch ran, for the same reason as the visibility
        // guard above.
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha exists only from API level 11, so older platforms keep the
            // background's default opacity.
            if (getBuildSdkInt() >= 11) {
                this.widgetBackground.setAlpha(ViewModelPreviewAlphaGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
