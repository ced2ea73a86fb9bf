/*
 * Gives typed access to the widget configuration screen: title, description and action description
 * texts, a phone number input with its edit field, an add button with its layout, a ListView, and
 * a bindable EmergencyViewModel. The concrete subclass implements setViewModel, and getViewModel
 * returns the model last set, or null before any. Each inflate and bind overload reaches
 * activity_widget_configuration. The default binding component is used unless one is passed.
 */
package ru.bravania.app.feature.emergencywidget.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.emergencywidget.R;
public abstract class ActivityWidgetConfigurationBinding extends ViewDataBinding {
    /**
     * Each view is non-null and final, assigned once in the constructor from the inflated layout.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionDescription;
    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final android.widget.ListView list;
    /**
     * phoneNumber is the TextInputLayout and phoneNumberEdit the TextInputEditText, so hints and
     * errors go on the first, and typed text is read from the second.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneNumberEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    @Bindable
    protected ru.bravania.app.feature.emergencywidget.EmergencyViewModel mViewModel;

    /**
     * Arguments follow the field order. actionDescription, description and title share a type, so
     * swapping them would still compile but bind the wrong views.
     */
    protected ActivityWidgetConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView actionDescription
        , com.google.android.material.button.MaterialButton addButton
        , androidx.constraintlayout.widget.ConstraintLayout buttonLayout
        , androidx.appcompat.widget.AppCompatTextView description
        , android.widget.ListView list
        , com.google.android.material.textfield.TextInputLayout phoneNumber
        , com.google.android.material.textfield.TextInputEditText phoneNumberEdit
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDescription = actionDescription;
        this.addButton = addButton;
        this.buttonLayout = buttonLayout;
        this.description = description;
        this.list = list;
        this.phoneNumber = phoneNumber;
        this.phoneNumberEdit = phoneNumberEdit;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.emergencywidget.EmergencyViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.emergencywidget.EmergencyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWidgetConfigurationBinding>inflateInternal(inflater, R.layout.activity_widget_configuration, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout params are not applied and nothing is attached.
        return ViewDataBinding.<ActivityWidgetConfigurationBinding>inflateInternal(inflater, R.layout.activity_widget_configuration, null, false, component);
    }

    /**
     * For a layout already inflated elsewhere. view must be the root of
     * activity_widget_configuration.
     */
    public static ActivityWidgetConfigurationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWidgetConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_widget_configuration layout.
        return (ActivityWidgetConfigurationBinding)bind(component, view, R.layout.activity_widget_configuration);
    }
}
