/*
 * Runs MainActivity once on a 360x640 dp xhdpi screen: waits until the featured list has data or
 * the no-data view shows, prints every visible text, dismisses the message, pauses two seconds,
 * prints again and renders the window into a PNG.
 */
package net.quatato.Activ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: does the host's part for the launcher MainActivity on the stub server's
 * data, prints the texts that the screen shows and saves a picture of it to target/start.png.
 * Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView featured = (RecyclerView) main.findViewById(R.id.rv_featured);
        // Either outcome ends the wait, whether or not featured items arrived.
        waitFor(() -> featured.getAdapter() != null || main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        View decor = main.getWindow().getDecorView();
        print(decor);
        // The user dismisses the app message; the images have time to arrive meanwhile.
        main.findViewById(R.id.dismiss).performClick();
        final long start = System.currentTimeMillis();
        // waitFor serves here as a fixed 2000 ms pause, ended by the clock rather than by any view
        // state.
        waitFor(() -> System.currentTimeMillis() - start > 2000);
        System.out.println("-- after Dismiss --");
        print(decor);
        // The decor view's size is in pixels: 360 by 640 dp at xhdpi's density of 2 gives a 720 by
        // 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /**
     * Walks the tree depth first in child order; a hidden view is skipped with all its children,
     * and buttons print too since Button extends TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
