/*
 * Opens each screen that loads or submits, closes it while its request sits unanswered at the mock
 * server, and checks that no dialog it had up is still showing. leave does the shared part; the
 * two tests differ in how they get a request in flight: the loading screens start theirs on setup,
 * the login and signup forms after fields are filled and a button pressed.
 */
package com.pelretia.jobs.earn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

/** Screens closed, as a rotation closes them, while the server still holds its answer. */
public class LeaveWhileLoadingTest extends ServedTest {

    /**
     * Once the server holds the screen's request, closes the screen: no dialog that was up
     * outlives it. Then the held answer, an error, comes.
     */
    void leave(ActivityController<?> screen, Dialog... dialogs) throws InterruptedException {
        // With no answer queued, the mock server holds the request, so the call is still in flight
        // when the screen is paused, stopped and destroyed.
        request();
        screen.pause().stop().destroy();
        for (Dialog dialog : dialogs) {
            assertFalse(screen.get().getClass().getSimpleName(), dialog.isShowing());
        }
        // The 500 releases the held request, and settle runs whatever callbacks then fire, so any
        // toast the late answer causes is in place for the caller's check.
        server.enqueue(new MockResponse().setResponseCode(500));
        settle();
    }

    @Test
    public void loadingScreensCancelTheirLoadAndCloseItsDialog() throws Exception {
        logIn("7");
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, TotalPointsActivity.class,
                TotalEarningActivity.class, ReferralActivity.class, HowToUseActivity.class, AboutActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The latest dialog is the progress dialog the screen's load opened during setup.
            leave(controller, ShadowDialog.getLatestDialog());
            // A cancelled load tells no one that it failed.
            assertNull(screen.getSimpleName(), toast());
        }
    }

    @Test
    public void formScreensCloseTheirDialogs() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get().findViewById(R.id.txt_forgot));
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.edt_email)).setText("amy@mail.com");
        forgot.findViewById(R.id.btn_forgot).performClick();
        // Both the forgot dialog and the activity's progress dialog must be closed by the destroy.
        leave(login, forgot, login.get().progressDialog);

        ActivityController<SignupActivity> signup = Robolectric.buildActivity(SignupActivity.class).setup();
        String[] values = {"Amy", "amy@mail.com", "9876543210", "abcd", "abcd", ""};
        for (int i = 0; i < values.length; i++) {
            ((EditText) signup.get().findViewById(SignupActivityTest.FIELDS[i])).setText(values[i]);
        }
        signup.get().findViewById(R.id.btn_signup).performClick();
        leave(signup, signup.get().progressDialog);
    }
}
