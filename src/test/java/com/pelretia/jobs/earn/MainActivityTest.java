/*
 * Checks MainActivity against the mock server: the redirect without a session, the dashboard load,
 * the rotation of verify calls and its wrap from ten to one, the local code checks, and the links
 * and logout. open logs in as user 7 and settles the first load; submit types a code, clicks and
 * settles, so each call's answers must be queued beforehand in the order the screen will ask for
 * them.
 */
package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelretia.jobs.earn.Retrofit.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

public class MainActivityTest extends ServedTest {

    /**
     * Only points and the captcha id and code vary; the referral and earning totals are fixed at 2
     * and 15 and sent as JSON numbers.
     */
    static String dashboard(String pnt, String cptId, String cptCd) {
        return "{\"res\":\"true\",\"msg\":\"\",\"pnt\":\"" + pnt + "\",\"totRef\":2,\"totErn\":15,"
                + "\"cptId\":\"" + cptId + "\",\"cptCd\":\"" + cptCd + "\"}";
    }

    MainActivity open() throws Exception {
        logIn("7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    void submit(MainActivity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code);
        click(activity.findViewById(R.id.btn_submit));
        settle();
    }

    @Test
    public void withoutLoginGoesToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dashboardLoadsAndCodesGoThroughTheVerifyCallsInTurn() throws Exception {
        serve(dashboard("10", "c1", "AB12"));
        MainActivity activity = open();
        RecordedRequest load = request();
        assertEquals("/loadData.php?typ=get", load.getPath());
        assertEquals("uId=7", load.getBody().readUtf8());
        assertEquals("10", text(activity, R.id.txt_point));
        assertEquals("2", text(activity, R.id.txt_referral));
        assertEquals("15", text(activity, R.id.txt_earning));
        assertEquals("AB12", text(activity, R.id.txt_code));

        String[] codes = {"AB12", "CD34", "EF56"};
        for (int i = 0; i < codes.length; i++) {
            serve("{\"res\":\"true\",\"msg\":\"Points added.\"}");
            // For each code a verify answer is queued, then the reload that follows it; reload i
            // carries the next code in the list, the last one "ZZ". Traced: submitting "AB12" goes
            // to call 1 with id c1, and its reload shows 11 points, id c2 and code "CD34".
            serve(dashboard(String.valueOf(11 + i), "c" + (i + 2), i + 1 < codes.length ? codes[i + 1] : "ZZ"));
            submit(activity, codes[i]);
            RecordedRequest verify = request();
            assertEquals("/verifyData" + (i + 1) + ".php?typ=set", verify.getPath());
            assertEquals("uId=7&cptId=c" + (i + 1) + "&cptCd=" + codes[i], verify.getBody().readUtf8());
            assertEquals("/loadData.php?typ=get", request().getPath());
            assertEquals("Points added.", toast());
        }
        // 13 is the points of the third reload, 11 + 2.
        assertEquals("13", text(activity, R.id.txt_point));
        assertEquals("ZZ", text(activity, R.id.txt_code));
        // The res "true" answers cleared the typed code.
        assertEquals("", text(activity, R.id.edt_code));

        serve("{\"res\":\"false\",\"msg\":\"Code already used.\"}");
        submit(activity, "ZZ");
        // The fourth submission gets call 4; its res "false" brings no reload.
        assertEquals("/verifyData4.php?typ=set", request().getPath());
        assertEquals("Code already used.", toast());
        // One first load, three verify-and-reload pairs and the last verify: 1 + 6 + 1 = 8
        // requests.
        assertEquals(5 + 3, server.getRequestCount());
    }

    @Test
    public void turnWrapsFromCallTenBackToCallOne() throws Exception {
        serve(dashboard("0", "c", "X"));
        MainActivity activity = open();
        // Setting the count directly puts the next code on call 10 without nine earlier
        // submissions.
        activity.verify_count = 10;
        // Answers of res "false" bring no reload, so code "X" still matches for the second
        // submission.
        serve("{\"res\":\"false\",\"msg\":\"No.\"}");
        serve("{\"res\":\"false\",\"msg\":\"No.\"}");
        submit(activity, "X");
        submit(activity, "X");
        // Drops the first load's request.
        request();
        assertEquals("/verifyData10.php?typ=set", request().getPath());
        assertEquals("/verifyData1.php?typ=set", request().getPath());
    }

    @Test
    public void emptyOrWrongCodeIsNotSent() throws Exception {
        serve(dashboard("10", "c1", "AB12"));
        MainActivity activity = open();
        submit(activity, "");
        assertEquals("Please Enter Code.", toast());
        submit(activity, "ab12");
        assertEquals("Please Enter Correct Code.", toast());
        // Only the first load reached the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void opensHistoriesAndReferralsAndLogsOut() throws Exception {
        serve(dashboard("10", "c1", "AB12"));
        MainActivity activity = open();
        int[] links = {R.id.ll_points, R.id.ll_earning, R.id.ll_referral};
        Class<?>[] screens = {TotalPointsActivity.class, TotalEarningActivity.class, ReferralActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(activity.findViewById(links[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(activity.findViewById(R.id.btn_logout));
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
