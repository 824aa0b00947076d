/*
 * Tests the main tabbed screen after a stubbed login: tab switching, the update prompt that reads
 * VersionWaringShared, and the exit confirmation on back. setUp resets the process, logs in and
 * grants the location permissions before any screen is built. openMain keeps the
 * ActivityController in a field so that tearDown can pause, stop and destroy whichever screen a
 * test opened. Several tests first store false for version "1.1" so that the update dialog stays
 * out of the way.
 */
package com.zenrazo.smartcity.UI.Main;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Tools.Gallery.android.WGallery;
import com.zenrazo.smartcity.Tools.UpdateDialog;
import com.zenrazo.smartcity.UI.Fragment.Fee.PayFeeFragment;
import com.zenrazo.smartcity.UI.Fragment.Index.IndexFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.MeInfoFragment;
import com.zenrazo.smartcity.UI.Fragment.Stop.StopCarFragment;
import com.zenrazo.smartcity.Util.VersionWaringShared;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTableActivityTest {
    private ActivityController<MainTableActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.loginAs("13800138000", "123456");
        // Granted before the activity is built, so nothing the screen does on creation finds
        // location access missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // The controller is null when a test never called openMain; the check avoids tearing down
        // a screen that was never made.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainTableActivity openMain() {
        // Each call replaces the field, so a test that opens a second screen must destroy the
        // first one itself, as the update test does.
        controller = Robolectric.buildActivity(MainTableActivity.class).setup();
        return controller.get();
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        VersionWaringShared.putVersioonSate("1.1", false);
        MainTableActivity main = openMain();
        Class<?>[] tabs = {IndexFragment.class, StopCarFragment.class, PayFeeFragment.class, MeInfoFragment.class};
        // The sequence returns to tabs 1 and 0 after all four have been shown, so re-selecting a
        // tab is checked as well as its first showing.
        for (int tab : new int[]{0, 1, 2, 3, 1, 0}) {
            ((RadioButton) main.getTbRg().getChildAt(tab)).performClick();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Every fragment the manager holds must be visible exactly when its class matches
                // the selected tab; the simple name labels which fragment failed.
                assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == tabs[tab], fragment.isVisible());
            }
        }
        // Still four after six clicks, so revisiting a tab reuses its fragment instead of adding a
        // new one.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogUnlessSilenced() {
        MainTableActivity first = openMain();
        // No silencing flag is set for the first screen, so the version check's UpdateDialog
        // should appear.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The home tab's own request answers before the screen closes.
        TestSupport.waitFor(() -> ((WGallery) first.findViewById(R.id.index_gallery)).getChildCount() == 5);
        // Destroyed by hand so the second openMain gets a fresh screen; tearDown then only closes
        // the second one.
        controller.pause().stop().destroy();

        VersionWaringShared.putVersioonSate("1.1", false);
        // The count taken before the silenced screen opens is the baseline; any update dialog it
        // showed would raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        MainTableActivity main = openMain();
        TestSupport.waitFor(() -> ((WGallery) main.findViewById(R.id.index_gallery)).getChildCount() == 5);
        // The gallery filling shows the screen's requests have returned; the extra 500 ms leaves
        // time for a late version reply to show a dialog before the count is compared.
        TestSupport.advance(500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        VersionWaringShared.putVersioonSate("1.1", false);
        MainTableActivity main = openMain();
        main.onBackPressed();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) latest;
        assertEquals("是否退出？", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Both buttons are expected in the btn_m colour, so the dialog's default button colours
        // must have been overridden.
        int btnM = main.getResources().getColor(R.color.btn_m);
        assertEquals(btnM, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(btnM, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is processed on the main looper, so the clock is advanced before the
        // dialog's state is read.
        TestSupport.advance(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
