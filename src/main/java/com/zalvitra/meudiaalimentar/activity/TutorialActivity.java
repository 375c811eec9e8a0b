package com.zalvitra.meudiaalimentar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;

/**
 * Explains the board once, before the first profile, and then opens the profile form.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

    public void onStartProfile(View view) {
        startActivity(new Intent(this, EditProfileActivity.class));
        // Finishing takes the tutorial off the back stack, so Back from the profile form never
        // returns to it.
        finish();
    }
}
