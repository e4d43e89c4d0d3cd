/*
 * Follows a movie from the new releases grid. The tap's intent carries the stub's fields as
 * extras, the detail screen shows them, and Play opens the movie URL. Every fourth opening goes
 * through the ad screen first, and the favourite button adds the movie to the favourites grid and
 * removes it again.
 */
package net.quatato.Activ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.quatato.SettingData.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieTest extends AppTest {

    /**
     * Taps the first cell of the new releases grid and returns the intent that the tap starts.
     */
    private static Intent tapNewest() throws Exception {
        // Each call builds a new screen, so the grid loads afresh. The opening counters it changes
        // are statics, reset only before each test, so they carry over between calls.
        NewActivity screen = Robolectric.buildActivity(NewActivity.class).setup().get();
        RecyclerView grid = filledList(screen, R.id.vertical_courses_list);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertNewestMovie(Intent intent) {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // These are the stub's newest movie, id 8, and so are the other extras below.
        assertEquals("8", intent.getStringExtra("Id"));
        assertEquals("Second Breakfast", intent.getStringExtra("Title"));
        assertEquals("2025", intent.getStringExtra("Year"));
        assertEquals("Comedy", intent.getStringExtra("Genre"));
        assertEquals("June Park", intent.getStringExtra("Director"));
        assertEquals("http://203.0.113.10/moviesdbaseng/play/8.mp4", intent.getStringExtra("URL"));
    }

    @Test
    public void tapOpensDetailWithExtras() throws Exception {
        Intent intent = tapNewest();
        assertNewestMovie(intent);
        DetailActivity detail = launch(intent);
        assertEquals("Second Breakfast", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("A diner that only opens at ten.", ((TextView) detail.findViewById(R.id.txt_description)).getText().toString());
    }

    @Test
    public void countShowthOpeningGoesThroughAdsToDetail() throws Exception {
        // With count_show reset to 3, the first three taps go straight to the detail screen.
        for (int i = 0; i < 3; i++) {
            assertNewestMovie(tapNewest());
        }
        Intent toAds = tapNewest();
        assertEquals(AdsActivity.class.getName(), toAds.getComponent().getClassName());
        // AD_COUNT reads 0 once the ad screen has been chosen.
        assertEquals(0, ConstantData.AD_COUNT);

        final AdsActivity ads = launch(toAds);
        // AdsActivity finishes itself when done and must then start the detail screen with the
        // same movie's extras.
        waitFor(ads::isFinishing);
        assertNewestMovie(shadowOf(ads).getNextStartedActivity());
    }

    @Test
    public void playOpensMovieUrl() throws Exception {
        DetailActivity detail = launch(tapNewest());
        detail.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://203.0.113.10/moviesdbaseng/play/8.mp4", play.getDataString());
    }

    @Test
    public void favouriteAddedShowsInGridAndRemoved() throws Exception {
        DetailActivity detail = launch(tapNewest());
        Button favourite = (Button) detail.findViewById(R.id.btn_favourite);
        assertEquals("Add to favourites", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remove from favourites", favourite.getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_favourite);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen can be paused and resumed later, which is when
        // FavouriteActivity reads the table again.
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class, intent).setup();
        RecyclerView grid = filledList(controller.get(), R.id.vertical_courses_list);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Comedy", cellText(grid, 0, R.id.txtgenre));

        favourite.performClick();
        assertEquals("Add to favourites", favourite.getText().toString());
        // onResume rebuilds the adapter from the table, which is now empty, on the same
        // RecyclerView the test still holds.
        controller.pause().resume();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lyt_not_found).getVisibility());
    }
}
