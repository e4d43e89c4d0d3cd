/*
 * Drives the requests feature under Robolectric: openRequests reaches the grid through
 * MainActivity's menu, titles reads its channel names, and send opens the form from the grid and
 * submits a title. Each screen is built from the Intent that the previous click started, so the
 * helpers must run in that order.
 */
package net.quatato.Activ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.quatato.Item.ItemListChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestTest extends AppTest {

    /**
     * Opens the requests grid from MainActivity's menu and returns the titles it lists.
     */
    private static DataRequestallActivity openRequests() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the Intent that the menu click starts instead of opening it;
        // getNextStartedActivity takes that Intent for launch.
        shadowOf(main).clickMenuItem(R.id.action_request);
        DataRequestallActivity requests = launch(shadowOf(main).getNextStartedActivity());
        filledList(requests, R.id.vertical_courses_list);
        return requests;
    }

    private static ArrayList<String> titles(DataRequestallActivity requests) {
        ArrayList<String> titles = new ArrayList<>();
        // Reads the activity's mListItem field, the data behind the list, not its views.
        for (ItemListChannel item : requests.mListItem) {
            titles.add(item.getChannelName());
        }
        return titles;
    }

    /**
     * Presses Request on the requests screen and sends the title on the form it opens.
     */
    private static DataRequestActivity send(DataRequestallActivity requests, String title) throws Exception {
        requests.findViewById(R.id.btn_request).performClick();
        DataRequestActivity form = launch(shadowOf(requests).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.edt_title)).setText(title);
        form.findViewById(R.id.btn_send).performClick();
        return form;
    }

    @Test
    public void requestsGridFromMenu() throws Exception {
        DataRequestallActivity requests = openRequests();
        assertTrue(titles(requests).contains("Night Convoy"));
        assertFalse(titles(requests).contains("A Film Not Listed"));
        assertEquals(1, ((LinearLayout) requests.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void requestedTitleIsAnsweredAndListed() throws Exception {
        final DataRequestActivity form = send(openRequests(), "salt letters");
        // The form finishing is the sign that the request went through, so the toast is read only
        // after it.
        waitFor(form::isFinishing);
        assertEquals("Request for salt letters received", ShadowToast.getTextOfLatestToast());
        // A new openRequests reloads the grid; the lowercase title that was sent is expected back
        // as Salt Letters.
        assertTrue(titles(openRequests()).contains("Salt Letters"));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        // A title of spaces only counts as empty: the test expects a toast and the form left open.
        DataRequestActivity form = send(openRequests(), "  ");
        assertEquals("Enter a movie title", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
