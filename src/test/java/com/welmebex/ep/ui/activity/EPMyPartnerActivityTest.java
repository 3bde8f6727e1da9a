/*
 * Uses PartnerSession to register one invitee and then log in as the demo partner. It then checks
 * the my-partner screen: the count label and the list show the invitee, the search box filters by
 * phone, and a row's config button opens EPRateConfigurationActivity with that partner's id. The
 * second test recreates the activity and checks that searching still updates the count.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The demo partner sees the partner it invited, searches, and opens that partner's rate configuration. */
@RunWith(RobolectricTestRunner.class)
public class EPMyPartnerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PartnerSession session;

    @Before
    public void setUp() throws Exception {
        session = new PartnerSession(tmp.getRoot());
        // The invitee is registered before the demo login, so the session ends signed in as the
        // demo partner.
        session.registerInvitee("13811112222");
        session.loginDemo();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void invitedPartnerListedSearchedAndOpened() {
        EPMyPartnerActivity activity = Robolectric.buildActivity(EPMyPartnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.my_partner_number);
        RecyclerView list = activity.findViewById(R.id.my_partner_recycler);
        // The count label shows how many partners match. Before any search that is all of them: 1.
        assertEquals("1", count.getText().toString());
        assertEquals("13811112222", ((TextView) PartnerSession.rows(list).getChildAt(0).findViewById(R.id.item_partner_phone)).getText().toString());

        SearchView search = activity.findViewById(R.id.my_partner_search_view);
        // "139" does not occur in 13811112222, so the count drops to 0. "1381111" does, bringing
        // it back to 1. Passing true submits the query.
        search.setQuery("139", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", count.getText().toString());
        search.setQuery("1381111", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count.getText().toString());

        tap(PartnerSession.rows(list).getChildAt(0).findViewById(R.id.item_partner_config));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EPRateConfigurationActivity.class.getName(), next.getComponent().getClassName());
        // The expected id comes from the server's own sub-partner list, so it must match the id
        // the row passed in the intent.
        assertEquals(session.api.getSubPartnerList(new com.welmebex.ep.net.bean.Beans.RequestPartner())
                .blockingFirst().getRows().get(0).getPartnerId(), next.getStringExtra("id"));
    }

    /** After the screen is recreated (e.g. rotated) a search still filters the shown list. */
    @Test
    public void searchAfterRecreate() {
        org.robolectric.android.controller.ActivityController<EPMyPartnerActivity> controller =
                Robolectric.buildActivity(EPMyPartnerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new activity instance, so views are looked up again from the instance
        // get() returns.
        EPMyPartnerActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.my_partner_number);
        assertEquals("1", count.getText().toString());
        ((SearchView) activity.findViewById(R.id.my_partner_search_view)).setQuery("139", true);
        shadowOf(Looper.getMainLooper()).idle();
        // The search on the recreated screen must still change the count, from 1 to 0.
        assertEquals("0", count.getText().toString());
    }
}
