/*
 * Binds the widget preview layout to a WidgetSettingsViewModel so that the preview reflects the
 * current ItemWidgetSettings. Three events mark mDirtyFlags and request a rebind: a view model
 * change (bit 0x2), a widgetSettings LiveData emission (bit 0x1) and invalidateAll (bit 0x4).
 * executeBindings reads the settings once and works out the command buttons' visibility from
 * controlWithoutAuth and the thirdButton type. It also hands the settings to setThirdButtonConfig
 * and applies their alpha to the background image. Of the 38 mapped views only six are written
 * here; the others are exposed through the superclass fields for other code.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.widgetconfig.R;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public class WidgetConfigWidgetPreviewBindingImpl extends WidgetConfigWidgetPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 37 hold views with ids but no expressions. Slots 0 to 6 are the root and the
        // six views written by executeBindings, so 38 slots are mapped in total.
        sViewsWithIds.put(R.id.bleOnline, 7);
        sViewsWithIds.put(R.id.onlineStatus, 8);
        sViewsWithIds.put(R.id.deviceName, 9);
        sViewsWithIds.put(R.id.updateTime, 10);
        sViewsWithIds.put(R.id.updateButtonLayout, 11);
        sViewsWithIds.put(R.id.updateButton, 12);
        sViewsWithIds.put(R.id.stateLayout, 13);
        sViewsWithIds.put(R.id.rStartIcon, 14);
        sViewsWithIds.put(R.id.rStartValue, 15);
        sViewsWithIds.put(R.id.webastoIcon, 16);
        sViewsWithIds.put(R.id.webastoValue, 17);
        sViewsWithIds.put(R.id.vehicleLayout, 18);
        sViewsWithIds.put(R.id.vehicle, 19);
        sViewsWithIds.put(R.id.guard, 20);
        sViewsWithIds.put(R.id.statusHandsFree, 21);
        sViewsWithIds.put(R.id.statusKey, 22);
        sViewsWithIds.put(R.id.statusParking, 23);
        sViewsWithIds.put(R.id.statusNeutral, 24);
        sViewsWithIds.put(R.id.statusLayout, 25);
        sViewsWithIds.put(R.id.sim1BalanceLayout, 26);
        sViewsWithIds.put(R.id.sim1BalanceIcon, 27);
        sViewsWithIds.put(R.id.sim1BalanceValue, 28);
        sViewsWithIds.put(R.id.batteryLayout, 29);
        sViewsWithIds.put(R.id.batteryIcon, 30);
        sViewsWithIds.put(R.id.batteryValue, 31);
        sViewsWithIds.put(R.id.engineTempLayout, 32);
        sViewsWithIds.put(R.id.engineTempIcon, 33);
        sViewsWithIds.put(R.id.engineTempValue, 34);
        sViewsWithIds.put(R.id.commandsLayout, 35);
        sViewsWithIds.put(R.id.openAppButton, 36);
        sViewsWithIds.put(R.id.config_button, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WidgetConfigWidgetPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills an array of 38 views, indexed
        // by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private WidgetConfigWidgetPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, which is alphabetical by field
        // name, not slot order. For example, allCommandsControl comes from slot 5 and
        // widgetBackground from slot 1.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Only the six expression-bound views and the root carry binding tags, so only these are
        // cleared.
        this.allCommandsControl.setTag(null);
        this.cmdFirstControl.setTag(null);
        this.cmdSecondControl.setTag(null);
        this.cmdSettingsControl.setTag(null);
        this.cmdThirdControl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widgetBackground.setTag(null);
        setRootTag(root);
        // Called last, so the first bind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own makes every update in executeBindings run, because each check
                // there tests the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, before the first executeBindings has consumed
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the viewModel variable
        if (7208963 == variableId) {
            // Casts with no check, so an object of another type throws ClassCastException here.
            setViewModel((WidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WidgetSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the view model change. The property notice and the rebind request
            // follow so that observers and views both catch up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7208963);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the widgetSettings LiveData, registered under that index
                // in executeBindings.
                return onChangeViewModelWidgetSettings((androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWidgetSettings(androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> ViewModelWidgetSettings, int fieldId) {
        switch (fieldId) {
            // A field id 0 notice sets bit 0x1 and returns true to ask for a rebind; any other
            // field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a settings change during this pass sets new
            // bits and triggers another bind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel viewModel = mViewModel;
        // These defaults apply whenever the view model, its LiveData or the LiveData value is
        // null.
        float viewModelWidgetSettingsGetValueAlpha3 = 0f;
        int viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommandsViewModelWidgetSettingsGetValueControlWithoutAuthBooleanFalseViewVISIBLEViewGONE = 0;
        ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig viewModelWidgetSettingsGetValueThirdButton = null;
        int viewModelWidgetSettingsGetValueControlWithoutAuthViewVISIBLEViewGONE8 = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> viewModelWidgetSettings = null;
        boolean viewModelWidgetSettingsGetValueControlWithoutAuth02 = false;
        boolean viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommands = false;
        boolean viewModelWidgetSettingsGetValueControlWithoutAuth1 = false;
        ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings viewModelWidgetSettingsGetValue = null;
        int viewModelWidgetSettingsGetValueControlWithoutAuthViewGONEViewVISIBLE8 = 0;

        // Any of the three bits leads to the same full recomputation, because every output comes
        // from the one settings object.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.widgetSettings
                    viewModelWidgetSettings = viewModel.getWidgetSettings();
                }
                // Passing null here removes an observer left on a previous view model's LiveData,
                // so only the current one can mark bit 0x1.
                updateLiveDataRegistration(0, viewModelWidgetSettings);


                if (viewModelWidgetSettings != null) {
                    // read viewModel.widgetSettings.getValue()
                    viewModelWidgetSettingsGetValue = viewModelWidgetSettings.getValue();
                }


                // With no view model or no value the defaults remain: alpha 0f, controlWithoutAuth
                // false, thirdButton null. setThirdButtonConfig then receives null.
                if (viewModelWidgetSettingsGetValue != null) {
                    // read viewModel.widgetSettings.getValue().alpha
                    viewModelWidgetSettingsGetValueAlpha3 = viewModelWidgetSettingsGetValue.getAlpha();
                    // read viewModel.widgetSettings.getValue().controlWithoutAuth
                    viewModelWidgetSettingsGetValueControlWithoutAuth1 = viewModelWidgetSettingsGetValue.getControlWithoutAuth();
                    // read viewModel.widgetSettings.getValue().thirdButton
                    viewModelWidgetSettingsGetValueThirdButton = viewModelWidgetSettingsGetValue.getThirdButton();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelWidgetSettingsGetValueControlWithoutAuth1) {
                        dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.widgetSettings.getValue().controlWithoutAuth ? View.GONE : View.VISIBLE
                viewModelWidgetSettingsGetValueControlWithoutAuthViewGONEViewVISIBLE8 = ((viewModelWidgetSettingsGetValueControlWithoutAuth1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.widgetSettings.getValue().controlWithoutAuth ? View.VISIBLE : View.GONE
                viewModelWidgetSettingsGetValueControlWithoutAuthViewVISIBLEViewGONE8 = ((viewModelWidgetSettingsGetValueControlWithoutAuth1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.widgetSettings.getValue().thirdButton instanceof ThirdButtonConfig.AllCommands
                viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommands = viewModelWidgetSettingsGetValueThirdButton instanceof ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig.AllCommands;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommands) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.widgetSettings.getValue().thirdButton instanceof ThirdButtonConfig.AllCommands ? viewModel.widgetSettings.getValue().controlWithoutAuth : false
                viewModelWidgetSettingsGetValueControlWithoutAuth02 = ((viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommands) ? (viewModelWidgetSettingsGetValueControlWithoutAuth1) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelWidgetSettingsGetValueControlWithoutAuth02) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (thirdButton instanceof ThirdButtonConfig.AllCommands ? controlWithoutAuth : false) ? View.VISIBLE : View.GONE
                viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommandsViewModelWidgetSettingsGetValueControlWithoutAuthBooleanFalseViewVISIBLEViewGONE = ((viewModelWidgetSettingsGetValueControlWithoutAuth02) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: controlWithoutAuth true with thirdButton AllCommands gives
            // allCommandsControl, cmdFirstControl and cmdSecondControl VISIBLE and
            // cmdSettingsControl GONE. With controlWithoutAuth false, the first three are GONE and
            // cmdSettingsControl is VISIBLE.
            this.allCommandsControl.setVisibility(viewModelWidgetSettingsGetValueThirdButtonInstanceOfThirdButtonConfigAllCommandsViewModelWidgetSettingsGetValueControlWithoutAuthBooleanFalseViewVISIBLEViewGONE);
            this.cmdFirstControl.setVisibility(viewModelWidgetSettingsGetValueControlWithoutAuthViewVISIBLEViewGONE8);
            this.cmdSecondControl.setVisibility(viewModelWidgetSettingsGetValueControlWithoutAuthViewVISIBLEViewGONE8);
            this.cmdSettingsControl.setVisibility(viewModelWidgetSettingsGetValueControlWithoutAuthViewGONEViewVISIBLE8);
            // Receives the whole settings object, which may be null, not just its thirdButton.
            ru.bravania.app.feature.widgetconfig.main.WidgetSettingsBindingKt.setThirdButtonConfig(this.cmdThirdControl, viewModelWidgetSettingsGetValue);
            // View.setAlpha exists from API 11, so the check guards the call on older builds. An
            // alpha of 0f makes the background fully transparent and 1f makes it fully opaque.
            if (getBuildSdkInt() >= 11) {
                this.widgetBackground.setAlpha(viewModelWidgetSettingsGetValueAlpha3);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.widgetSettings
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
