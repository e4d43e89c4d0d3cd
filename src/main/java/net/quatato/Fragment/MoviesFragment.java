/*
 * Shows a three-column grid of channels downloaded from ConstantData.NEW_UPDATE. onCreateView sets
 * up the grid and starts the background task only when the network is available. The task's
 * onPostExecute parses a top-level array of channel objects into mListItem, then calls
 * displayData, which binds the adapter and shows the not-found view when nothing was parsed.
 * showProgress switches between the spinner and the list around the download.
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

public class MoviesFragment extends Fragment {

    private LinearLayout lyt_not_found;
    private ProgressBar progressBar;
    public RecyclerView recyclerView;
    DataChaAdapter adapter;
    ArrayList<ItemListChannel> mListItem;
    AsyncTask<String, Void, String> task;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_movies, container, false);

        mListItem = new ArrayList<>();
        lyt_not_found = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        // Three columns per row, filled left to right, so seven items take three rows.
        final int columns = 3;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        ItemDec itemDecoration = new ItemDec(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // Without network no task runs and no message appears; the list never gets an adapter.
        if (DataUtilityJson.isNetworkAvailable(getActivity())) {
            task = new getLatest().execute(ConstantData.NEW_UPDATE);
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
     * Builds a new adapter over the whole list on each call. The not-found view appears only when
     * the adapter has zero items, for example after a parse error on the first entry.
     */
    private void displayData() {
        adapter = new DataChaAdapter(getActivity(),mListItem);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }
    /**
     * Hiding the spinner leaves lyt_not_found untouched, so displayData or the empty-result branch
     * sets it afterwards.
     */
    private void showProgress(final boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    private class getLatest extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }

        protected String doInBackground(String... args) {

            return DataUtilityJson.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            showProgress(false);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject MainJson = new JSONObject(result);
                    // Here the top-level key holds the array of channels directly, not an object
                    // of sections as in the home feed.
                    JSONArray jsonArray = MainJson.getJSONArray("CINEMO");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);

                        ItemListChannel objItem = new ItemListChannel();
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
                    // A bad entry stops the loop, but the entries parsed before it are still shown
                    // by displayData.
                    e.printStackTrace();
                }

                displayData();
            } else {
                // On an empty result the not-found view shows over a list that has no adapter.
                lyt_not_found.setVisibility(View.VISIBLE);
            }

        }
    }


}
