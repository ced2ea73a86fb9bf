/*
 * Exposes the views of the fragment_about layout: a toolbar, a logo area, company name and version
 * text, and several row layouts, each with its own title text. Two bindable variables, an
 * AboutViewModel and a DiagnosticsViewModel, are kept as protected fields. Their setters are
 * abstract, and their getters return whatever was last set, or null before that. The static
 * inflate and bind methods either inflate the layout or attach to a view already inflated from it.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

/**
 * Every view field is final and is assigned once in the constructor, in parameter order. A
 * subclass must pass the views in that order, or fields will hold the wrong views.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView companyName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView insuranceTitle;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final android.view.View logoLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout privacyPolicyLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView privacyPolicyTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rateUsLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rateUsTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout siteLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView version;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout webVersionLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView webVersionTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout yandexMapsTermsLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView yandexMapsTermsTitle;

  /**
   * Set through setViewModel and null until the first call.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.about.AboutViewModel mViewModel;

  /**
   * Independent of mViewModel: each variable has its own setter, so either one can be set,
   * replaced or cleared without touching the other.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel mDiagnosticsViewModel;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView companyName,
      androidx.appcompat.widget.AppCompatTextView insuranceTitle,
      android.view.View logoLayout,
      androidx.constraintlayout.widget.ConstraintLayout privacyPolicyLayout,
      androidx.appcompat.widget.AppCompatTextView privacyPolicyTitle,
      androidx.constraintlayout.widget.ConstraintLayout rateUsLayout,
      androidx.appcompat.widget.AppCompatTextView rateUsTitle,
      androidx.constraintlayout.widget.ConstraintLayout siteLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.AppCompatTextView version,
      androidx.constraintlayout.widget.ConstraintLayout webVersionLayout,
      androidx.appcompat.widget.AppCompatTextView webVersionTitle,
      androidx.constraintlayout.widget.ConstraintLayout yandexMapsTermsLayout,
      androidx.appcompat.widget.AppCompatTextView yandexMapsTermsTitle) {
    // Hands the local observable field count to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.insuranceTitle = insuranceTitle;
    this.logoLayout = logoLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.rateUsLayout = rateUsLayout;
    this.rateUsTitle = rateUsTitle;
    this.siteLayout = siteLayout;
    this.toolbar = toolbar;
    this.version = version;
    this.webVersionLayout = webVersionLayout;
    this.webVersionTitle = webVersionTitle;
    this.yandexMapsTermsLayout = yandexMapsTermsLayout;
    this.yandexMapsTermsTitle = yandexMapsTermsTitle;
  }

  /**
   * Abstract: the concrete subclass decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.about.AboutViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.about.AboutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel, and kept separate from it so the diagnostics model can be supplied
   * on its own.
   */
  public abstract void setDiagnosticsViewModel(@Nullable ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel diagnosticsViewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel getDiagnosticsViewModel() {
    return mDiagnosticsViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated layout becomes a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component. The three-argument overload above
    // routes here with the default component.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy itself.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Binds to an existing view using the default component. The view should be the root of
   * fragment_about.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
