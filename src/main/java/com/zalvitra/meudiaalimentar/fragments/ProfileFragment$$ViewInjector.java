/*
 * Binds nine views of the profile layout to the matching ProfileFragment fields, and reset clears
 * them again. Each lookup goes through findRequiredView, whose last argument names the field, so a
 * missing view fails with a message that says which field it was.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class ProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProfileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_profile_my_day_start_at, "field 'textViewMyDayStartAt'");
    target.textViewMyDayStartAt = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_profile_height, "field 'textViewHeight'");
    target.textViewHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_profile_weight, "field 'textViewWeigh'");
    target.textViewWeigh = (TextView) view;
    // The label_profile_age view is bound to textViewBirthdate and textview_age to textViewAge, so
    // the formatted birth date is shown in the label view.
    view = finder.findRequiredView(source, R.id.label_profile_age, "field 'textViewBirthdate'");
    target.textViewBirthdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_age, "field 'textViewAge'");
    target.textViewAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageview_sex, "field 'imageViewSex'");
    target.imageViewSex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageview_activity, "field 'imageViewActivity'");
    target.imageViewActivity = (ImageView) view;
    view = finder.findRequiredView(source, R.id.label_profile_activity, "field 'textViewActivity'");
    target.textViewActivity = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_edit_profile, "field 'buttonEditProfile'");
    target.buttonEditProfile = (Button) view;
  }

  /**
   * Sets back to null each of the nine fields that inject assigned, so that none of them still
   * refers to the old views.
   */
  public static void reset(ProfileFragment target) {
    target.textViewMyDayStartAt = null;
    target.textViewHeight = null;
    target.textViewWeigh = null;
    target.textViewBirthdate = null;
    target.textViewAge = null;
    target.imageViewSex = null;
    target.imageViewActivity = null;
    target.textViewActivity = null;
    target.buttonEditProfile = null;
  }
}
