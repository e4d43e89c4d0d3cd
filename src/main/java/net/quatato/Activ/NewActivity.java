/*
 * Shows a single fragment in the container, with an Up arrow in the action bar. Subclasses choose
 * the fragment by overriding createFragment, which is called only on a fresh start.
 */
package net.quatato.Activ;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import net.quatato.Fragment.MoviesFragment;

/**
 * The new releases grid (MoviesFragment) under the action bar, titled by its manifest label.
 */
public class NewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A restored activity already has its fragment back, so only a fresh start adds one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commit();
        }
    }

    /**
     * The grid this screen shows.
     */
    protected Fragment createFragment() {
        return new MoviesFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow in the action bar behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
