/*
 * Holds typed references to the views of the fragment_confirm layout, plus the ConfirmViewModel
 * bound to it, and provides static factories that create the binding. The inflate overloads
 * inflate that layout and bind it in one step. The bind overloads wrap a view that was already
 * inflated from it. Every overload without a component argument passes DataBindingUtil's default
 * binding component. The concrete subclass implements setViewModel and writes the protected field
 * that getViewModel returns.
 */
package ru.bravania.app.feature.auth.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.auth.R;
public abstract class FragmentConfirmBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView authDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView authTitleView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText codeEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout codeInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView codeTimer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView codeTimerDescr;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirm;
    @NonNull
    public final com.google.android.material.button.MaterialButton requestAgain;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Protected so the implementing subclass can assign it in setViewModel; null until a model is
     * set, so getViewModel can return null.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.login.ConfirmViewModel mViewModel;

    /**
     * Receives the views already located in the inflated tree, in the same order as the fields,
     * and stores each one so callers reach them without findViewById. _localFieldCount tells the
     * base class how many observable values the subclass tracks.
     */
    protected FragmentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView authDescription
        , androidx.appcompat.widget.AppCompatTextView authTitleView
        , com.google.android.material.textfield.TextInputEditText codeEdit
        , com.google.android.material.textfield.TextInputLayout codeInput
        , androidx.appcompat.widget.AppCompatTextView codeTimer
        , androidx.appcompat.widget.AppCompatTextView codeTimerDescr
        , com.google.android.material.button.MaterialButton confirm
        , com.google.android.material.button.MaterialButton requestAgain
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authDescription = authDescription;
        this.authTitleView = authTitleView;
        this.codeEdit = codeEdit;
        this.codeInput = codeInput;
        this.codeTimer = codeTimer;
        this.codeTimerDescr = codeTimerDescr;
        this.confirm = confirm;
        this.requestAgain = requestAgain;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the implementation can record the new model and schedule a rebind instead of
     * touching views here.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.login.ConfirmViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.login.ConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_confirm and binds it; the type argument casts
        // the result, so that layout id must belong to this binding class.
        return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmBinding>inflateInternal(inflater, R.layout.fragment_confirm, null, false, component);
    }

    /**
     * For a view already inflated from fragment_confirm, for example by a fragment; the view must
     * be the root of that layout.
     */
    public static FragmentConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentConfirmBinding)bind(component, view, R.layout.fragment_confirm);
    }
}
