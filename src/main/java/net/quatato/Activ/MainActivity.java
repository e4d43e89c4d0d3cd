/*
 * Hosts the home fragment, runs one background lookup of the caller's ISP into the static dISP,
 * and routes the menu to the favourites and request screens. The statics here are shared state:
 * other classes read IdPack and dISP, and FirstFragment writes and reads linkUpdate. The ISP
 * lookup runs on every onCreate, recreation included, and each result simply overwrites the field.
 */
package net.quatato.Activ;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import net.quatato.Fragment.FirstFragment;
import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DataUtilityJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: shows the home screen (FirstFragment), looks up the caller's ISP and opens the
 * favourites and requests screens from its menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The app's id, its manifest package. ConstantData bakes it into every URL when it is first
     * loaded, and reading it loads this class first, so it is set here and not in onCreate.
     */
    public static String IdPack = "net.quatato.Activ";
    /**
     * Store package id of the update banner, written and read by FirstFragment.
     */
    public static String linkUpdate;
    /**
     * The caller's ISP from ConstantData.CEKIPHOST; empty until it answers.
     */
    public static String dISP = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack two home screens.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FirstFragment()).commit();
        }
        // The result lands in a static field, not in this instance, so the task may finish after
        // the activity is gone.
        new checkIsp().execute(ConstantData.CEKIPHOST);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:
                startActivity(new Intent(this, FavouriteActivity.class));
                return true;
            case R.id.action_request:
                startActivity(new Intent(this, DataRequestallActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private static class checkIsp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return DataUtilityJson.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            // No answer leaves dISP as it was.
            if (json != null) {
                try {
                    // optString returns an empty string when the answer has no isp field, so a
                    // JSON answer without that field clears dISP.
                    dISP = new JSONObject(json).optString("isp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
