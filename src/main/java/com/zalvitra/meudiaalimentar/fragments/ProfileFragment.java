/*
 * Shows the user's profile held in AppBundle.mProject (start time, height, weight, birth date with
 * age, sex and activity level) and opens the edit screen from its button. initUI fills the views
 * from the current user. It runs when the view is created and again when the edit screen returns
 * OK, so the display follows whatever user the project holds at that moment. A sex value of 0
 * picks the male icon and any other value the female one. With no user, no view is filled and the
 * edit button gets no click listener.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.activity.EditProfileActivity;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    public static final int EDIT_PROFILE_REQUEST = 1;
    private static final String ARG_POSITION = "position";

    @InjectView(R.id.textview_profile_my_day_start_at)
    TextView textViewMyDayStartAt;
    @InjectView(R.id.textview_profile_height)
    TextView textViewHeight;
    @InjectView(R.id.textview_profile_weight)
    TextView textViewWeigh;
    @InjectView(R.id.label_profile_age)
    TextView textViewBirthdate;
    @InjectView(R.id.textview_age)
    TextView textViewAge;
    @InjectView(R.id.imageview_sex)
    ImageView imageViewSex;
    @InjectView(R.id.imageview_activity)
    ImageView imageViewActivity;
    @InjectView(R.id.label_profile_activity)
    TextView textViewActivity;
    @InjectView(R.id.button_edit_profile)
    Button buttonEditProfile;

    private int position;

    public static ProfileFragment newInstance() {
        ProfileFragment f = new ProfileFragment();

        return f;
    }

    public ProfileFragment(){
        //Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initUI() {
        User user = AppBundle.mProject.getUser();

        if (user != null) {
            //MyDayStartAt
            textViewMyDayStartAt.setText(getString(R.string.symbol_hour, user.getTime()));
            //Height
            float height = user.getHeight() / 100F;
            // Dividing by 100F turns the stored value into metres for the meter string, for
            // example 175 becomes 1.75.
            textViewHeight.setText(getString(R.string.symbol_height_meter, String.valueOf(height)));
            //Weight
            textViewWeigh.setText(getString(R.string.symbol_weight, String.valueOf(user.getWeight())));
            //Age
            Calendar birthDate = Calendar.getInstance();
            // getBirthDate is read as epoch milliseconds, and the same Calendar feeds both the age
            // calculation and the dd/MM/yy text.
            birthDate.setTimeInMillis(user.getBirthDate());
            long age = Utilities.getAgeInYears(birthDate);
            //Birth Date
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            String birthDateFormatted = sdf.format(birthDate.getTime());
            textViewBirthdate.setText(birthDateFormatted);
            textViewAge.setText(getString(R.string.symbol_age, age));
            //Sex
            imageViewSex.setImageResource(user.getSex() == 0 ? R.drawable.ic_profile_male : R.drawable.ic_profile_female);
            //Activity
            String[] activityStrings = getResources().getStringArray(R.array.strings_activity);
            // The activity value indexes both strings_activity and drawables_activity, so it must
            // be a valid index in each and the two arrays must stay in the same order.
            textViewActivity.setText(activityStrings[user.getActivity()]);
            // drawables_activity holds drawable references, which are read as resource ids.
            TypedArray drawablesActivity = getResources().obtainTypedArray(R.array.drawables_activity);
            // An entry that holds no resource yields id 0; recycle then releases the TypedArray,
            // which must not be read after that.
            imageViewActivity.setImageResource(drawablesActivity.getResourceId(user.getActivity(), 0));
            drawablesActivity.recycle();
            buttonEditProfile.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.inject(this, rootView);
        // Elevation is set on the root view through ViewCompat, and the value is in pixels.
        ViewCompat.setElevation(rootView, 50);
        initUI();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        // The current user object goes to the edit screen as an extra; EDIT_PROFILE_REQUEST is not
        // checked when the result comes back.
        intent.putExtra(EditProfileActivity.PROFILE_USER, AppBundle.mProject.getUser());
        startActivityForResult(intent, EDIT_PROFILE_REQUEST);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result re-runs initUI, which reads the user again from AppBundle.mProject rather
        // than from the returned Intent, and sets the click listener again.
        if (resultCode == Activity.RESULT_OK) {
            initUI();
        }
    }

}
