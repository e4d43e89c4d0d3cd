/*
 * Reuses NewActivity's screen and Up handling, and swaps only the fragment that createFragment
 * returns.
 */
package net.quatato.Activ;

import android.support.v4.app.Fragment;

import net.quatato.Fragment.FeaturedFragment;

/**
 * The featured grid (FeaturedFragment), in the same frame as the new releases screen.
 */
public class FeaturedActivity extends NewActivity {

    @Override
    protected Fragment createFragment() {
        return new FeaturedFragment();
    }
}
