/*
 * Tests AreaDao against the database that AreaDatabaseCopier copies in before each test. It covers
 * lookup by the start of a name, search by part of a name, and a history list that is capped in
 * size and keeps the newest first.
 */
package com.welmebex.ep.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaDaoTest {
    private Context context;

    @Before
    public void copyTheBundledDatabase() {
        context = RuntimeEnvironment.getApplication();
        AreaDatabaseCopier.copyDatabase(context);
    }

    @Test
    public void cityFoundByTheFirstCharactersOfItsName() {
        // "深圳" matches the full name "深圳市". The area's values come back in UserInfo's userId,
        // userName, phone and token, and a name with no match returns null.
        UserInfo area = new AreaDao(context).findAreaByName("深圳");
        assertEquals("440300", area.getUserId());
        assertEquals("深圳市", area.getUserName());
        assertEquals("440000", area.getPhone());
        assertEquals("广东省", area.getToken());
        assertNull(new AreaDao(context).findAreaByName("伦敦"));
        assertEquals(6, new AreaDao(context).searchAreas("州").size());
    }

    @Test
    public void historyKeepsTheSixNewestAndMovesASavedCityUp() throws Exception {
        AreaDao dao = new AreaDao(context);
        List<UserInfo> areas = dao.getAreas();
        for (int i = 0; i < 7; i++) {
            dao.saveHistoryArea(areas.get(i));
            // The 2 ms pause gives each save a distinct time, so their order never depends on a
            // tie.
            Thread.sleep(2);
        }
        // Saving area 0 again puts it first, followed by area 6, the newest of the first seven
        // saves, and the list stays at six entries.
        dao.saveHistoryArea(areas.get(0));
        List<UserInfo> history = dao.getHistoryAreas();
        assertEquals(6, history.size());
        assertEquals(areas.get(0).getUserId(), history.get(0).getUserId());
        assertEquals(areas.get(6).getUserId(), history.get(1).getUserId());
    }
}
