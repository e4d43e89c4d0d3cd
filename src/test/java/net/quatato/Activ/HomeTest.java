/*
 * Drives the home screen against the stub server and against staged failures. The three home lists
 * fill with the stub's counts, and the app message hides the content until it is dismissed and its
 * two update links open. No network or no answer shows the matching toast and layout, and
 * destroying the screen before the loads land throws nothing. A blank count_show is tolerated, and
 * the ISP answer decides whether movie thumbnails load.
 */
package net.quatato.Activ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import net.quatato.AdapterData.DataChaAdapter;
import net.quatato.Item.ItemListChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    private static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // Returns -1 while no adapter is set, so waiting for 0 means an empty list really has been
        // bound.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void homeFillsFromServerAndMessagePanelLeadsOn() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.findViewById(R.id.container);
        // The featured list is waited on as the sign that the home load has been bound.
        waitFor(() -> count(root, R.id.rv_featured) > 0);

        assertEquals(3, count(root, R.id.rv_category));
        assertEquals(8, count(root, R.id.rv_latest));
        assertEquals(4, count(root, R.id.rv_featured));
        assertEquals(View.VISIBLE, root.findViewById(R.id.l_update).getVisibility());

        // The app message covers the content until it is dismissed.
        assertEquals("Version 2 is out with more movies.", ((TextView) root.findViewById(R.id.psn)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.fronthome).getVisibility());
        // Dismissing the message starts the web store page for the update package and shows the
        // content again.
        root.findViewById(R.id.tomupdate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=net.quatato.update",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fronthome).getVisibility());

        // The banner image opens the market link for the same package instead.
        root.findViewById(R.id.pic_update).performClick();
        assertEquals("market://details?id=net.quatato.update", shadowOf(main).getNextStartedActivity().getDataString());

        // The latest list is newest first.
        assertEquals("2025", cellText(filledList(main, R.id.rv_latest), 0, R.id.txtyear));
    }

    @Test
    public void noNetworkShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable is false, so the toast appears during setup
        // and needs no wait.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerShowsNoDataLayout() throws Exception {
        withServerDown(() -> {
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
            assertEquals("No data found", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, main.findViewById(R.id.fronthome).getVisibility());
        });
    }

    @Test
    public void leavingBeforeHomeLoadsIsSafe() throws Exception {
        withServerDown(() -> {
            Step runLoads = holdLoads();
            // The activity is gone before any held load runs. The test passes if delivering the
            // results afterwards throws nothing.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            runLoads.run();
        });
    }

    @Test
    public void countShowNotANumberStillShowsHome() throws Exception {
        // A valid home answer with every list empty and count_show as an empty string instead of a
        // number.
        final byte[] home = ("{\"CINEMO\": {\"update_list\": [], \"category_list\": [], \"latest_channels\": [],"
                + " \"featured_channels\": [], \"app\": [{\"message\": \"\", \"link\": \"\", \"count_show\": \"\"}]}}").getBytes();
        // Port 0 lets the system pick a free port. This server then serves as the proxy, and
        // because the "/" context matches every path, it answers each request with the same body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, home.length);
            exchange.getResponseBody().write(home);
            exchange.close();
        });
        server.start();
        try {
            withProxyPort(server.getAddress().getPort(), () -> {
                final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                // Waiting for 0 rather than -1 shows that the empty category list was bound, so
                // parsing went on past count_show.
                waitFor(() -> count(main.findViewById(R.id.container), R.id.rv_category) == 0);
                assertEquals(View.VISIBLE, main.findViewById(R.id.fronthome).getVisibility());
            });
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ispComesFromServerAndGoogleSkipsThumbnails() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stub's ISP arrives through MainActivity's lookup.
        waitFor(() -> "Loopback Broadband".equals(MainActivity.dISP));

        // Setting dISP directly then checks both branches of DataChaAdapter's thumbnail rule: one
        // ISP value leaves the image without a drawable, and another gets one.
        MainActivity.dISP = "Google Fiber";
        assertNull(boundImage().getDrawable());
        MainActivity.dISP = "ISP";
        assertNotNull(boundImage().getDrawable());
    }

    /**
     * Binds one movie cell as the grids do and returns its thumbnail view.
     */
    private static ImageView boundImage() {
        ArrayList<ItemListChannel> list = new ArrayList<>();
        list.add(new ItemListChannel());
        // The activity is built but not set up, so onCreate never runs. It serves only as a
        // context, and no home load or ISP lookup starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        DataChaAdapter adapter = new DataChaAdapter(main, list);
        // A bare FrameLayout is enough as the parent, because the holder is created and bound by
        // hand and never attached.
        DataChaAdapter.ItemRowHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.image;
    }
}
