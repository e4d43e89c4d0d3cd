/*
 * Shows one movie from the string extras of the intent that started it. The screen has the poster,
 * the texts, a Play button that hands the URL extra to any app that can view it, and a button that
 * toggles the movie in the favourite table. The Id extra is the key for every favourite lookup.
 * The button label is worked out again from the database after each change instead of being
 * tracked in memory. Saving copies every extra into one row, so a saved movie keeps every field
 * this screen shows.
 */
package net.quatato.Activ;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.quatato.SettingData.ConstantData;
import net.quatato.SettingData.DatabaseHelper;

/**
 * One movie, from the extras that DataChaAdapter and AdsActivity send: poster, texts, Play and
 * the favourite button.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * The extras, each stored in the favourite table's column at the same index.
     */
    private static final String[] EXTRAS = {"Id", "Title", "Year", "Quality", "Image", "URL", "Subtitle", "Genre", "Director", "Description"};
    /**
     * COLUMNS must keep the same length and order as EXTRAS, because the save loop indexes both
     * arrays with one counter. If EXTRAS is longer, the loop throws
     * ArrayIndexOutOfBoundsException; if COLUMNS is longer, the extra column is never filled.
     */
    private static final String[] COLUMNS = {DatabaseHelper.KEY_ID, DatabaseHelper.KEY_TITLE, DatabaseHelper.KEY_YEAR,
            DatabaseHelper.KEY_QUALITY, DatabaseHelper.KEY_IMAGE, DatabaseHelper.KEY_URL, DatabaseHelper.KEY_SUBTITLE,
            DatabaseHelper.KEY_GENRE, DatabaseHelper.KEY_DIRECTOR, DatabaseHelper.KEY_DESCRIPTION};

    DatabaseHelper databaseHelper;
    Button btnFavourite;
    /**
     * Holds the movie's key in the favourite table. It is kept in a field so that the click
     * handler and showFavourite read the same value.
     */
    String Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        final Intent i = getIntent();
        Id = i.getStringExtra("Id");
        setTitle(i.getStringExtra("Title"));
        // The Image extra is a path joined to ConstantData.LOCATION_IMAGE. The bgitem placeholder
        // shows while Picasso loads the image.
        Picasso.with(this).load(ConstantData.LOCATION_IMAGE + i.getStringExtra("Image"))
                .placeholder(R.drawable.bgitem).into((ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.txt_title)).setText(i.getStringExtra("Title"));
        ((TextView) findViewById(R.id.txt_quality)).setText(i.getStringExtra("Quality"));
        ((TextView) findViewById(R.id.txt_year)).setText(i.getStringExtra("Year"));
        ((TextView) findViewById(R.id.txt_genre)).setText(i.getStringExtra("Genre"));
        ((TextView) findViewById(R.id.txt_director)).setText(i.getStringExtra("Director"));
        ((TextView) findViewById(R.id.txt_description)).setText(i.getStringExtra("Description"));

        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(i.getStringExtra("URL"))));
            }
        });

        databaseHelper = new DatabaseHelper(this);
        btnFavourite = findViewById(R.id.btn_favourite);
        // The label is set before the first click, so a movie that is already saved opens with the
        // remove label.
        showFavourite();
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is asked on every click instead of trusting the label, so a change
                // stored by another screen is honoured.
                if (databaseHelper.getFavouriteById(Id)) {
                    databaseHelper.removeFavouriteById(Id);
                } else {
                    ContentValues values = new ContentValues();
                    for (int k = 0; k < EXTRAS.length; k++) {
                        values.put(COLUMNS[k], i.getStringExtra(EXTRAS[k]));
                    }
                    databaseHelper.addFavourite(DatabaseHelper.TABLE_FAVOURITE_NAME, values, null);
                }
                // The table is read again after the change, so the label matches what was really
                // stored.
                showFavourite();
            }
        });
    }

    /**
     * The favourite button offers to remove a saved movie and to add any other.
     */
    private void showFavourite() {
        btnFavourite.setText(databaseHelper.getFavouriteById(Id) ? R.string.fav_remove : R.string.fav_add);
    }
}
