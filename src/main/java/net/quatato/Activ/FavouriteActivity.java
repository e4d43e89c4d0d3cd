/*
 * Lists the favourite table in a three-column grid through DataChaAdapter, with a not-found panel
 * when the table is empty. The views and the database helper are set up once in onCreate, while
 * the list and its adapter are rebuilt on every onResume.
 */
package net.quatato.Activ;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import net.quatato.AdapterData.DataChaAdapter;
import net.quatato.Item.ItemDec;
import net.quatato.Item.ItemListChannel;
import net.quatato.SettingData.DatabaseHelper;

/**
 * The saved favourites in a three-column grid, read again each time the screen comes to the
 * front, so a change made on the detail screen shows on return.
 */
public class FavouriteActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    View lyt_not_found;
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_movies);
        lyt_not_found = findViewById(R.id.lyt_not_found);
        recyclerView = findViewById(R.id.vertical_courses_list);
        // The grid has three columns, and ItemDec spaces each cell by R.dimen.item_offset on every
        // side.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemDec(this, R.dimen.item_offset));
        databaseHelper = new DatabaseHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<ItemListChannel> mListItem = databaseHelper.getFavourite();
        // A fresh adapter is made each time, so the grid holds exactly the rows just read.
        recyclerView.setAdapter(new DataChaAdapter(this, mListItem));
        lyt_not_found.setVisibility(mListItem.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
