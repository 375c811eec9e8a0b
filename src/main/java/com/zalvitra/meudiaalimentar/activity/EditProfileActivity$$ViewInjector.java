/*
 * Attaches the views of an EditProfileActivity to its fields and detaches them again. inject looks
 * up each layout id in the source through ButterKnife's Finder, casts the result to the field's
 * declared widget type and stores it on the target. reset sets the same fields back to null.
 * inject must run before the activity touches any of these fields. After reset, every one of them
 * is null until inject runs again.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class EditProfileActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the field in its description string if
   * the id is absent from the source, so one missing view stops binding at that point. Each cast
   * must match the widget type the layout declares for that id, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalvitra.meudiaalimentar.activity.EditProfileActivity target, Object source) {
    View view;
    // The single local is reused for each lookup; every result is cast and stored before the next
    // lookup replaces it.
    view = finder.findRequiredView(source, R.id.toolbar_default, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.layout_my_day_start_at, "field 'mLayoutMyDayStartAt'");
    target.mLayoutMyDayStartAt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_my_height, "field 'mLayoutMyHeight'");
    target.mLayoutMyHeight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_my_weight, "field 'mLayoutMyWeight'");
    target.mLayoutMyWeight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_my_born_date, "field 'mLayoutMyBornDate'");
    target.mLayoutMyBornDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textview_my_day_start_at, "field 'mTextViewMyDayStartAt'");
    target.mTextViewMyDayStartAt = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_my_height, "field 'mTextViewMyHeight'");
    target.mTextViewMyHeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_my_weight, "field 'mTextViewMyWeight'");
    target.mTextViewMyWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_my_born_date, "field 'mTextViewMyBornDate'");
    target.mTextViewMyBornDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_hello_message, "field 'mTextViewHelloMessage'");
    target.mTextViewHelloMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.radiogroup_sex, "field 'mRadioGroupSex'");
    target.mRadioGroupSex = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.radiogroup_activity, "field 'mRadioGroupActivity'");
    target.mRadioGroupActivity = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.radio_man, "field 'mRadioMan'");
    target.mRadioMan = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_woman, "field 'mRadioWoman'");
    target.mRadioWoman = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_sedentary, "field 'mRadioSedentary'");
    target.mRadioSedentary = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_little_active, "field 'mRadioLittleActive'");
    target.mRadioLittleActive = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_active, "field 'mRadioActive'");
    target.mRadioActive = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_very_active, "field 'mRadioVeryActive'");
    target.mRadioVeryActive = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo'");
    target.toolbarLogo = (ImageView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so the target holds no view references after
   * this call; any later use of them needs inject again.
   */
  public static void reset(com.zalvitra.meudiaalimentar.activity.EditProfileActivity target) {
    target.mToolbar = null;
    target.mLayoutMyDayStartAt = null;
    target.mLayoutMyHeight = null;
    target.mLayoutMyWeight = null;
    target.mLayoutMyBornDate = null;
    target.mTextViewMyDayStartAt = null;
    target.mTextViewMyHeight = null;
    target.mTextViewMyWeight = null;
    target.mTextViewMyBornDate = null;
    target.mTextViewHelloMessage = null;
    target.mRadioGroupSex = null;
    target.mRadioGroupActivity = null;
    target.mRadioMan = null;
    target.mRadioWoman = null;
    target.mRadioSedentary = null;
    target.mRadioLittleActive = null;
    target.mRadioActive = null;
    target.mRadioVeryActive = null;
    target.toolbarLogo = null;
  }
}
