/*
 * Shared base for the Robolectric tests. The app's HTTP goes through the JVM proxy properties,
 * which the pom points at a local Python stub, so every test sees the same canned server. Before
 * each test the static counters are reset. The helpers then launch activities, pump the main
 * looper until background loads land, and move the proxy to other ports or hold loads back to
 * stage failures and races.
 */
package net.quatato.Activ;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.quatato.Fragment.FirstFragment;
import net.quatato.SettingData.ConstantData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts stubs/server.py on the proxy port that the pom sets, once for the whole run, and offers
 * the waits that the app's background loads need.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startStubServer() throws Exception {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (host == null || port == null) {
            throw new IllegalStateException("http.proxyHost and http.proxyPort must point at the stub server");
        }
        // A server already on the port, whether from an earlier test class or started by hand, is
        // reused instead of being started twice.
        if (listening(host, port)) {
            return;
        }
        new File("target").mkdirs();
        final Process server = new ProcessBuilder("python3", "stubs/server.py", port)
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // The wait is at most 100 × 50 ms, about five seconds. It does not fail if the port never
        // opens; the tests that need the server fail later instead.
        for (int i = 0; i < 100 && !listening(host, port); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Any failure to connect within 200 ms, including a port that is not a number, counts as not
     * listening.
     */
    private static boolean listening(String host, String port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Before
    public void resetStatics() {
        // These statics outlive a single test in the JVM. Resetting them means each test starts
        // with the ad count at zero and three openings allowed before the ad screen.
        ConstantData.AD_COUNT = 0;
        FirstFragment.count_show = 3;
        MainActivity.dISP = "";
    }

    /**
     * Runs the main looper on the fake clock until the condition holds, letting background
     * threads work in between. Fails after about a thousand rounds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            // The fake clock moves 50 ms per round so that posted delays fire, and the real 10 ms
            // sleep gives the AsyncTask threads time to work. A thousand rounds take at least ten
            // seconds of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Builds, starts and shows the activity that the intent names, as the host would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the grid or list with this id in the activity holds items, and returns it.
     */
    static RecyclerView filledList(final Activity activity, int id) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        // The condition also needs a holder at position 0, so the list has been laid out and
        // cellText can read it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * The text of the view with this id in the list's cell at this position.
     */
    static String cellText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Runs the body with the proxy pointed at a closed port, so every request fails.
     */
    static void withServerDown(Step body) throws Exception {
        // Port 1 normally has no listener, so every connection is refused and getJSONString
        // returns null.
        withProxyPort(1, body);
    }

    /**
     * Runs the body with every request going to the proxy on this port.
     */
    static void withProxyPort(int proxyPort, Step body) throws Exception {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        try {
            body.run();
        } finally {
            // The old port is restored even when the body throws, so a failing test does not leave
            // later tests on the wrong port.
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Holds back every background load started from now on; the returned step runs them and
     * delivers their results.
     */
    static Step holdLoads() {
        final List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return () -> {
            for (Runnable load : held) {
                // The held loads run in order on the test thread. The main looper is then idled so
                // their onPostExecute calls run.
                load.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        };
    }

    interface Step {
        void run() throws Exception;
    }
}
