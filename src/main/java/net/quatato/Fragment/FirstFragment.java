/*
 * Builds the home screen. On view creation it sets up three lists: latest items in one column, and
 * categories and featured items scrolling sideways. When the network is available it starts a
 * background download of the home JSON. When the download finishes, the parser fills the lists,
 * shows or hides an update banner, and stores the app message and link in public static fields.
 * setResult then binds adapters and picks between the scrolling content and a full-screen message
 * panel. The buttons open other screens or a store page for a package id taken from the JSON.
 */
package net.quatato.Fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.quatato.Activ.FeaturedActivity;
import net.quatato.Activ.MainActivity;
import net.quatato.Activ.NewActivity;
import net.quatato.Activ.R;
import net.quatato.AdapterData.CatFrontAdapter;
import net.quatato.AdapterData.DataChaAdapter;
import net.quatato.AdapterData.DataLatAdapter;
import net.quatato.Item.ItemDec;
import net.quatato.Item.ItemListCategory;
import net.quatato.Item.ItemListChannel;
import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DataUtilityJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstFragment extends Fragment {
    CatFrontAdapter mCatadapter;
    DataLatAdapter mLatestAdapter;
    DataChaAdapter mFeaturedAdapter;
    RecyclerView mLatestView, mCatView, mFeaturedView;
    /**
     * Category items parsed from category_list. The list is created empty in onCreateView and only
     * appended to by the download, so each new view starts from an empty list.
     */
    ArrayList<ItemListCategory> mListItem;
    /**
     * Channel items from latest_channels and featured_channels, each held in its own list and
     * appended to in parse order.
     */
    ArrayList<ItemListChannel> mLatestList, mFeaturedList;
    ProgressBar mProgressBar;
    /**
     * Section headers around the latest and featured lists; setResult hides each one when its list
     * is empty.
     */
    RelativeLayout rnewrelease, rpopular;
    NestedScrollView mScrollView;
    /**
     * noData replaces the scroll view when the download returns nothing, and msgFront replaces it
     * when the server sends a message.
     */
    RelativeLayout noData, msgFront;
    RelativeLayout lupdate;
    Button btnDismiss,btnUpdate,btnnewUpdate,btnPopular;
    ImageView img_bg, imgUpdate;
    private static String LOG_TAG = "EXAMPLE";
    /**
     * Set from the last entry of the app array. Because it is static, its value outlives this
     * fragment instance, and setResult uses it to decide whether the message panel replaces the
     * content.
     */
    public static String Message = "";
    /**
     * Package id from the same app entry; when it is non-empty, the message panel shows btnUpdate,
     * which opens the store page for it.
     */
    public static String Link="";
    public static  String count_showawal;
    public static int count_show;
    Animation animMove,animMoveout;
    TextView txtpesan,txtLink;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    /**
     * Kept so onDestroyView can cancel the download; it stays null when no network was found.
     */
    AsyncTask<String, Void, String> task;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mScrollView = rootView.findViewById(R.id.fronthome);
        msgFront=rootView.findViewById(R.id.msgfront);
        mLatestView = rootView.findViewById(R.id.rv_latest);
        progressBar = rootView.findViewById(R.id.progressBar);
        lupdate = rootView.findViewById(R.id.l_update);
        noData = rootView.findViewById(R.id.nodata);
        rnewrelease = rootView.findViewById(R.id.newrelease);
        rpopular = rootView.findViewById(R.id.popular);
        mCatView = rootView.findViewById(R.id.rv_category);
        mFeaturedView = rootView.findViewById(R.id.rv_featured);
        imgUpdate = rootView.findViewById(R.id.pic_update);
        txtpesan=rootView.findViewById(R.id.psn);
        txtLink=rootView.findViewById(R.id.link);
        btnDismiss=rootView.findViewById(R.id.dismiss);
        btnUpdate=rootView.findViewById(R.id.tomupdate) ;
        btnnewUpdate=rootView.findViewById(R.id.btn_update) ;
        btnPopular=rootView.findViewById(R.id.btn_popular) ;


        mListItem = new ArrayList<>();
        mLatestList = new ArrayList<>();
        mFeaturedList = new ArrayList<>();
        fragmentManager = getActivity().getSupportFragmentManager();

        mLatestView.setHasFixedSize(false);
        // Nested scrolling is turned off so the outer NestedScrollView handles all vertical
        // scrolling.
        mLatestView.setNestedScrollingEnabled(false);
        // A one-column grid, so latest items stack vertically; the other two lists scroll
        // horizontally.
        mLatestView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // One decoration instance is shared by all three lists, giving them the same item offset.
        ItemDec itemDecoration = new ItemDec(getActivity(), R.dimen.item_offset);
        mLatestView.addItemDecoration(itemDecoration);

        mCatView.setHasFixedSize(false);
        mCatView.setNestedScrollingEnabled(false);
        mCatView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCatView.addItemDecoration(itemDecoration);

        mFeaturedView.setHasFixedSize(false);
        mFeaturedView.setNestedScrollingEnabled(false);
        mFeaturedView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFeaturedView.addItemDecoration(itemDecoration);

        // Without network only a toast appears: task stays null and no adapters are ever set.
        if (DataUtilityJson.isNetworkAvailable(getActivity())) {
            task = new Home().execute(ConstantData.HOME_URL);
        } else {
            showToast(getString(R.string.conne_msg1));
        }

        imgUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app first through the market scheme. If no activity handles
                    // it, the ActivityNotFoundException falls back to the web page for the same
                    // package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+MainActivity.linkUpdate)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+MainActivity.linkUpdate)));
                }
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Closing the panel only swaps it back for the content. Message keeps its value,
                 // so the next setResult shows the panel again.
                 mScrollView.setVisibility(View.VISIBLE);
                 msgFront.setVisibility(View.GONE);
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web store page directly, without trying the market scheme first, then
                // brings the content view back.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+Link)));
                     msgFront.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
            }
        });
        btnnewUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewActivity.class);
                startActivity(intent);
            }
        });
        btnPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeaturedActivity.class);
                startActivity(intent);


            }
        });
        return rootView;
    }

    // A download still running when the view goes is cancelled, so its result never reaches a
    // detached fragment.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Binds the parsed lists to their views once the download is done. Latest and featured each
     * get a fresh adapter only when they have items; otherwise the whole section is hidden.
     * Categories always get an adapter, even when the list is empty. Last, a non-empty Message
     * hides the content and shows the message panel, with the update button visible only when Link
     * is also set.
     */
    private void setResult() {
        if (!mLatestList.isEmpty()) {
            mLatestAdapter = new DataLatAdapter(getActivity(), mLatestList);
            mLatestView.setAdapter(mLatestAdapter);
            rnewrelease.setVisibility(View.VISIBLE);
        } else {
            rnewrelease.setVisibility(View.GONE);
        }
        if (!mFeaturedList.isEmpty()) {
            mFeaturedAdapter = new DataChaAdapter(getActivity(), mFeaturedList);
            mFeaturedView.setAdapter(mFeaturedAdapter);
            rpopular.setVisibility(View.VISIBLE);
        } else {
            rpopular.setVisibility(View.GONE);
        }

        mCatadapter = new CatFrontAdapter(getActivity(), mListItem);
        mCatView.setAdapter(mCatadapter);

      if (Message.isEmpty()){
            msgFront.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }else {
          msgFront.setVisibility(View.VISIBLE);
          txtpesan.setText(Message);
          mScrollView.setVisibility(View.GONE);
          if (!Link.isEmpty()){
           btnUpdate.setVisibility(View.VISIBLE);
         }else {
              btnUpdate.setVisibility(View.GONE);

          }
        }

    }

    private void MessageApp() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setIcon(R.drawable.logo);
        alert.setTitle("Information");
        alert.setMessage(Message);
        if (Link.isEmpty()){
            alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    dialog.dismiss();
                }
            });
        }else {

                alert.setPositiveButton("See and Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri = Uri.parse("market://details?id="+Link);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+Link)));
                        }
                        dialogInterface.dismiss();
                    }
                });

            alert.setNegativeButton("Latter", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    dialog.dismiss();
                }
            });


        }
        alert.show();
    }
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }




    /**
     * Fetches the home JSON off the main thread, then parses it in onPostExecute on the main
     * thread, where views may be touched. onPreExecute swaps the content for the spinner until the
     * result arrives.
     */
    private class Home extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mScrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {

            // args[0] is the URL passed to execute; only the first argument is read.
            return DataUtilityJson.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden and the content shown before the result is checked, so the
            // empty-result branch has to hide the content again.
            progressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);

            // A null or zero-length body counts as no data; anything else is parsed.
            if (result != null && result.length() != 0) {
                mScrollView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                try {

                    JSONObject mainJson = new JSONObject(result);
                    // Every section below sits under this one top-level object. If the key is
                    // missing, a JSONException skips all parsing, but setResult still runs on the
                    // empty lists.
                    JSONObject jsonHome = mainJson.getJSONObject("CINEMO");


                    JSONArray jsonUp = jsonHome.getJSONArray("update_list");

                    // Each entry overwrites the banner state, so only the last entry decides
                    // whether the banner shows. An empty update_link hides it. A non-empty link
                    // becomes MainActivity.linkUpdate, the package id the banner click opens, and
                    // its image is loaded from ConstantData.LOCATION_IMAGE followed by
                    // update_gambar.
                    for (int i = 0; i < jsonUp.length(); i++) {
                        JSONObject objJsonUpdate = jsonUp.getJSONObject(i);
                        if (objJsonUpdate.getString("update_link").isEmpty()) {

                            lupdate.setVisibility(View.GONE);
                        } else {

                            lupdate.setVisibility(View.VISIBLE);
                            MainActivity.linkUpdate = objJsonUpdate.getString("update_link");
                            Picasso.with(getActivity()).load(ConstantData.LOCATION_IMAGE + objJsonUpdate.getString("update_gambar"))
                                    .into(imgUpdate);
                        }
                    }

                    // Sections are parsed in order: update, category, latest, featured, app. A
                    // missing key or a wrong type stops parsing at that point, so earlier sections
                    // keep their items and later ones stay empty.
                    JSONArray jsonCategory = jsonHome.getJSONArray("category_list");

                    for (int i = 0; i < jsonCategory.length(); i++) {
                        JSONObject objJsonCategory = jsonCategory.getJSONObject(i);

                        ItemListCategory objItem = new ItemListCategory();
                        objItem.setCategoryId(objJsonCategory.getInt("cid"));
                        objItem.setCategoryName(objJsonCategory.getString("category_name"));
                        objItem.setCategoryImage(objJsonCategory.getString("category_image"));
                        mListItem.add(objItem);
                    }

                    JSONArray jsonLatest = jsonHome.getJSONArray("latest_channels");

                    // Each latest entry must carry all ten fields, because getInt and getString
                    // throw on a missing key. That ends the parse, keeping only the items added so
                    // far.
                    for (int i = 0; i < jsonLatest.length(); i++) {
                        JSONObject objJson = jsonLatest.getJSONObject(i);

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
                        mLatestList.add(objItem);
                    }

                    JSONArray jsonFeatured = jsonHome.getJSONArray("featured_channels");

                    // Featured entries are read with the same ten fields as latest ones.
                    for (int i = 0; i < jsonFeatured.length(); i++) {
                        JSONObject objJsonFeature = jsonFeatured.getJSONObject(i);

                        ItemListChannel objItem = new ItemListChannel();
                        objItem.setId(objJsonFeature.getInt("id"));
                        objItem.setChannelName(objJsonFeature.getString("channel_title"));
                        objItem.setChannelQuality(objJsonFeature.getString("channel_quality"));
                        objItem.setImage(objJsonFeature.getString("channel_thumbnail"));
                        objItem.setChannelUrl(objJsonFeature.getString("channel_url"));
                        objItem.setChannelSubtitle(objJsonFeature.getString("channel_subtitle"));
                        objItem.setDescription(objJsonFeature.getString("channel_desc"));
                        objItem.setDirector(objJsonFeature.getString("channel_director"));
                        objItem.setChannelYear(objJsonFeature.getString("year"));
                        objItem.setCategoryName(objJsonFeature.getString("category_name"));
                        mFeaturedList.add(objItem);

                    }
                    JSONArray jsonApdetail=jsonHome.getJSONArray("app");
                    // Only the last entry's values remain, since each pass overwrites the static
                    // fields. count_show must be an integer string: "5" gives 5. A non-numeric
                    // value throws NumberFormatException, which is caught below after Message and
                    // Link are already set.
                    for (int i=0;i<jsonApdetail.length();i++){
                        JSONObject objJsonApdetail=jsonApdetail.getJSONObject(i);
                        Message=objJsonApdetail.getString("message");
                        Link=objJsonApdetail.getString("link");
                        count_showawal=objJsonApdetail.getString("count_show");
                        count_show=Integer.parseInt(count_showawal);

                    }

                } catch (JSONException | NumberFormatException e) {
                    // Parse errors are only logged; setResult still runs with whatever was parsed
                    // before the error.
                    e.printStackTrace();
                }

                setResult();
            } else {
                // The toast, the hidden content and the noData view together mark the failed load;
                // no adapters are set.
                showToast(getString(R.string.nodata));
                mScrollView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);

            }
        }
    }



}
