/*
 * Gives typed access to the views of the activity_vehicle layout: the ConstraintLayout root,
 * sixteen TextViews, and the included title. The title is wrapped as a BaseLayoutTitleGrayBinding
 * instead of the BaseLayoutTitleBinding used by the other bindings here. Inflating through either
 * inflate method, or calling bind on an inflated view, always ends in bind. bind checks all
 * seventeen children in a fixed order and only then calls the private constructor.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;

public final class ActivityVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the gray title binding, so code written against layoutTitle in the other bindings
   * here cannot assume the same type.
   */
  @NonNull
  public final BaseLayoutTitleGrayBinding layoutTitle;

  /**
   * The seven text-prefixed fields and the nine tv-prefixed fields are separate views, each found
   * by its own id. tvLicense and tvType have no text-prefixed counterpart in this binding.
   */
  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textLicenseColor;

  @NonNull
  public final TextView textMass;

  @NonNull
  public final TextView textTrailerLicense;

  @NonNull
  public final TextView textTrailerType;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvLicenseColor;

  @NonNull
  public final TextView tvMass;

  @NonNull
  public final TextView tvTrailerLicense;

  @NonNull
  public final TextView tvTrailerType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvWeight;

  /**
   * Seventeen views arrive by position, and the call in bind must list them in exactly this order.
   * Because sixteen share the TextView type, a misordering compiles and swaps fields.
   */
  private ActivityVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleGrayBinding layoutTitle, @NonNull TextView textLength,
      @NonNull TextView textLicenseColor, @NonNull TextView textMass,
      @NonNull TextView textTrailerLicense, @NonNull TextView textTrailerType,
      @NonNull TextView textVolume, @NonNull TextView textWeight, @NonNull TextView tvLength,
      @NonNull TextView tvLicense, @NonNull TextView tvLicenseColor, @NonNull TextView tvMass,
      @NonNull TextView tvTrailerLicense, @NonNull TextView tvTrailerType, @NonNull TextView tvType,
      @NonNull TextView tvVolume, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.textLength = textLength;
    this.textLicenseColor = textLicenseColor;
    this.textMass = textMass;
    this.textTrailerLicense = textTrailerLicense;
    this.textTrailerType = textTrailerType;
    this.textVolume = textVolume;
    this.textWeight = textWeight;
    this.tvLength = tvLength;
    this.tvLicense = tvLicense;
    this.tvLicenseColor = tvLicenseColor;
    this.tvMass = tvMass;
    this.tvTrailerLicense = tvTrailerLicense;
    this.tvTrailerType = tvTrailerType;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a root that sits in no view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the new root instead of the parent. When attachToParent
    // is true the root is added by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      View layout_title;
      id = R.id.layout_title;
      layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // Only the presence of the included title is checked here. The contents of the nested
      // binding are left to BaseLayoutTitleGrayBinding.bind, which runs before any TextView is
      // searched.
      BaseLayoutTitleGrayBinding binding_layout_title = BaseLayoutTitleGrayBinding.bind(layout_title);

      id = R.id.text_length;
      TextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.text_license_color;
      TextView textLicenseColor = ViewBindings.findChildViewById(rootView, id);
      if (textLicenseColor == null) {
        break missingId;
      }

      id = R.id.text_mass;
      TextView textMass = ViewBindings.findChildViewById(rootView, id);
      if (textMass == null) {
        break missingId;
      }

      id = R.id.text_trailer_license;
      TextView textTrailerLicense = ViewBindings.findChildViewById(rootView, id);
      if (textTrailerLicense == null) {
        break missingId;
      }

      id = R.id.text_trailer_type;
      TextView textTrailerType = ViewBindings.findChildViewById(rootView, id);
      if (textTrailerType == null) {
        break missingId;
      }

      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // The tv-prefixed views are searched only after all seven text-prefixed views are found. A
      // missing one of these is therefore reported only if none of the earlier ids failed.
      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_license;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_license_color;
      TextView tvLicenseColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseColor == null) {
        break missingId;
      }

      id = R.id.tv_mass;
      TextView tvMass = ViewBindings.findChildViewById(rootView, id);
      if (tvMass == null) {
        break missingId;
      }

      id = R.id.tv_trailer_license;
      TextView tvTrailerLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailerLicense == null) {
        break missingId;
      }

      id = R.id.tv_trailer_type;
      TextView tvTrailerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailerType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the ConstraintLayout cast is
      // the last step here that can throw.
      return new ActivityVehicleBinding((ConstraintLayout) rootView, binding_layout_title,
          textLength, textLicenseColor, textMass, textTrailerLicense, textTrailerType, textVolume,
          textWeight, tvLength, tvLicense, tvLicenseColor, tvMass, tvTrailerLicense, tvTrailerType,
          tvType, tvVolume, tvWeight);
    }
    // id still names the lookup that failed. For example, with text_mass missing, the message
    // gives the resource name of text_mass and none of the thirteen later ids is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
