/*
 * Loads the referral screen for user 7 from a queued answer with two levels, then checks the
 * total, the code, the second row of the list, and that the share button sends refMsg as plain
 * text.
 */
package com.pelretia.jobs.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferralActivityTest extends ServedTest {

    @Test
    public void showsLevelsAndSharesTheServersMessage() throws Exception {
        logIn("7");
        serve("{\"res\":\"true\",\"msg\":\"\",\"totRef\":3,\"refCode\":\"AMY7\",\"refMsg\":\"Join with AMY7\","
                + "\"lvlData\":[{\"level\":\"1\",\"member\":2,\"comm\":\"10%\"},{\"level\":\"2\",\"member\":1,\"comm\":\"5%\"}]}");
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        settle();

        assertEquals("/userRefLevel.php?typ=get", request().getPath());
        assertEquals("3", text(activity, R.id.txt_total));
        assertEquals("AMY7", text(activity, R.id.txt_refer));
        // Row position 1 is the second level in lvlData: level "2", one member, "5%".
        assertEquals("2", row(activity.findViewById(R.id.rv_referral), 1, R.id.txt_number));
        assertEquals("1", row(activity.findViewById(R.id.rv_referral), 1, R.id.txt_member));
        assertEquals("5%", row(activity.findViewById(R.id.rv_referral), 1, R.id.txt_per));

        click(activity.findViewById(R.id.img_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries refMsg unchanged as its text.
        assertEquals("Join with AMY7", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
