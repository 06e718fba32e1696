package com.pelretia.jobs.earn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Points the app's RestClass at a MockWebServer whose answers each test queues, and waits for the
 * app's callbacks as a device's main thread would run them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        RestClass.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void serve(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    void logIn(String userId) {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(userId, "", "a@b.co", "");
    }

    /** Waits until every call in flight has answered, then runs the callbacks posted to main. */
    static void settle() throws InterruptedException {
        Dispatcher dispatcher = ((OkHttpClient) RestClass.getClient().callFactory()).dispatcher();
        for (int i = 0; i < 1000 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecordedRequest request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The text of one view in the row at position, once the list has been laid out. */
    static String row(View list, int position, int id) {
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 800, 800);
        return ((TextView) ((RecyclerView) list).getChildAt(position).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
