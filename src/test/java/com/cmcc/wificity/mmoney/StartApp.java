/*
 * Runs the plug-in from its launcher screen to the finance home screen and records what that
 * screen shows. start() builds WelcomActivity and takes the intent it started, then builds
 * MMoneyHomeActivity from that intent, so the home gets exactly the extras the welcome screen
 * passed. It waits for the amount to arrive and for the count-up digits, read through digits(), to
 * settle. It then lays the window out at a fixed 480 by 800, prints every visible non-empty text
 * through print() and draws the same tree into a PNG.
 */
package com.cmcc.wificity.mmoney;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.WelcomActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the backend stand-in on its settings port, the host's logged-in user, then the
 * launcher as the host opens it, up to the finance home screen; prints its texts and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PluginTestBase {

    /**
     * Overrides the base class's port with -1; the port actually in use is read back from
     * backend.port() when it is printed.
     */
    @Override
    protected int port() {
        return -1;
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // visible() attaches the window, which the decor view needs before it can be laid out and
        // drawn below.
        MMoneyHomeActivity home = Robolectric.buildActivity(MMoneyHomeActivity.class, next).setup().visible().get();
        TextView amount = home.findViewById(R.id.finance_home_amount);
        waitFor(() -> amount.getText().length() > 0);
        String counted;
        // Two samples taken 500 ms apart, with posted main-thread work run in between, must match:
        // "0012" then "0357" loops again, while "1234" twice ends the loop.
        do { // until the count-up digits stop
            counted = digits(home);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!counted.equals(digits(home)));
        View root = home.getWindow().getDecorView();
        // The exact 480 by 800 specs match the bitmap size, so the drawing neither clips nor
        // leaves blank space.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /**
     * Concatenates the four digit views from digit4 down to digit1; callers only compare the whole
     * string for equality.
     */
    private static String digits(MMoneyHomeActivity home) {
        String shown = "";
        for (int id : new int[] {R.id.finance_home_start_digit4, R.id.finance_home_start_digit3,
                R.id.finance_home_start_digit2, R.id.finance_home_start_digit1}) {
            shown += ((TextView) home.findViewById(id)).getText();
        }
        return shown;
    }

    /**
     * Walks depth first in child order; a view that is INVISIBLE or GONE is skipped with its whole
     * subtree, and a text view without an id prints with no name prefix.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(name + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
