package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

public class TotalPointsActivityTest extends ServedTest {

    @Test
    public void showsTotalAndHistory() throws Exception {
        logIn("7");
        serve("{\"res\":\"true\",\"msg\":\"\",\"totPnt\":\"25\",\"pntData\":["
                + "{\"title\":\"Captcha 1\",\"dt\":\"2026-12-01\",\"pnts\":\"10\"},"
                + "{\"title\":\"Captcha 2\",\"dt\":\"2026-12-02\",\"pnts\":\"15\"}]}");
        TotalPointsActivity activity = Robolectric.buildActivity(TotalPointsActivity.class).setup().get();
        settle();

        RecordedRequest request = request();
        assertEquals("/userPointHistory.php?typ=get", request.getPath());
        assertEquals("uId=7", request.getBody().readUtf8());
        assertEquals("25", text(activity, R.id.txt_point));
        assertEquals("Captcha 2", row(activity.findViewById(R.id.rv_point), 1, R.id.txt_title));
        assertEquals("2026-12-02", row(activity.findViewById(R.id.rv_point), 1, R.id.txt_date));
        assertEquals("15", row(activity.findViewById(R.id.rv_point), 1, R.id.txt_point));
    }
}
