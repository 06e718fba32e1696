package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPagesTest extends ServedTest {

    String shown(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void howToUseAndAboutShowTheServedHtmlAsWritten() throws Exception {
        serve("{\"res\":\"true\",\"msg\":\"\",\"cntnt\":\"<h1>Step #1: 100% café</h1>\"}");
        assertEquals("<h1>Step #1: 100% café</h1>", shown(HowToUseActivity.class));
        assertEquals("/howToUse.php?typ=get", request().getPath());
        serve("{\"res\":\"true\",\"msg\":\"\",\"cntnt\":\"<p>About us #2, 50% é</p>\"}");
        assertEquals("<p>About us #2, 50% é</p>", shown(AboutActivity.class));
        assertEquals("/about.php?typ=get", request().getPath());
    }
}
