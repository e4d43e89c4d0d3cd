/*
 * Shows every request entry in a three-column grid under a blurred background, with a banner ad
 * and a button that opens DataRequestActivity. onCreate sets up the views and, only when the
 * network is available, starts the getRequests task on ConstantData.DATAREQUESTMOVIES. The task
 * shows the progress bar, fetches the JSON text on a worker thread, then parses the "CINEMO" array
 * into ItemListChannel objects appended to mListItem. displayData then attaches a fresh
 * DataChaAdapter and shows the not-found panel when nothing was parsed.
 */
package net.quatato.Activ;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import net.quatato.AdapterData.DataChaAdapter;
import net.quatato.Item.ItemDec;
import net.quatato.Item.ItemListChannel;
import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DataUtilityJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRequestallActivity extends AppCompatActivity {

    /**
     * A new adapter is created on each displayData call, wrapping the shared mListItem.
     */
    DataChaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Created once in onCreate and only ever appended to, by onPostExecute.
     */
    ArrayList<ItemListChannel> mListItem;
    Button btnrequest;
    ImageView imgChannel2;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestall);
        setTitle("All People Request");

        // Enables the up arrow, which onOptionsItemSelected treats as Back.
        getSupportActionBar().setDisplayShowHomeEnabled(true); // show or hide the default home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mListItem = new ArrayList<>();
        lyt_not_found = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);
        btnrequest = findViewById(R.id.btn_request);
        imgChannel2 = findViewById(R.id.img_channel2);

        // Loads the bundled bg drawable, blurred with radius 13 and sampling 1 (no downscaling),
        // into the backdrop image.
        Picasso.with(this)
                .load(R.drawable.bg)
                .transform(new BlurTransformation(this, 13, 1))
                .into(imgChannel2);


        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.ban_fb), AdSize.BANNER_HEIGHT_50);

        // The banner is placed inside the container with id adView, and loading starts right
        // after.
        LinearLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);

        this.adView.loadAd();

        //bridge between layoutmanager and recycleview
        int columns = 3;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        // Spacing between grid cells is taken from the item_offset dimension resource.
        ItemDec itemDecoration = new ItemDec(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        // Without a network no task runs, so the progress bar, list and not-found panel stay as
        // the layout defines them.
        if (DataUtilityJson.isNetworkAvailable(this)) {
            new getRequests().execute(ConstantData.DATAREQUESTMOVIES);
        }

        btnrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataRequestallActivity.this, DataRequestActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Display data into list
     * */
    private void displayData() {
        // Called only for a non-empty response. If parsing produced no items, the count is 0 and
        // the not-found panel appears.
        adapter = new DataChaAdapter(this, mListItem);
        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

    /**
     * Show and hide progress
     * */
    private void showProgress(boolean visibility) {
        // true hides both the list and the not-found panel. false shows the list but leaves the
        // not-found panel for the caller to set.
        if(visibility){
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to onBackPressed; any other item is handled by the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread, so all view changes happen on the main thread.
     */
    private class getRequests extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }
        @Override
        protected String doInBackground(String... params) {
            // Only the first URL argument is used.
            return DataUtilityJson.getJSONString(params[0]);
        }
        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            showProgress(false);
            // A null or empty response shows the not-found panel and skips displayData, so the
            // list is visible but has no adapter.
            if (null == json || json.length() == 0) {
                lyt_not_found.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Requires a top-level object holding a "CINEMO" array; if the key is missing,
                    // getJSONArray throws, no items are added and the not-found panel appears.
                    JSONArray responseArray = jsonObj.getJSONArray("CINEMO");

                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject objJson = responseArray.getJSONObject(i);
                        ItemListChannel objItem = new ItemListChannel();
                        // getInt and getString throw when a key is missing, which ends the loop at
                        // that entry; for example, if the third entry lacks "year", only the first
                        // two are shown.
                        objItem.setId(objJson.getInt("id"));
                        objItem.setChannelName(objJson.getString("channel_title"));
                        objItem.setChannelQuality(objJson.getString("channel_quality"));
                        objItem.setImage(objJson.getString("channel_thumbnail"));
                        objItem.setChannelUrl(objJson.getString("channel_url"));
                        objItem.setChannelSubtitle(objJson.getString("channel_subtitle"));
                        objItem.setDescription(objJson.getString("channel_desc"));
                        objItem.setDirector(objJson.getString("channel_director"));
                        objItem.setChannelYear(objJson.getString("year"));
                        objItem.setCategoryName(objJson.getString("category_name"));
                        mListItem.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether or not parsing failed, so any entries parsed
                // before an exception are still shown.
                displayData();
            }
        }
    }
}
