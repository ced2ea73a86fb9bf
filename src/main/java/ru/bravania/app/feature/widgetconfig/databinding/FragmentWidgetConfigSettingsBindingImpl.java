/*
 * Binds the widget settings screen to a WidgetSettingsViewModel and forwards the model to a nested
 * preview binding. From the widgetSettings LiveData it shows the current third-button mode, from
 * configMode it sets the save button's text, and it routes clicks on the third-button row and the
 * save button back to the model. The flag mapping at the end of the class defines the dirty bits
 * that the setter, onFieldChange and invalidateAll set. executeBindings chooses which reads and
 * view updates to run from those bits and then always runs the nested binding's pending work. The
 * lifecycle owner and invalidations are passed on to the nested binding as well.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.bravania.app.feature.widgetconfig.R;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public class FragmentWidgetConfigSettingsBindingImpl extends FragmentWidgetConfigSettingsBinding implements ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Slot 1 (frameContainer) holds an include whose binding fills slot 5 using the
        // widget_config_widget_preview layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"widget_config_widget_preview"},
            new int[] {5},
            new int[] {ru.bravania.app.feature.widgetconfig.R.layout.widget_config_widget_preview});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without expressions, located by id into slots 6 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.settings_list, 7);
        sViewsWithIds.put(R.id.third_button_settings_title, 8);
        sViewsWithIds.put(R.id.updateDescription, 9);
        sViewsWithIds.put(R.id.bottom_actions_layout, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    private final android.view.View.OnClickListener thirdButtonSettingsListener;
    private final android.view.View.OnClickListener saveConfigListener;

    public FragmentWidgetConfigSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWidgetConfigSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the widgetSettings LiveData and 1 for the nested preview
        // binding.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBinding) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.saveConfigButton.setTag(null);
        this.thirdButtonSettingsCurrent.setTag(null);
        this.thirdButtonSettingsLayout.setTag(null);
        // Registers the preview as a binding contained in this one, so the two are linked as
        // parent and child.
        setContainedBinding(this.widgetPreview);
        setRootTag(root);
        // listeners
        thirdButtonSettingsListener = new ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener(this, 1);
        saveConfigListener = new ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but it lies inside both the 0xd and 0xc masks, so a full
                // pass re-reads everything.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so a full refresh also covers the preview.
        widgetPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested preview also counts as pending here.
        if (widgetPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts a different variable id than the command-settings binding, and all
        // other ids return false.
        if (7208963 == variableId) {
            setViewModel((WidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WidgetSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 triggers both the 0xd and 0xc blocks, so the settings text, button text and
            // preview model are all refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7208963);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so its own LiveData observation follows the same
        // lifecycle.
        this.widgetPreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWidgetSettings((androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings>) object, fieldId);
            case 1 :
                return onChangeWidgetPreview((ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData value changed, and bit 0x1 makes only the settings-derived
     * view update again.
     */
    private boolean onChangeViewModelWidgetSettings(androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> ViewModelWidgetSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is outside every mask tested in executeBindings, so it only marks a rebind as
     * pending; the nested binding is executed at the end of every pass anyway.
     */
    private boolean onChangeWidgetPreview(ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBinding WidgetPreview, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel viewModel = mViewModel;
        ru.bravania.app.feature.widgetconfig.model.ConfigMode viewModelConfigMode = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> viewModelWidgetSettings = null;
        ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings viewModelWidgetSettingsGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8, which covers a LiveData value change, a new view model and a
        // full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

                // Example: a LiveData emission sets 0x1, and 0x1 & 0xc is 0, so configMode is not
                // read and the save button text keeps its previous value.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.configMode
                        viewModelConfigMode = viewModel.getConfigMode();
                    }
                }

                if (viewModel != null) {
                    // read viewModel.widgetSettings
                    viewModelWidgetSettings = viewModel.getWidgetSettings();
                }
                // Keeps observation slot 0 on the current LiveData, or clears it when the view
                // model is null.
                updateLiveDataRegistration(0, viewModelWidgetSettings);

                if (viewModelWidgetSettings != null) {
                    // read viewModel.widgetSettings.getValue()
                    viewModelWidgetSettingsGetValue = viewModelWidgetSettings.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // May receive a null settings value when the view model, its LiveData or the value
            // itself is absent.
            ru.bravania.app.feature.widgetconfig.main.WidgetSettingsBindingKt.setThirdButtonMode(this.thirdButtonSettingsCurrent, viewModelWidgetSettingsGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for 0x4 or 0x8, matching the guard under which viewModelConfigMode was
            // read.
            ru.bravania.app.feature.widgetconfig.main.WidgetSettingsBindingKt.setSaveConfigButtonText(this.saveConfigButton, viewModelConfigMode);
            // The preview receives the same view model reference, including null.
            this.widgetPreview.setViewModel(viewModel);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.saveConfigButton.setOnClickListener(saveConfigListener);
            this.thirdButtonSettingsLayout.setOnClickListener(thirdButtonSettingsListener);
        }
        // Runs the preview's pending bindings on every pass, whichever flags were set here.
        executeBindingsOn(widgetPreview);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // A single read of the field keeps the null check and the call on the same object.
        ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click on the third-button row with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateToThirdButtonConfig();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click on the save button with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveConfigClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.widgetSettings
        flag 1 (0x2L): widgetPreview
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
