/*
 * Robolectric tests of the profile tab and the edit flow behind it. The first test checks the
 * shown user's fields and icons. The second opens the edit form and changes the weight through the
 * number-picker dialog. It saves, hands the form's result back to the main activity, and checks
 * the tab text and the single stored user. It also checks that the shared project's board schema
 * and My Day grid follow the new weight.
 */
package com.zalvitra.meudiaalimentar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.EditProfileActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.utils.AppBundle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /**
     * Returns the same activity so a call can wrap startMain.
     */
    private static MainActivity showProfile(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(MainActivity.TAB_MY_PROFILE);
        idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int image(MainActivity main, int id) {
        // Returns the resource id the drawable was created from, so icons are compared by
        // R.drawable id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileTabShowsTheUser() {
        MainActivity main = showProfile(startMain());
        // The expected strings fix the formats: time as HH:mm plus " h", height in metres, weight
        // in kg, and age followed by "anos".
        assertEquals("07:30 h", text(main, R.id.textview_profile_my_day_start_at));
        assertEquals("1.6 m", text(main, R.id.textview_profile_height));
        assertEquals("55 kg", text(main, R.id.textview_profile_weight));
        assertEquals("30 anos", text(main, R.id.textview_age));
        assertEquals(R.drawable.ic_profile_female, image(main, R.id.imageview_sex));
        assertEquals(main.getString(R.string.label_sedentary), text(main, R.id.label_profile_activity));
        assertEquals(R.drawable.ic_activity_0, image(main, R.id.imageview_activity));
    }

    @Test
    public void editingFromTheProfileTabUpdatesTheUserAndBothTabs() {
        MainActivity main = showProfile(startMain());
        main.findViewById(R.id.button_edit_profile).performClick();
        Intent editIntent = nextStarted();
        EditProfileActivity form = open(editIntent);
        // When editing an existing profile the form hides its hello message and shows the current
        // weight in its label.
        assertEquals(View.GONE, form.findViewById(R.id.textview_hello_message).getVisibility());
        assertEquals(form.getString(R.string.label_my_weight_is_, "55"),
                ((TextView) form.findViewById(R.id.textview_my_weight)).getText().toString());

        form.findViewById(R.id.layout_my_weight).performClick();
        AlertDialog weight = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) weight.findViewById(R.id.number_picker);
        // The form's value-change listener is called directly with old 55 and new 70, since the
        // picker is not scrolled under Robolectric; the positive button then commits it.
        form.onValueChange(picker, 55, 70);
        weight.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Editing changes just the one field: no date picker follows.
        assertEquals(weight, ShadowDialog.getLatestDialog());
        clickText(form, R.string.button_save);
        // The form's result is passed to main by hand so the profile tab can refresh.
        shadowOf(main).receiveResult(editIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();

        assertEquals("70 kg", text(main, R.id.textview_profile_weight));
        User saved = new AccessDataSource(app).getAllUser().get(0);
        // Exactly one user with the shared project's id shows the edit updated the stored user
        // rather than inserting a second one.
        assertEquals(1, new AccessDataSource(app).getAllUser().size());
        assertEquals(70, saved.getWeight());
        assertEquals(AppBundle.mProject.getUser().getId(), saved.getId());
        // 70 kg moves her to board 2, whose slot 17 is a mustard one.
        assertEquals(BoardSetup.BOARD_TYPE_2, AppBundle.mProject.getBoardSchemaId());
        // The board adapter reports cell 17's type as its item id, so the grid now follows board
        // 2.
        assertEquals(2, boardAdapter((android.widget.GridView) main.findViewById(R.id.grid_my_day)).getItemId(17));
    }
}
