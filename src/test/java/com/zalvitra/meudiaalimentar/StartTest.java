/*
 * Follows where starting the app leads in three states: a first run, leaving the tutorial, and a
 * run with a saved user. startApp, open, clickText, nextStarted and saveUser come from
 * AppTestCase.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Intent;

import com.zalvitra.meudiaalimentar.activity.EditProfileActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.TutorialActivity;
import com.zalvitra.meudiaalimentar.utils.AppBundle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void firstRunShowsTheTutorialOnceThenTheProfileForm() {
        Intent first = startApp();
        assertEquals(TutorialActivity.class.getName(), first.getComponent().getClassName());
        // piece.json: every piece from 1 to 139
        assertEquals(139, AppBundle.mProject.getListPiece().size());
        // A second start goes straight to the profile form, so the tutorial is shown only on the
        // first run.
        assertEquals(EditProfileActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void tutorialLeadsToTheNewProfileForm() {
        TutorialActivity tutorial = open(startApp());
        clickText(tutorial, R.string.button_start);
        // The tutorial must finish itself when it hands over to the profile form.
        assertTrue(tutorial.isFinishing());
        assertEquals(EditProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedUserGoesToTheMainScreenWithItsBoard() {
        saveUser();
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        // These are the values the saved user is expected to bring into AppBundle.mProject once
        // the app has started.
        assertEquals(1, AppBundle.mProject.getBoardSchemaId());
        assertEquals(55, AppBundle.mProject.getUser().getWeight());
    }
}
