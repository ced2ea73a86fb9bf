/*
 * Declares the typed handle for the account screen's layout: sixteen non-null view references plus
 * two bindable inputs, a nullable delete-account flag and an AccountViewModel. A subclass supplies
 * the concrete views through the constructor and implements the two abstract setters, which must
 * store the value and schedule a rebind. The static inflate and bind methods are the entry points:
 * they inflate R.layout.fragment_account or attach to an already inflated view. They return the
 * subclass instance that the data binding library picks for that layout.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import ru.bravania.app.feature.profile.R;
import ru.bravania.app.feature.profile.account.AccountViewModel;

public abstract class FragmentAccountBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout changePasswordLayout;

    @NonNull
    public final ImageView contactsImage;

    @NonNull
    public final ConstraintLayout contactsLayout;

    @NonNull
    public final MaterialButton logout;

    @NonNull
    public final AppCompatTextView logoutDescription;

    @NonNull
    public final LinearLayout logoutLayout;

    @NonNull
    public final ImageView passwordImage;

    @NonNull
    public final SimpleDraweeView profileImage;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final ImageView removeAccountImage;

    @NonNull
    public final ConstraintLayout removeAccountLayout;

    @NonNull
    public final ImageView securityImage;

    @NonNull
    public final ConstraintLayout securityLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView userLogin;

    @NonNull
    public final AppCompatTextView userName;

    /**
     * Boxed so that it can be unset; a null here reads as false once FragmentAccountBindingImpl
     * unboxes it with safeUnbox.
     */
    @Bindable
    protected Boolean mDeleteAccountVisible;

    /**
     * May be null, in which case bound views show empty values and click handlers do nothing.
     */
    @Bindable
    protected AccountViewModel mViewModel;

    /**
     * The views are passed in the order of the parameters, and each one is assigned to the field
     * of the same name; _localFieldCount is the number of observables the subclass watches.
     */
    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout changePasswordLayout, ImageView contactsImage,
        ConstraintLayout contactsLayout, MaterialButton logout, AppCompatTextView logoutDescription,
        LinearLayout logoutLayout, ImageView passwordImage, SimpleDraweeView profileImage,
        ConstraintLayout profileLayout, ImageView removeAccountImage,
        ConstraintLayout removeAccountLayout, ImageView securityImage,
        ConstraintLayout securityLayout, Toolbar toolbar, AppCompatTextView userLogin,
        AppCompatTextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordLayout = changePasswordLayout;
        this.contactsImage = contactsImage;
        this.contactsLayout = contactsLayout;
        this.logout = logout;
        this.logoutDescription = logoutDescription;
        this.logoutLayout = logoutLayout;
        this.passwordImage = passwordImage;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.removeAccountImage = removeAccountImage;
        this.removeAccountLayout = removeAccountLayout;
        this.securityImage = securityImage;
        this.securityLayout = securityLayout;
        this.toolbar = toolbar;
        this.userLogin = userLogin;
        this.userName = userName;
    }

    /**
     * Implementations must store the value in mDeleteAccountVisible and request a rebind so the
     * remove-account row's visibility is recomputed.
     */
    public abstract void setDeleteAccountVisible(@Nullable Boolean deleteAccountVisible);

    @Nullable
    public Boolean getDeleteAccountVisible() {
        return mDeleteAccountVisible;
    }

    /**
     * Implementations must store the value in mViewModel and request a rebind so the LiveData it
     * exposes is observed again.
     */
    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    @Nullable
    public AccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the library's default component; with attachToRoot false, root only supplies layout
     * parameters and the returned root view is not added to it.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is forwarded unchanged to inflateInternal, which inflates
     * R.layout.fragment_account and returns its binding.
     */
    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAccountBinding)ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container and
     * is left detached.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null as root with attachToRoot false makes this the detached variant of the
        // four-argument overload.
        return (FragmentAccountBinding)ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
    }

    /**
     * For a view already inflated from R.layout.fragment_account; it reuses the default component.
     */
    @NonNull
    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view under the account layout id and casts it to
        // this type.
        return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
    }
}
