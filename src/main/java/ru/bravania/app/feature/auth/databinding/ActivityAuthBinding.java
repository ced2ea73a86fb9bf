/*
 * Typed view of the auth activity layout: the navHostAuth container view and one bindable
 * AuthFeatureViewModel. Its static inflate and bind overloads tie every call to
 * R.layout.activity_auth. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones that take it. ActivityAuthBindingImpl supplies
 * setViewModel and the binding logic behind it.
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
public abstract class ActivityAuthBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostAuth;

    /**
     * Null until setViewModel runs; while it is null, ActivityAuthBindingImpl binds the progress
     * bar as GONE.
     */
    @Bindable
    protected ru.bravania.app.feature.auth.AuthFeatureViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; ActivityAuthBindingImpl
     * passes 1, for viewModel.inProgress.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView navHostAuth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostAuth = navHostAuth;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.auth.AuthFeatureViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.auth.AuthFeatureViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
    }

    public static ActivityAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_auth, or the cast to ActivityAuthBinding fails.
        return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
    }
}
