/*
 * Checks the launcher's agreement dialog. Agreeing stores the agreement, opens the main screen and
 * finishes the launcher, and a second launch goes straight to the main screen without a new
 * dialog. Refusing finishes the launcher with nothing stored and no screen started.
 */
package com.prilania.movies;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prilania.movies.ui.mime.launcher.LauncherActivity;
import com.prilania.movies.ui.mime.main.MainActivity;
import com.viterbi.common.util.AgreementUtils;
import com.xiaoshizi.csjzyxgs.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first launch asks for the agreement once. */
public class LaunchTest extends AppTest {

    @Test
    public void agreeStoresItAndOpensMain() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the work the click posted to the main looper before the results are checked.
        idle();
        assertTrue(AgreementUtils.isAgreed(app));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        LauncherActivity again = start(LauncherActivity.class, null);
        // The latest dialog is still the first one, so the second launch created none.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseExits() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(launcher.isFinishing());
        assertFalse(AgreementUtils.isAgreed(app));
        // null means the launcher asked for no activity at all.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
