/*
 * Drives the profile form as a user would. openForm goes from a fresh start through the tutorial's
 * start button into the form, and each test then works the form's dialogs through Robolectric's
 * latest dialog. The tests check that the pickers open one after another, that save reopens the
 * first empty field in a fixed order, and that a birth date only one year back is refused. A
 * finished form must start MainActivity and store the same user in the database and in AppBundle's
 * project.
 */
package com.zalvitra.meudiaalimentar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.EditProfileActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.TutorialActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.utils.AppBundle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateProfileTest extends AppTestCase {

    private EditProfileActivity openForm() {
        // With no saved user, the screen the splash opens is the tutorial.
        TutorialActivity tutorial = open(startApp());
        clickText(tutorial, R.string.button_start);
        // The tutorial's button starts the form and finishes the tutorial; the form is then
        // launched from that intent.
        return open(nextStarted());
    }

    private static Dialog latestDialog() {
        // Every picker or alert the form shows becomes the latest dialog, so a test reads
        // whichever dialog the last action opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickersFollowEachOtherAndSavingOpensMainWithTheNewUser() {
        // As Android restores the form after the process was ended, without the splash's loading.
        EditProfileActivity form = open(new Intent(app, EditProfileActivity.class));
        form.findViewById(R.id.layout_my_day_start_at).performClick();
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(6, 45);
        confirm(time);
        // Height, then weight, with the pickers' default values.
        confirm(latestDialog());
        confirm(latestDialog());
        // After the weight picker the form opens the birth date picker by itself, so a single tap
        // chains all four pickers.
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(1980, Calendar.MARCH, 10);
        confirm(date);
        form.findViewById(R.id.radio_man).performClick();
        form.findViewById(R.id.radio_very_active).performClick();
        clickText(form, R.string.button_save);

        // Saving with every field filled starts MainActivity carrying the NEW_PROFILE extra.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra(MainActivity.NEW_PROFILE));
        User saved = new AccessDataSource(app).getAllUser().get(0);
        assertEquals("06:45", saved.getTime());
        // 170 and 60 are the values the height and weight pickers start with, since both were
        // confirmed unchanged.
        assertEquals(170, saved.getHeight());
        assertEquals(60, saved.getWeight());
        // The man button is stored as sex 0 and very active as activity 3.
        assertEquals(0, saved.getSex());
        assertEquals(3, saved.getActivity());
        // The saved row also becomes the current project's user, with the id the database gave it.
        assertEquals(saved.getId(), AppBundle.mProject.getUser().getId());
        // A very active man of 170 cm and 60 kg needs more than 2300 kcal.
        assertEquals(BoardSetup.BOARD_TYPE_4, AppBundle.mProject.getBoardSchemaId());
        // The form was opened without the splash, so the pieces reach the project only once main
        // is opened; the test expects 139 of them.
        open(main);
        assertEquals(139, AppBundle.mProject.getListPiece().size());
    }

    private static String title(Dialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void savingReopensTheFirstMissingFieldInOrder() {
        EditProfileActivity form = openForm();
        clickText(form, R.string.button_save);
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        confirm(time);
        latestDialog().dismiss();
        clickText(form, R.string.button_save);
        assertEquals(form.getString(R.string.label_my_height_is), title(latestDialog()));
        confirm(latestDialog());
        latestDialog().dismiss();
        clickText(form, R.string.button_save);
        assertEquals(form.getString(R.string.label_my_weight_is), title(latestDialog()));
        confirm(latestDialog());
        latestDialog().dismiss();
        clickText(form, R.string.button_save);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(1990, Calendar.JUNE, 1);
        confirm(date);

        RadioButton man = (RadioButton) form.findViewById(R.id.radio_man);
        RadioButton sedentary = (RadioButton) form.findViewById(R.id.radio_sedentary);
        // With every picker filled, save marks the first unchosen radio group: the man button's
        // text turns white while sedentary's does not yet.
        clickText(form, R.string.button_save);
        assertEquals(Color.WHITE, man.getCurrentTextColor());
        assertTrue(sedentary.getCurrentTextColor() != Color.WHITE);
        man.performClick();
        clickText(form, R.string.button_save);
        assertEquals(Color.WHITE, sedentary.getCurrentTextColor());
        // An unchosen activity still blocks saving, so no screen has been started.
        assertNull(nextStarted());
        sedentary.performClick();
        clickText(form, R.string.button_save);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void birthDateUnderThreeYearsShowsTheAlertAndReopensThePicker() {
        EditProfileActivity form = openForm();
        form.findViewById(R.id.layout_my_born_date).performClick();
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        Calendar oneYearAgo = Calendar.getInstance();
        oneYearAgo.add(Calendar.YEAR, -1);
        date.updateDate(oneYearAgo.get(Calendar.YEAR), oneYearAgo.get(Calendar.MONTH), oneYearAgo.get(Calendar.DAY_OF_MONTH));
        confirm(date);
        Dialog alert = latestDialog();
        assertEquals(form.getString(R.string.alert_message_minimum_age), title(alert));
        confirm(alert);
        assertTrue(latestDialog() instanceof DatePickerDialog);
        assertEquals(form.getString(R.string.label_my_born_date_is),
                form.<TextView>findViewById(R.id.textview_my_born_date).getText().toString());
    }
}
