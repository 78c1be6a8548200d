/*
 * Binds the activity_driving_license_info layout to 24 typed, non-null fields: a CardView, two
 * ImageViews, a nested title-bar binding, eleven RequiredTextView fields and nine TextView fields.
 * inflate inflates the layout and passes its root to bind. bind resolves the ids one at a time in
 * field order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * builds the instance, after which nothing in it changes. Callers read the public fields and hand
 * getRoot to the host as content.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.RequiredTextView;

public final class ActivityDrivingLicenseInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ConstraintLayout, so callers get the
   * narrower type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  /**
   * A BaseLayoutTitleGrayBinding wrapping the view found under layout_title. The title's inner
   * views are reached through this object rather than through a plain View field.
   */
  @NonNull
  public final BaseLayoutTitleGrayBinding layoutTitle;

  /**
   * Several RequiredTextView fields share a name stem with a TextView field, such as textGrossMass
   * and tvGrossMass. Each resolves its own id, text_gross_mass versus tv_gross_mass, so both views
   * must exist for bind to succeed.
   */
  @NonNull
  public final RequiredTextView textFront;

  @NonNull
  public final RequiredTextView textGrossMass;

  @NonNull
  public final RequiredTextView textLicenseNumber;

  @NonNull
  public final RequiredTextView textLicensePlateColor;

  @NonNull
  public final RequiredTextView textNuclearLoadMass;

  @NonNull
  public final RequiredTextView textOpeningDate;

  @NonNull
  public final RequiredTextView textPossessor;

  @NonNull
  public final RequiredTextView textReverseSide;

  @NonNull
  public final RequiredTextView textVehicleLength;

  @NonNull
  public final RequiredTextView textVehicleType;

  @NonNull
  public final RequiredTextView textVolume;

  /**
   * tvDate through tvVolume are typed TextView, so their lookups accept any view assignable to
   * TextView under those ids.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGrossMass;

  @NonNull
  public final TextView tvLoadMass;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPlateColor;

  @NonNull
  public final TextView tvVehicleLength;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehicleType;

  @NonNull
  public final TextView tvVolume;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so swapping,
   * say, tvGrossMass and tvLoadMass would compile and silently wire each field to the other view.
   */
  private ActivityDrivingLicenseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2,
      @NonNull BaseLayoutTitleGrayBinding layoutTitle, @NonNull RequiredTextView textFront,
      @NonNull RequiredTextView textGrossMass, @NonNull RequiredTextView textLicenseNumber,
      @NonNull RequiredTextView textLicensePlateColor,
      @NonNull RequiredTextView textNuclearLoadMass, @NonNull RequiredTextView textOpeningDate,
      @NonNull RequiredTextView textPossessor, @NonNull RequiredTextView textReverseSide,
      @NonNull RequiredTextView textVehicleLength, @NonNull RequiredTextView textVehicleType,
      @NonNull RequiredTextView textVolume, @NonNull TextView tvDate, @NonNull TextView tvGrossMass,
      @NonNull TextView tvLoadMass, @NonNull TextView tvPersonName, @NonNull TextView tvPlateColor,
      @NonNull TextView tvVehicleLength, @NonNull TextView tvVehicleNumber,
      @NonNull TextView tvVehicleType, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.layoutTitle = layoutTitle;
    this.textFront = textFront;
    this.textGrossMass = textGrossMass;
    this.textLicenseNumber = textLicenseNumber;
    this.textLicensePlateColor = textLicensePlateColor;
    this.textNuclearLoadMass = textNuclearLoadMass;
    this.textOpeningDate = textOpeningDate;
    this.textPossessor = textPossessor;
    this.textReverseSide = textReverseSide;
    this.textVehicleLength = textVehicleLength;
    this.textVehicleType = textVehicleType;
    this.textVolume = textVolume;
    this.tvDate = tvDate;
    this.tvGrossMass = tvGrossMass;
    this.tvLoadMass = tvLoadMass;
    this.tvPersonName = tvPersonName;
    this.tvPlateColor = tvPlateColor;
    this.tvVehicleLength = tvVehicleLength;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleType = tvVehicleType;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivingLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no container layout params and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivingLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root rather than parent, which
    // is what bind casts. The root is added manually below when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_driving_license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivingLicenseInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // card_view is looked up first, so a layout missing both card_view and tv_volume reports
      // only card_view. Once that is fixed, the next bind reports tv_volume.
      id = R.id.card_view;
      // Typed assignment: a view under card_view that is not a CardView throws ClassCastException
      // here, not the NullPointerException at the end.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      // The title is checked fourth. If card_view, iv_card1 and iv_card2 are present but
      // layout_title is absent, id equals R.id.layout_title when the block breaks, and the message
      // names it.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any exception this nested bind raises
      // propagates from here unchanged, bypassing the missing-id message below.
      BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

      id = R.id.text_front;
      RequiredTextView textFront = ViewBindings.findChildViewById(rootView, id);
      if (textFront == null) {
        break missingId;
      }

      id = R.id.text_gross_mass;
      RequiredTextView textGrossMass = ViewBindings.findChildViewById(rootView, id);
      if (textGrossMass == null) {
        break missingId;
      }

      id = R.id.text_license_number;
      RequiredTextView textLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLicenseNumber == null) {
        break missingId;
      }

      id = R.id.text_license_plate_color;
      RequiredTextView textLicensePlateColor = ViewBindings.findChildViewById(rootView, id);
      if (textLicensePlateColor == null) {
        break missingId;
      }

      id = R.id.text_nuclear_load_mass;
      RequiredTextView textNuclearLoadMass = ViewBindings.findChildViewById(rootView, id);
      if (textNuclearLoadMass == null) {
        break missingId;
      }

      id = R.id.text_opening_date;
      RequiredTextView textOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (textOpeningDate == null) {
        break missingId;
      }

      id = R.id.text_possessor;
      RequiredTextView textPossessor = ViewBindings.findChildViewById(rootView, id);
      if (textPossessor == null) {
        break missingId;
      }

      id = R.id.text_reverse_side;
      RequiredTextView textReverseSide = ViewBindings.findChildViewById(rootView, id);
      if (textReverseSide == null) {
        break missingId;
      }

      id = R.id.text_vehicle_length;
      RequiredTextView textVehicleLength = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleLength == null) {
        break missingId;
      }

      id = R.id.text_vehicle_type;
      RequiredTextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.text_volume;
      RequiredTextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gross_mass;
      TextView tvGrossMass = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossMass == null) {
        break missingId;
      }

      id = R.id.tv_load_mass;
      TextView tvLoadMass = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMass == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_plate_color;
      TextView tvPlateColor = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateColor == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_length;
      TextView tvVehicleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLength == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was called directly with a root that is not a
      // ConstraintLayout; inflate passes the layout's own root.
      return new ActivityDrivingLicenseInfoBinding((ConstraintLayout) rootView, cardView, ivCard1,
          ivCard2, binding_layoutTitle, textFront, textGrossMass, textLicenseNumber,
          textLicensePlateColor, textNuclearLoadMass, textOpeningDate, textPossessor,
          textReverseSide, textVehicleLength, textVehicleType, textVolume, tvDate, tvGrossMass,
          tvLoadMass, tvPersonName, tvPlateColor, tvVehicleLength, tvVehicleNumber, tvVehicleType,
          tvVolume);
    }
    // Reached only by break, so id holds the last id assigned, the one whose lookup returned null.
    // getResourceName yields the package:type/name form; for example, the name ends in
    // id/tv_plate_color when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
