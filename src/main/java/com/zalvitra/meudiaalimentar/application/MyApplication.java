/*
 * Initializes the Parse SDK with the application id and client key constants when the application
 * process is created, before its activities start.
 */
package com.zalvitra.meudiaalimentar.application;

import android.app.Application;

import com.parse.Parse;

public class MyApplication extends Application {

        private final static String APPLICATION_ID = "0000";
        private final static String CLIENT_KEY = "0000";

        @Override
        public void onCreate() {
            super.onCreate();

            Parse.initialize(this, APPLICATION_ID, CLIENT_KEY);
        }
}
