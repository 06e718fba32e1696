/*
 * Drives LoginActivity against the mock server: a successful login, local field checks followed by
 * a refused login, an HTTP error, the forgot-password dialog, and the three links. Each test
 * queues the server's answer before the click, because click settles and the asserts then read
 * what the callback did. Requests are taken back with request() to check the path and form body
 * sent.
 */
package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelretia.jobs.earn.Retrofit.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class LoginActivityTest extends ServedTest {

    LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    void type(LoginActivity activity, String email, String pwd) {
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(pwd);
    }

    @Test
    public void loginStoresSessionAndOpensDashboard() throws Exception {
        // The answer's id "7" is what the session should end up holding.
        serve("{\"res\":\"true\",\"msg\":\"Welcome\",\"id\":\"7\"}");
        LoginActivity activity = open();
        type(activity, "amy@mail.com", "secret");
        click(activity.findViewById(R.id.btn_login));

        RecordedRequest request = request();
        assertEquals("/userLogin.php?typ=get", request.getPath());
        // The body is form-encoded, so the "@" of the email arrives as %40.
        assertEquals("dId=1234&eml=amy%40mail.com&pwd=secret", request.getBody().readUtf8());
        assertEquals("7", new SessionManager(activity).getUserDetails().get(SessionManager.User_ID));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself after starting the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksFieldsLocallyThenShowsRefusal() throws Exception {
        LoginActivity activity = open();
        // Each case is email, password and the expected toast, in the order the checks run: empty
        // email, a bare word as email, empty password.
        String[][] cases = {{"", "x", "Please Enter Email."}, {"amy", "x", "Please Check Email."},
                {"amy@mail.com", "", "Please Enter Password."}};
        for (String[] c : cases) {
            type(activity, c[0], c[1]);
            click(activity.findViewById(R.id.btn_login));
            assertEquals(c[2], toast());
        }
        // None of the three cases reached the server.
        assertEquals(0, server.getRequestCount());

        serve("{\"res\":\"false\",\"msg\":\"Wrong password.\"}");
        type(activity, "amy@mail.com", "bad");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("Wrong password.", toast());
        // A refused login stores no session and opens no screen.
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void httpErrorShowsTryAgainAndClosesProgress() throws Exception {
        // A 500 makes the response unsuccessful, which must still dismiss the progress dialog.
        server.enqueue(new MockResponse().setResponseCode(500));
        LoginActivity activity = open();
        type(activity, "amy@mail.com", "secret");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("Please Try Again!!!", toast());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void forgotPasswordSendsEmailAndClosesOnSuccess() throws Exception {
        LoginActivity activity = open();
        click(activity.findViewById(R.id.txt_forgot));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The empty-field check runs before anything is sent.
        click(dialog.findViewById(R.id.btn_forgot));
        assertEquals("Please Enter Email.", toast());

        serve("{\"res\":\"false\",\"msg\":\"Email not registered.\"}");
        ((EditText) dialog.findViewById(R.id.edt_email)).setText("who@mail.com");
        click(dialog.findViewById(R.id.btn_forgot));
        assertEquals("Email not registered.", toast());
        // A "false" answer leaves the dialog open for another try.
        assertTrue(dialog.isShowing());

        serve("{\"res\":\"true\",\"msg\":\"Password sent.\"}");
        ((EditText) dialog.findViewById(R.id.edt_email)).setText("amy@mail.com");
        click(dialog.findViewById(R.id.btn_forgot));
        // Two requests have reached the server by now; this first take drops the earlier one, sent
        // with the unregistered email, so the next take gets the successful one.
        request();
        RecordedRequest request = request();
        assertEquals("/userForgot.php?typ=set", request.getPath());
        assertEquals("eml=amy%40mail.com", request.getBody().readUtf8());
        assertEquals("Password sent.", toast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksOpenSignupHowToUseAndAbout() throws Exception {
        LoginActivity activity = open();
        click(activity.findViewById(R.id.txt_howtouse));
        // getNextStartedActivity removes the intent it returns, so each assertion reads the intent
        // started by its own click.
        assertEquals(HowToUseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.txt_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.ll_click));
        assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
