/*
 * Tests the user list screen logged in as the demo partner, opened either as a plain partner or as
 * a salesman manager through IS_SALESMAN_MANAGER_KEY. For a plain partner it checks the counts in
 * the two tab titles and the list sizes, then a search that narrows the first tab to one row. For
 * a manager it edits a salesman's remark through the remark dialog. It checks that blank input is
 * refused, that a trimmed value is shown and saved on the server, and that the name is kept when
 * the update fails after a server reset.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My users and the salesmen's, counted in the tab titles and searched; a salesman manager edits a remark. */
@RunWith(RobolectricTestRunner.class)
public class EPUserListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PartnerSession session;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own session and demo login; start() builds the screen only after
        // this, so its first loads are made as that partner.
        session = new PartnerSession(tmp.getRoot());
        session.loginDemo();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after setup so the screen's first load replies are applied before the caller inspects
     * the lists.
     */
    private static EPUserListActivity start(boolean manager) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPUserListActivity.class)
                .putExtra(EPUserListActivity.IS_SALESMAN_MANAGER_KEY, manager);
        EPUserListActivity activity = Robolectric.buildActivity(EPUserListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(EPUserListActivity activity, int tab) {
        // get(tab) relies on the fragment manager listing the tab fragments in tab order, and each
        // fragment's view must already exist.
        Fragment f = activity.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.my_partner_recycler);
    }

    @Test
    public void usersCountedInTitlesAndSearched() {
        EPUserListActivity activity = start(false);
        MagicIndicator indicator = activity.findViewById(R.id.user_list_indicator);
        MagicIndicatorNormalAdapter titles = (MagicIndicatorNormalAdapter) ((CommonNavigator) indicator.getNavigator()).getAdapter();
        // Each title carries its tab's row count after a space, so both tabs start with two users.
        assertEquals("推荐用户 2", titles.getMTitlesArrays().get(0));
        assertEquals("业务员推荐 2", titles.getMTitlesArrays().get(1));
        assertEquals(2, list(activity, 0).getAdapter().getItemCount());
        assertEquals(2, list(activity, 1).getAdapter().getItemCount());

        ((SearchView) activity.findViewById(R.id.my_partner_search_view)).setQuery("13700000002", true);
        idle();
        // The count in the first title follows the filtered result and drops from 2 to 1.
        assertEquals("推荐用户 1", titles.getMTitlesArrays().get(0));
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        assertEquals("13700000002", ((TextView) PartnerSession.rows(list(activity, 0)).getChildAt(0).findViewById(R.id.item_user_list_phone)).getText().toString());
    }

    @Test
    public void managerEditsRemark() {
        EPUserListActivity activity = start(true);
        // In manager mode the header counts two salesmen.
        assertEquals("2", ((TextView) activity.findViewById(R.id.my_partner_number)).getText().toString());
        RecyclerView operators = list(activity, 0);
        // The second salesman row is edited because its name starts out as a phone number that a
        // remark replaces.
        tap(PartnerSession.rows(operators).getChildAt(1).findViewById(R.id.item_salesman_user_list_add_remark));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.remark_dialog_edit_text)).setText("  ");
        tap(dialog.findViewById(R.id.remark_dialog_confirm));
        assertEquals(activity.getString(R.string.remark_fail_hint), ShadowToast.getTextOfLatestToast());

        tap(PartnerSession.rows(operators).getChildAt(1).findViewById(R.id.item_salesman_user_list_add_remark));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.remark_dialog_edit_text)).setText(" 李四 ");
        tap(dialog.findViewById(R.id.remark_dialog_confirm));
        idle();
        assertEquals("李四", ((TextView) PartnerSession.rows(operators).getChildAt(1).findViewById(R.id.item_salesman_user_list_name)).getText().toString());
        // Reads the operator list back from the server to prove the remark was saved and not just
        // drawn in the row.
        Beans.OperatorUserBean saved = session.api.getOperatorList(new Beans.RequestUserList()).blockingFirst();
        assertEquals("李四", saved.getOperatorList().get(1).getRemark());
    }

    @Test
    public void remarkKeptWhenUpdateFails() throws Exception {
        EPUserListActivity activity = start(true);
        RecyclerView operators = list(activity, 0);
        tap(PartnerSession.rows(operators).getChildAt(1).findViewById(R.id.item_salesman_user_list_add_remark));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.remark_dialog_edit_text)).setText("李四");
        // the stand-in starts afresh: the session the app holds is gone, so the update fails
        java.net.HttpURLConnection reset = (java.net.HttpURLConnection) new java.net.URL(session.server.url() + "__test/reset").openConnection();
        reset.setRequestMethod("POST");
        // A 200 confirms the reset took effect before the confirm tap.
        assertEquals(200, reset.getResponseCode());
        tap(dialog.findViewById(R.id.remark_dialog_confirm));
        idle();
        // showedToast searches every toast shown, not only the latest one, since another toast may
        // follow the failure toast.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.failed_to_modify_note)));
        // The row still shows the phone number it had before, so a failed update leaves the old
        // name in place.
        assertEquals("13900000002", ((TextView) PartnerSession.rows(operators).getChildAt(1).findViewById(R.id.item_salesman_user_list_name)).getText().toString());
    }
}
