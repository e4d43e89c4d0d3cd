/*
 * Shows featured channels in a three-column grid, fetched as JSON from ConstantData.FEATUREDDATA.
 * onCreateView sets up the grid and starts the getFeatured task only when a network is available.
 * The task shows the progress bar, downloads the text off the main thread, and parses the "CINEMO"
 * array into mListItem. It then hands that list to a new DataChaAdapter through displayData. The
 * task handle is kept in a field so the view teardown can reach it.
 */
package net.quatato.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.quatato.Activ.R;
import net.quatato.AdapterData.DataChaAdapter;
import net.quatato.Item.ItemDec;
import net.quatato.Item.ItemListChannel;
import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DataUtilityJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedFragment extends Fragment {

    public RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    ArrayList<ItemListChannel> mListItem;
    DataChaAdapter adapter;
    AsyncTask<String, Void, String> task;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_best, container, false);

        // A new list for each view creation, because parsing appends and must start from empty.
        mListItem = new ArrayList<>();

        lyt_not_found = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        int columns = 3;
        // Three items per row; ItemDec then adds the item_offset spacing around each cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));

        ItemDec itemDecoration = new ItemDec(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // Without a network no task starts and task stays null, so the grid and empty views keep
        // their layout defaults and onDestroyView skips the cancel.
        if (DataUtilityJson.isNetworkAvailable(getActivity())) {
            task = new getFeatured().execute(ConstantData.FEATUREDDATA);
        }

        return rootView;
    }

    // A load still running when the view goes is cancelled, so it never fills a later view or
    // runs without an activity.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * A new adapter is built over the parsed list each time; the not-found view shows only when
     * that list has zero items.
     */
    private void displayData() {
        adapter = new DataChaAdapter(getActivity(), mListItem);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

    /**
     * Showing progress hides both the grid and the empty view; hiding it reveals the grid but
     * leaves the empty view for onPostExecute to decide.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private class getFeatured extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the URL given to execute.
            return DataUtilityJson.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            showProgress(false);
            // A null or empty response shows the not-found view and never builds an adapter.
            if (json == null || json.length() == 0) {
                lyt_not_found.setVisibility(View.VISIBLE);
            } else {
                try {
                    JSONObject mainJson = new JSONObject(json);
                    // getJSONArray throws when the "CINEMO" key is missing, which lands in the
                    // catch with the list still empty.
                    JSONArray jsonArray = mainJson.getJSONArray("CINEMO");
                    JSONObject objJson;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ItemListChannel objItem = new ItemListChannel();
                        // Every key is read with a throwing getter, so one missing or mistyped
                        // field ends the loop at that object.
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
                // Runs after success or a parse failure alike, so the grid or the not-found view
                // always ends up visible.
                displayData();
            }
        }
    }
}
