/*
 * Loads the current project from the local database on a background thread, adds the pieces parsed
 * from the bundled piece.json asset, and hands the result to a listener on the main thread. The
 * data source is opened in onPreExecute, read in doInBackground and closed in onPostExecute after
 * the listener has run. The task must be started with execute for that order to hold.
 */
package com.zalvitra.meudiaalimentar.database;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;
import com.zalvitra.meudiaalimentar.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class LoadLocalDataTask extends AsyncTask<Void, Void, Project> {

    String TAG = "LoadLocalDataTask";
    OnAppContentLoadedListener mListener;
    Context mContext;
    AccessDataSource mSource;

    public LoadLocalDataTask(Context context, OnAppContentLoadedListener listener){
        mListener = listener;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the main thread just before doInBackground reads from it, and closed again in
        // onPostExecute.
        mSource = new AccessDataSource(mContext);
    }

    @Override
    protected Project doInBackground(Void... params) {
        ListPiece listPiece = new ListPiece();
        Project projectContent = mSource.getCurrentProject();
        try {
            InputStream is = mContext.getAssets().open("piece.json");
            String jsonPieces = StringUtils.convertStreamToString(is);
            // If opening or reading the asset throws, the exception is only printed and listPiece
            // stays empty, so the project is returned with just what the database gave.
            listPiece.addAll(GsonHelper.json2ListPiece(jsonPieces));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if( listPiece != null ){
            projectContent.getListPiece().addAll(listPiece);
        }

        return projectContent;
    }

    @Override
    protected void onPostExecute(Project projectContent) {
        super.onPostExecute(projectContent);

        if( mListener != null )
            mListener.onAppContentLoaded(projectContent);

        mSource.close();

    }

    /*
    * callback to load all local data
    */
    public interface OnAppContentLoadedListener {
        void onAppContentLoaded(Project projectContent);
    }

}
