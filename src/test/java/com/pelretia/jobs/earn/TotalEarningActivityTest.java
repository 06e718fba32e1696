package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class TotalEarningActivityTest extends ServedTest {

    static String history(int totErn, String wdthErn, String rows) {
        return "{\"res\":\"true\",\"msg\":\"\",\"totErn\":" + totErn + ",\"wdthErn\":\"" + wdthErn
                + "\",\"cmsn\":\"5%\",\"ernData\":[" + rows + "]}";
    }

    @Test
    public void withdrawalIsCheckedSentAndOkReloads() throws Exception {
        logIn("7");
        serve(history(40, "0", ""));
        TotalEarningActivity activity = Robolectric.buildActivity(TotalEarningActivity.class).setup().get();
        settle();
        assertEquals("/userEarningHistory.php?typ=get", request().getPath());
        assertEquals("40", text(activity, R.id.txt_total_earning));
        assertEquals("0", text(activity, R.id.txt_total_withdraw));

        click(activity.findViewById(R.id.btn_withdraw));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Note : 5% Admin Charges", ((TextView) popup.findViewById(R.id.txt_note)).getText().toString());
        click(popup.findViewById(R.id.btn_request));
        assertEquals("Please Select Payment Mode", toast());
        RadioGroup modes = popup.findViewById(R.id.rg_mode);
        modes.check(modes.getChildAt(1).getId());
        click(popup.findViewById(R.id.btn_request));
        assertEquals("Please Enter Number Or Email", toast());
        ((EditText) popup.findViewById(R.id.edt_number_email)).setText("amy@upi");
        click(popup.findViewById(R.id.btn_request));
        assertEquals("Please Enter Amount", toast());
        assertEquals(1, server.getRequestCount());

        serve("{\"res\":\"true\",\"msg\":\"Request sent.\"}");
        serve(history(40, "12", "{\"title\":\"UPI\",\"dt\":\"2026-12-17\",\"amt\":\"12\",\"sts\":\"Pending\"}"));
        ((EditText) popup.findViewById(R.id.edt_amount)).setText("12");
        click(popup.findViewById(R.id.btn_request));
        RecordedRequest withdraw = request();
        assertEquals("/earningPonup.php?typ=set", withdraw.getPath());
        assertEquals("uId=7&plt=UPI&inf=amy%40upi&amt=12", withdraw.getBody().readUtf8());
        assertFalse(popup.isShowing());

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("/userEarningHistory.php?typ=get", request().getPath());
        assertEquals("12", text(activity, R.id.txt_total_withdraw));
        assertEquals("Pending", row(activity.findViewById(R.id.rv_withdraw), 0, R.id.txt_status));
        assertEquals("12", row(activity.findViewById(R.id.rv_withdraw), 0, R.id.txt_amount));
    }

    @Test
    public void refusedWithdrawalShowsServerMessage() throws Exception {
        logIn("7");
        serve(history(10, "0", ""));
        TotalEarningActivity activity = Robolectric.buildActivity(TotalEarningActivity.class).setup().get();
        settle();
        click(activity.findViewById(R.id.btn_withdraw));
        Dialog popup = ShadowDialog.getLatestDialog();
        RadioGroup modes = popup.findViewById(R.id.rg_mode);
        modes.check(modes.getChildAt(0).getId());
        ((EditText) popup.findViewById(R.id.edt_number_email)).setText("9876543210");
        ((EditText) popup.findViewById(R.id.edt_amount)).setText("99");
        serve("{\"res\":\"false\",\"msg\":\"Amount is more than your balance.\"}");
        click(popup.findViewById(R.id.btn_request));
        assertEquals("Amount is more than your balance.", toast());
        assertEquals(2, server.getRequestCount());
    }
}
