/*
 * Typed binding for the dialog in which the third widget button's command is picked. It exposes
 * the title, the command list, the button row with cancel and accept, and holds a bindable
 * WidgetSettingsViewModel. The concrete subclass implements setViewModel so that layout
 * expressions can read from it. All inflate and bind overloads route to the data binding library
 * by this layout's id.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.widgetconfig.R;

/**
 * Base binding for dialog_widget_config_select_command: the third button command dialog.
 */
public abstract class DialogWidgetConfigSelectCommandBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton acceptButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    /**
     * The binding supplies no adapter; the code that shows the dialog must attach one before any
     * command row appears.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commands;
    @NonNull
    public final android.widget.LinearLayout dialogButtons;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dialogTitle;
    /**
     * Null until setViewModel runs, so layout expressions see no view model before that call.
     */
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel mViewModel;

    /**
     * acceptButton and cancelButton share a type, so passing them in swapped order still compiles
     * but gives each field the other button.
     */
    protected DialogWidgetConfigSelectCommandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton acceptButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.recyclerview.widget.RecyclerView commands
        , android.widget.LinearLayout dialogButtons
        , androidx.appcompat.widget.AppCompatTextView dialogTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.commands = commands;
        this.dialogButtons = dialogButtons;
        this.dialogTitle = dialogTitle;
    }

    /**
     * The parameter is nullable, so the view model can be detached by passing null.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogWidgetConfigSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the dialog view is added to root at once; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWidgetConfigSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWidgetConfigSelectCommandBinding>inflateInternal(inflater, R.layout.dialog_widget_config_select_command, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWidgetConfigSelectCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWidgetConfigSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the dialog view is inflated unattached, so the caller must put getRoot()
        // into the dialog itself.
        return ViewDataBinding.<DialogWidgetConfigSelectCommandBinding>inflateInternal(inflater, R.layout.dialog_widget_config_select_command, null, false, component);
    }
    public static DialogWidgetConfigSelectCommandBinding bind(@NonNull View view) {
        // Wraps a dialog view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogWidgetConfigSelectCommandBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogWidgetConfigSelectCommandBinding)bind(component, view, R.layout.dialog_widget_config_select_command);
    }
}
