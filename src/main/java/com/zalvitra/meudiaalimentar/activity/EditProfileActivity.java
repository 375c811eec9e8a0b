/*
 * Collects a user profile for creating a new profile or editing the stored one: day start time,
 * height, weight, birth date, sex and activity level. Input comes through time, date and number
 * picker dialogs and two radio groups, and every callback writes into the shared mUser, creating
 * it on first use. In new-profile mode each accepted value opens the next dialog in a fixed chain:
 * time, then height, then weight, then birth date. Saving validates the fields in a fixed order
 * and prompts for the first one missing. A valid profile is written through AccessDataSource and
 * published to AppBundle.mProject. The activity then either opens MainActivity or returns a result
 * to its caller.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The activity itself is the listener for layout clicks, both radio groups, and the time, date and
 * number pickers, so each callback branches on the view or group id.
 */
public class EditProfileActivity extends BaseActivity
    implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener,
    TimePickerDialog.OnTimeSetListener,
    DatePickerDialog.OnDateSetListener,
    NumberPicker.OnValueChangeListener {

    private static final String TAG = "EditProfileActivity";

    public static final String PROFILE_USER = "profile_user";

    /**
     * Starting picker positions when the user has no height or weight yet; because the displayed
     * labels are indexed by the number itself, position 170 shows the label for 170.
     */
    private static final int DEFAULT_HEIGHT_POSITION = 170;

    private static final int DEFAULT_WEIGHT_POSITION = 60;

    public static final int SCREEN_TYPE_NEW_PROFILE = 0;

    public static final int SCREEN_TYPE_EDIT_PROFILE = 1;

    /**
     * Upper bounds of the picker ranges, which start at 0, so height offers 300 values and weight
     * 500.
     */
    private static final int MAX_HEIGHT = 299;

    private static final int MAX_WEIGHT = 499;

    public static final int NUMBER_PICKER_MODE_HEIGHT = 0;

    public static final int NUMBER_PICKER_MODE_WEIGHT = 1;

    /**
     * onTimeSet accepts a call only if at least this many milliseconds have passed since the last
     * accepted one.
     */
    private static final long SET_TIME_INTERVAL = 1000;

    /**
     * Static, so the one-second window is shared by every instance of this activity, not reset per
     * screen.
     */
    private static long mLastSetTimeInterval = 0;
    @InjectView(R.id.toolbar_default)
    Toolbar mToolbar;
    @InjectView(R.id.layout_my_day_start_at)
    LinearLayout mLayoutMyDayStartAt;
    @InjectView(R.id.layout_my_height)
    LinearLayout mLayoutMyHeight;
    @InjectView(R.id.layout_my_weight)
    LinearLayout mLayoutMyWeight;
    @InjectView(R.id.layout_my_born_date)
    LinearLayout mLayoutMyBornDate;
    @InjectView(R.id.textview_my_day_start_at)
    TextView mTextViewMyDayStartAt;
    @InjectView(R.id.textview_my_height)
    TextView mTextViewMyHeight;
    @InjectView(R.id.textview_my_weight)
    TextView mTextViewMyWeight;
    @InjectView(R.id.textview_my_born_date)
    TextView mTextViewMyBornDate;
    @InjectView(R.id.textview_hello_message)
    TextView mTextViewHelloMessage;
    @InjectView(R.id.radiogroup_sex)
    RadioGroup mRadioGroupSex;
    @InjectView(R.id.radiogroup_activity)
    RadioGroup mRadioGroupActivity;
    @InjectView(R.id.radio_man)
    RadioButton mRadioMan;
    @InjectView(R.id.radio_woman)
    RadioButton mRadioWoman;
    @InjectView(R.id.radio_sedentary)
    RadioButton mRadioSedentary;
    @InjectView(R.id.radio_little_active)
    RadioButton mRadioLittleActive;
    @InjectView(R.id.radio_active)
    RadioButton mRadioActive;
    @InjectView(R.id.radio_very_active)
    RadioButton mRadioVeryActive;
    @InjectView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    /**
     * The current number picker value, shared by showNumberPicker, onValueChange and the OK
     * button, which reads it instead of querying the picker.
     */
    int selectedValue;
    private SystemBarTintManager mTintManager;
    /**
     * Null until an existing user is loaded or the first input arrives; each callback that writes
     * to it creates a fresh User first if needed.
     */
    private User mUser;

    private int mScreenKind = SCREEN_TYPE_NEW_PROFILE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // A user already held by the project switches the screen to edit mode and is edited in
        // place through mUser.
        if (AppBundle.mProject.getUser() != null) {
            mUser = AppBundle.mProject.getUser();
            mScreenKind = SCREEN_TYPE_EDIT_PROFILE;
        }
        // Must run before setSupportActionBar and initUI, which both dereference injected fields.
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        initUI();
    }

    private void initUI() {
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setTintColor(getResources().getColor(R.color.color_primary));
        //listeners dos LinearLayout de seleção
        mLayoutMyDayStartAt.setOnClickListener(this);
        mLayoutMyHeight.setOnClickListener(this);
        mLayoutMyWeight.setOnClickListener(this);
        mLayoutMyBornDate.setOnClickListener(this);
        //esconde a mensagem quando está editando um perfil ja existente
        mTextViewHelloMessage.setVisibility(
            mScreenKind == SCREEN_TYPE_NEW_PROFILE ? View.VISIBLE : View.GONE);
        //listener dos radiogroups
        mRadioGroupSex.setOnCheckedChangeListener(this);
        mRadioGroupActivity.setOnCheckedChangeListener(this);
        //configura a cor do titulo do ActionBar
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbarLogo.setVisibility(View.GONE);
        //Seta os dados do usuário se ele existir
        if (mUser != null && mUser.getId() > 0) {
            setData();
        }
    }

    private void setData() {
        mTextViewMyDayStartAt.setText(getString(R.string.label_my_day_start_at_, mUser.getTime()));
        mTextViewMyHeight.setText(getString(R.string.label_my_height_is_, String.valueOf(mUser.getHeight())));
        mTextViewMyWeight.setText(getString(R.string.label_my_weight_is_, String.valueOf(mUser.getWeight())));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mUser.getBirthDate());
        long years = Utilities.getAgeInYears(calendar);
        String dateFormatted = new SimpleDateFormat("dd/MM/yy").format(calendar.getTime());
        mTextViewMyBornDate.setText(getString(R.string.label_my_born_date_is_, dateFormatted, String.valueOf(years)));
        // The radio group listeners are already registered, so checking a button here fires
        // onCheckedChanged, which writes the same code back through setSex or setActivity. A value
        // outside 0 and 1, such as -1, leaves both buttons unchecked.
        switch (mUser.getSex()) {
            case 0:
                mRadioMan.setChecked(true);
                break;
            case 1:
                mRadioWoman.setChecked(true);
                break;
        }
        switch (mUser.getActivity()) {
            case 0:
                mRadioSedentary.setChecked(true);
                break;
            case 1:
                mRadioLittleActive.setChecked(true);
                break;
            case 2:
                mRadioActive.setChecked(true);
                break;
            case 3:
                mRadioVeryActive.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_my_day_start_at:
                showMyDayStartAtPicker();
                break;
            case R.id.layout_my_height:
                showMyHeightPicker();
                break;
            case R.id.layout_my_weight:
                showMyWeightPicker();
                break;
            case R.id.layout_my_born_date:
                showMyBornDatePicker();
                break;
        }
    }

    private void showMyDayStartAtPicker() {
        int initHour = 0, initMinute = 0;
        // The stored time is read as hour and minute around a colon; for example, "07:30" opens
        // the dialog at 7 and 30. Without a stored time, it opens at midnight.
        if (mUser != null
            && mUser.getTime() != null
            && mUser.getTime().length() > 0) {
            String[] splittedTime = mUser.getTime().split(":");
            initHour = Integer.parseInt(splittedTime[0]);
            initMinute = Integer.parseInt(splittedTime[1]);
        }
        // The final false requests 12-hour display; the chosen values arrive in onTimeSet.
        TimePickerDialog time = new TimePickerDialog(
            this, this,
            initHour, initMinute, false);
        time.setTitle(R.string.label_my_day_start_at);
        time.show();
    }

    private void showMyHeightPicker() {
        showNumberPicker(NUMBER_PICKER_MODE_HEIGHT);
    }

    private void showMyWeightPicker() {
        showNumberPicker(NUMBER_PICKER_MODE_WEIGHT);
    }

    private void showMyBornDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The default shown date is three years before today, the latest date onDateSet accepts; a
        // stored birth date takes precedence.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 3);
        if (mUser != null && mUser.getBirthDate() > 0) {
            calendar.setTimeInMillis(mUser.getBirthDate());
        }
        DatePickerDialog date = new DatePickerDialog(
            this, this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
        date.setTitle(R.string.label_my_born_date_is);
        date.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A radio choice can be the first input on a new profile, so the user object may not exist
        // yet.
        if (mUser == null) {
            mUser = new User();
        }
        switch (group.getId()) {
            case R.id.radiogroup_sex:
                // Restores the normal selector backgrounds and text colors, undoing the highlight
                // that validateFields applies when this group is unanswered.
                mRadioMan.setBackgroundResource(R.drawable.radiobutton_selector_left);
                mRadioWoman.setBackgroundResource(R.drawable.radiobutton_selector_right);
                mRadioMan.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                mRadioWoman.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                setSex(checkedId);
                break;
            case R.id.radiogroup_activity:
                mRadioSedentary.setBackgroundResource(R.drawable.radiobutton_selector_left);
                mRadioLittleActive.setBackgroundResource(R.drawable.radiobutton_selector);
                mRadioActive.setBackgroundResource(R.drawable.radiobutton_selector);
                mRadioVeryActive.setBackgroundResource(R.drawable.radiobutton_selector_right);
                mRadioSedentary.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                mRadioLittleActive.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                mRadioActive.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                mRadioVeryActive.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
                setActivity(checkedId);
                break;
        }
    }

    /**
     * Maps the checked button id to the stored code: man is 0 and woman is 1. Any other id leaves
     * the sex unchanged.
     */
    public void setSex(int radioButtonId) {
        switch (radioButtonId) {
            case R.id.radio_man:
                mUser.setSex(0);
                break;
            case R.id.radio_woman:
                mUser.setSex(1);
                break;
        }
    }

    /**
     * Maps the activity buttons to codes 0 to 3, from sedentary to very active. This is the same
     * order setData uses to read them back.
     */
    public void setActivity(int radioButtonId) {
        switch (radioButtonId) {
            case R.id.radio_sedentary:
                mUser.setActivity(0);
                break;
            case R.id.radio_little_active:
                mUser.setActivity(1);
                break;
            case R.id.radio_active:
                mUser.setActivity(2);
                break;
            case R.id.radio_very_active:
                mUser.setActivity(3);
                break;
        }
        Log.d(TAG, "Teste");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The cutoff is now minus three years. A chosen date after it is rejected, so a birth date
        // two years ago triggers the alert.
        Calendar calendarDifference = Calendar.getInstance();
        calendarDifference.set(Calendar.YEAR, calendarDifference.get(Calendar.YEAR) - 3);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set keeps the current time of day from getInstance, so the chosen date and the
        // cutoff are compared at the same clock time. monthOfYear is zero-based, as Calendar.MONTH
        // expects.
        calendar.set(year, monthOfYear, dayOfMonth);
        if (calendar.compareTo(calendarDifference) > 0) {
            showDialog(R.string.alert_message_minimum_age, R.string.alert_message_do_not_use,
                R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the alert reopens the date picker, so the user stays in the date
                        // step until a valid date is chosen.
                        showMyBornDatePicker();
                    }
                });
        } else {
            if (mUser == null) {
                mUser = new User();
            }
            long years = Utilities.getAgeInYears(calendar);
            String dateFormatted = new SimpleDateFormat("dd/MM/yy").format(calendar.getTime());
            Log.d(TAG, "TEST: On Born Set");
            // The birth date is stored as epoch milliseconds; setData and showMyBornDatePicker
            // rebuild a Calendar from it.
            mUser.setBirthDate(calendar.getTimeInMillis());
            mTextViewMyBornDate.setText(getString(R.string.label_my_born_date_is_, dateFormatted, String.valueOf(years)));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // A call that arrives within a second of the last accepted one is dropped entirely:
        // nothing is displayed, stored or chained.
        if ((System.currentTimeMillis() - mLastSetTimeInterval) >= SET_TIME_INTERVAL) {
            mLastSetTimeInterval = System.currentTimeMillis();
            String time = Utilities.formatHour(hourOfDay, minute);
            mTextViewMyDayStartAt.setText(getString(R.string.label_my_day_start_at_, time));
            if (mUser == null) {
                mUser = new User();
            }
            mUser.setTime(time);
            Log.d(TAG, "TEST: On Time Set");
            // In new-profile mode, accepting a time opens the height picker next; in edit mode,
            // only the changed field is updated.
            if (mScreenKind == SCREEN_TYPE_NEW_PROFILE) {
                showMyHeightPicker();
            }
        }
    }

    public void showNumberPicker(final int mode) {
        // selectedValue is seeded here because the later setValue calls do not fire onValueChange.
        // Pressing OK without scrolling therefore saves this seeded value.
        selectedValue = mode == NUMBER_PICKER_MODE_HEIGHT ? DEFAULT_HEIGHT_POSITION : DEFAULT_WEIGHT_POSITION;
        if (mUser != null) {
            // A stored value of zero counts as unset, so the default stays in place.
            if (mode == NUMBER_PICKER_MODE_HEIGHT && mUser.getHeight() != 0) {
                selectedValue = mUser.getHeight();
            }
            if (mode == NUMBER_PICKER_MODE_WEIGHT && mUser.getWeight() != 0) {
                selectedValue = mUser.getWeight();
            }
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewNumberPicker = (ViewGroup) inflater.inflate(R.layout.dialog_number_picker, null, false);
        NumberPicker np = (NumberPicker) viewNumberPicker.findViewById(R.id.number_picker);
        // The displayed label arrays have exactly max+1 entries, one for each value from 0 to max.
        // Index and value therefore coincide, so setValue(170) shows the label for 170.
        np.setMaxValue(mode == NUMBER_PICKER_MODE_HEIGHT ? MAX_HEIGHT : MAX_WEIGHT);
        np.setMinValue(0);
        // Disables wrapping, so scrolling stops at 0 and at the maximum instead of cycling around.
        np.setWrapSelectorWheel(false);
        np.setDisplayedValues(mode == NUMBER_PICKER_MODE_HEIGHT ? getHeightArray() : getWeightArray());
        np.setOnValueChangedListener(this);
        np.setValue(selectedValue);
        if (mUser != null) {
            if (mode == NUMBER_PICKER_MODE_HEIGHT && mUser.getHeight() != 0) {
                np.setValue(mUser.getHeight());
            }
            if (mode == NUMBER_PICKER_MODE_WEIGHT && mUser.getWeight() != 0) {
                np.setValue(mUser.getWeight());
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The mode fixes every mode-dependent part of the dialog: its title, its range, its
        // labels, and which field the OK button writes.
        builder.setTitle(mode == NUMBER_PICKER_MODE_HEIGHT ? R.string.label_my_height_is : R.string.label_my_weight_is);
        // positive btn
        builder.setPositiveButton(R.string.button_ok,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (mUser == null) {
                        mUser = new User();
                    }
                    if (mode == NUMBER_PICKER_MODE_HEIGHT) {
                        mTextViewMyHeight.setText(getString(R.string.label_my_height_is_, String.valueOf(selectedValue)));
                        mUser.setHeight(selectedValue);
                        Log.d(TAG, "TEST: On Height Set");
                        if (mScreenKind == SCREEN_TYPE_NEW_PROFILE) {
                            showMyWeightPicker();
                        }
                    } else {
                        mTextViewMyWeight.setText(getString(R.string.label_my_weight_is_, String.valueOf(selectedValue)));
                        mUser.setWeight(selectedValue);
                        Log.d(TAG, "TEST: On Weight Set");
                        if (mScreenKind == SCREEN_TYPE_NEW_PROFILE) {
                            showMyBornDatePicker();
                        }
                    }
                }
            }
        );
        // The picker view is attached to the created dialog rather than through the builder.
        AlertDialog dialog = builder.create();
        dialog.setView(viewNumberPicker);
        dialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Runs on each user scroll and keeps selectedValue in step for the OK handler.
        selectedValue = newVal;
    }

    /**
     * Builds one formatted label per height value from 0 to MAX_HEIGHT, where index i holds the
     * symbol_height string formatted with i.
     */
    private String[] getHeightArray() {
        String[] heightArray = new String[MAX_HEIGHT + 1];
        for (int i = 0; i < heightArray.length; i++) {
            heightArray[i] = getString(R.string.symbol_height, String.valueOf(i));
        }
        return heightArray;
    }

    /**
     * Same construction as getHeightArray, with 500 weight labels formatted with symbol_weight.
     */
    private String[] getWeightArray() {
        String[] weightArray = new String[MAX_WEIGHT + 1];
        for (int i = 0; i < weightArray.length; i++) {
            weightArray[i] = getString(R.string.symbol_weight, String.valueOf(i));
        }
        return weightArray;
    }

    public void onSaveProfile(View view) {
        // Saving happens only if validation passes; otherwise validateFields has already prompted
        // for the missing field.
        if (validateFields()) {
            saveUser();
        }
    }

    /**
     * Checks the fields in a fixed order and acts only on the first one missing, so each call
     * produces at most one prompt. A missing time, height, weight or birth date reopens that
     * picker. Zero counts as unset for the numbers and the date. A sex or activity of -1
     * highlights that group instead. Returns true only when nothing is missing.
     */
    public boolean validateFields() {
        boolean valid = false;
        if (mUser == null || mUser.getTime() == null || mUser.getTime().length() == 0) {
            showMyDayStartAtPicker();
        } else if (mUser.getHeight() == 0) {
            showMyHeightPicker();
        } else if (mUser.getWeight() == 0) {
            showMyWeightPicker();
        } else if (mUser.getBirthDate() == 0) {
            showMyBornDatePicker();
        } else if (mUser.getSex() == -1) {
            // Highlights the unanswered group with the selected drawables and white text;
            // onCheckedChanged restores the normal look once a button is checked.
            mRadioMan.setBackgroundResource(R.drawable.radiobutton_selected_left);
            mRadioWoman.setBackgroundResource(R.drawable.radiobutton_selected_right);
            mRadioMan.setTextColor(getResources().getColor(android.R.color.white));
            mRadioWoman.setTextColor(getResources().getColor(android.R.color.white));
        } else if (mUser.getActivity() == -1) {
            mRadioSedentary.setBackgroundResource(R.drawable.radiobutton_selected_left);
            mRadioLittleActive.setBackgroundResource(R.drawable.radiobutton_selected);
            mRadioActive.setBackgroundResource(R.drawable.radiobutton_selected);
            mRadioVeryActive.setBackgroundResource(R.drawable.radiobutton_selected_right);
            mRadioSedentary.setTextColor(getResources().getColor(android.R.color.white));
            mRadioLittleActive.setTextColor(getResources().getColor(android.R.color.white));
            mRadioActive.setTextColor(getResources().getColor(android.R.color.white));
            mRadioVeryActive.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            valid = true;
        }

        return valid;
    }

    private void saveUser() {
        AccessDataSource source = new AccessDataSource(this);
        // The boolean tells insertUser whether this is a new profile. In new-profile mode, a
        // returned id other than -1 becomes the user's id.
        long id = source.insertUser(mScreenKind == SCREEN_TYPE_NEW_PROFILE, mUser);
        if (mScreenKind == SCREEN_TYPE_NEW_PROFILE && id != -1) {
            mUser.setId((int) id);
        }
        // The user is published to the project whether or not an id was assigned.
        AppBundle.mProject.setUser(mUser);
        if (mScreenKind == SCREEN_TYPE_NEW_PROFILE) {
            // A new profile continues to MainActivity flagged with NEW_PROFILE. finish removes
            // this screen from the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.NEW_PROFILE, true);
            startActivity(intent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            // Sent back to the calling activity, which reads the RESULT_TO extra.
            returnIntent.putExtra(MainActivity.RESULT_TO, MainActivity.TAB_MY_PROFILE);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            // Called after finish so the closing transition uses a fade.
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
