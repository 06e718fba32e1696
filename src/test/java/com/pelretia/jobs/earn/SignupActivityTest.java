package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

public class SignupActivityTest extends ServedTest {

    static final int[] FIELDS = {R.id.edt_name, R.id.edt_email, R.id.edt_number, R.id.edt_pwd,
            R.id.edt_confirm_pwd, R.id.edt_referral};

    SignupActivity fill(String... values) {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        return activity;
    }

    @Test
    public void checksRunInOrderAndStopAtTheFirst() throws Exception {
        String[][] cases = {
                {"Please Enter Name.", "", "amy@mail.com"},
                {"Please Enter Email.", "Amy", ""},
                {"Please Enter Correct Email.", "Amy", "amy"},
                {"Please Enter Mobile Number.", "Amy", "amy@mail.com", ""},
                {"Please Enter Correct Mobile Number.", "Amy", "amy@mail.com", "12345"},
                {"Please Enter Password.", "Amy", "amy@mail.com", "9876543210", ""},
                {"Password At Minimum 4 Character Required.", "Amy", "amy@mail.com", "9876543210", "abc"},
                {"Please Enter Confirm Password.", "Amy", "amy@mail.com", "9876543210", "abcd", ""},
                {"Password Does Not Match.", "Amy", "amy@mail.com", "9876543210", "abcd", "abce"}};
        for (String[] c : cases) {
            String[] values = new String[c.length - 1];
            System.arraycopy(c, 1, values, 0, values.length);
            click(fill(values).findViewById(R.id.btn_signup));
            assertEquals(c[0], toast());
        }
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void registrationReturnsToLogin() throws Exception {
        serve("{\"res\":\"true\",\"msg\":\"Registered.\"}");
        SignupActivity activity = fill("Amy", "amy@mail.com", "9876543210", "abcd", "abcd", "REF1");
        click(activity.findViewById(R.id.btn_signup));

        RecordedRequest request = request();
        assertEquals("/userRegister.php?typ=set", request.getPath());
        assertEquals("nm=Amy&eml=amy%40mail.com&mob=9876543210&pwd=abcd&refCd=REF1", request.getBody().readUtf8());
        assertEquals("Registered.", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
