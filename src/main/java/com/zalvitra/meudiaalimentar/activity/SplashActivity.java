/*
 * Shows the splash screen while project data loads in the background, then sends the user to the
 * next screen. LoadLocalDataTask delivers a Project, which is copied into the shared
 * AppBundle.mProject. Only after that is run posted with a 3000 ms delay, so the wait starts once
 * loading finishes. run reads that shared project to choose MainActivity, the tutorial or profile
 * editing.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.database.LoadLocalDataTask;
import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

public class SplashActivity extends BaseActivity implements Runnable {

    /**
     * Extra key; when the launching intent carries it, MainActivity receives it set to true.
     */
    public static final String SHOW_YESTERDAY_SUMMARY = "show_yesterday_summary";
    /**
     * Preference key that records whether the tutorial has already been launched.
     */
    public static final String TUTORIAL_STATUS = "tutorial_status";

    private static final String TAG = "SplashActivity";
    private static final int DELAYED_INTERVAL = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new LoadLocalDataTask(getApplicationContext(), new LoadLocalDataTask.OnAppContentLoadedListener() {
            @Override
            public void onAppContentLoaded(Project projectContent) {
                AppBundle.mProject.setData(projectContent);
                Handler handler = new Handler();
                // The activity itself is the Runnable, so navigation happens in run once the delay
                // has elapsed.
                handler.postDelayed(SplashActivity.this,DELAYED_INTERVAL);
            }
        }).execute();

    }

    @Override
    public void run() {

        Intent intent;
        // A user counts as registered only when one is present with an id above zero; otherwise
        // the tutorial or profile flow follows.
        if(AppBundle.mProject.getUser()!=null &&
                AppBundle.mProject.getUser().getId()>0){
            intent = new Intent(this, MainActivity.class);
            if(getIntent()!=null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SHOW_YESTERDAY_SUMMARY)) {
                intent.putExtra(SHOW_YESTERDAY_SUMMARY, true);
            }
        } else {
            Boolean tutorialWasShowed = Utilities.retrieveBooleanFromPreferences(getApplicationContext(),TUTORIAL_STATUS,false);
            if(!tutorialWasShowed){
                // The flag is saved before launching, so the tutorial opens only on the first
                // start without a user; later starts go to EditProfileActivity.
                Utilities.saveBooleanOnPreferences(this,TUTORIAL_STATUS,true);
                intent = new Intent(this, TutorialActivity.class);
            } else {
                intent = new Intent(this,EditProfileActivity.class);
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }
}
