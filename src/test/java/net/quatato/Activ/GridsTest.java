/*
 * Checks the two movie grids against the stub server's data. Each home button must open the right
 * screen, and each grid must show the counts and order the server gives. A view rebuilt during a
 * load must still list each movie once, and no answer must show the not-found panel.
 */
package net.quatato.Activ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridsTest extends AppTest {

    /**
     * Presses the home screen's button and opens the screen it starts.
     */
    private static NewActivity openFromHome(int button, Class<?> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The click only records the intent, so the test checks its target and then launches the
        // activity itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    @Test
    public void newReleasesNewestFirst() throws Exception {
        RecyclerView grid = filledList(openFromHome(R.id.btn_update, NewActivity.class), R.id.vertical_courses_list);
        // All eight stub movies are listed, newest year first.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("2025", cellText(grid, 0, R.id.txtyear));
        assertEquals("2024", cellText(grid, 1, R.id.txtyear));
        assertEquals("Action", cellText(grid, 1, R.id.txtgenre));
    }

    @Test
    public void featuredOnlyFlaggedMovies() throws Exception {
        RecyclerView grid = filledList(openFromHome(R.id.btn_popular, FeaturedActivity.class), R.id.vertical_courses_list);
        // Four of the eight movies are featured, listed here in rising year.
        assertEquals(4, grid.getAdapter().getItemCount());
        String[] years = {"2019", "2021", "2023", "2025"};
        for (int i = 0; i < years.length; i++) {
            assertEquals(years[i], cellText(grid, i, R.id.txtyear));
        }
    }

    @Test
    public void viewRecreatedDuringLoadListsEachMovieOnce() throws Exception {
        Step runLoads = holdLoads();
        NewActivity screen = Robolectric.buildActivity(FeaturedActivity.class).setup().get();
        FragmentManager manager = screen.getSupportFragmentManager();
        Fragment grid = manager.findFragmentById(R.id.container);
        // Detaching and reattaching destroys and rebuilds the fragment's view while its loads are
        // still held, so the results arrive after a second onCreateView.
        manager.beginTransaction().detach(grid).commitNow();
        manager.beginTransaction().attach(grid).commitNow();
        runLoads.run();
        // The count must be four, not eight: a load answered after the rebuild must not add its
        // movies twice.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.vertical_courses_list)).getAdapter().getItemCount());
    }

    @Test
    public void noAnswerShowsNotFound() throws Exception {
        withServerDown(() -> {
            final NewActivity screen = Robolectric.buildActivity(NewActivity.class).setup().get();
            waitFor(() -> screen.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        });
    }
}
