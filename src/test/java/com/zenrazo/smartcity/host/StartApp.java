/*
 * Starts the launcher activity, then builds in turn each activity the current one starts, until no
 * new one appears. It then prints the visible texts of the last screen and saves a 480 by 800
 * picture of it. Location permissions are granted up front, so screens that ask for them carry on
 * as if the user allowed. With a two-part start.login property, the guide, first-open and login
 * screens are clicked through; otherwise routing stops wherever the app waits for the user.
 */
package com.zenrazo.smartcity.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.AppLoad.FirstOpenActivity;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.ToolActivity.GuideActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: starts the manifest's launcher activity under the real Application with the
 * stand-in server, lets it route, then prints the screen reached and writes it to
 * target/screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // The user allows location when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An unset property gives one empty part, so only a value with exactly one colon, such as
        // 13800138000:123456, yields the two parts that turn on the clicks.
        String[] login = System.getProperty("start.login", "").split(":");
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        while (next != null) {
            // Each step builds the activity named by the intent it was started with, so the
            // intent's extras reach it.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // With -Dstart.login=PHONE:PASSWORD the host goes on through the guide and the login
            // screen as a user would.
            if (screen instanceof GuideActivity && login.length == 2) {
                screen.findViewById(R.id.guide_btn_start).performClick();
            } else if (screen instanceof FirstOpenActivity && login.length == 2) {
                screen.findViewById(R.id.first_open_btn_login).performClick();
            } else if (screen instanceof LoginActivity && login.length == 2) {
                ((EditText) screen.findViewById(R.id.text_name)).setText(login[0]);
                ((EditText) screen.findViewById(R.id.text_password)).setText(login[1]);
                screen.findViewById(R.id.mobile_sign_in_button).performClick();
            }
            // Up to 30 rounds, each advancing 100 ms and sleeping 50 ms, give asynchronous work
            // such as a login time to start the next screen.
            next = null;
            for (int i = 0; i < 30 && next == null; i++) {
                TestSupport.advance(100);
                Thread.sleep(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // An intent without a component cannot be built here, so it is printed and routing
            // ends on the current screen.
            if (next != null && next.getComponent() == null) {
                System.out.println("Asked the system for: " + next);
                next = null;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName());
        printTexts(root);
        // Exact measure specs fix the layout at 480 by 800 to match the bitmap before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream creates no parent directories, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so their non-empty texts are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
