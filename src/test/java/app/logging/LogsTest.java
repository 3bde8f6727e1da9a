/*
 * Checks that Logs hands events to a printer that can be swapped, carrying level, tag, formatted
 * message, scope and stack details. It also checks that Logger.error goes through the same printer
 * and that disabling Logs drops events.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.logging.event.LogEvent;
import app.util.Logger;

public class LogsTest {
    private final List<LogEvent> printed = new ArrayList<>();

    /**
     * Logs is configured through static calls, so the enabled flag is restored after each test for
     * any test that runs later.
     */
    @After
    public void enableAgain() {
        Logs.setEnabled(true);
    }

    @Test
    public void eventsCarryLevelTagAndFormattedMessageToThePrinter() {
        Logs.setPrinter(printed::add);
        Logs.setScope("net");
        // withTag takes precedence over the tag argument, so this event's tag is Pay, not Other.
        // The format arguments give "order A1 paid 3", and the scope net becomes the category.
        Logs.withTag("Pay").info("Other", "order %s paid %d", "A1", 3);
        Logger.error("解密失败");
        Logs.withStackTrace(true).withStackDepth(2).warn("Card", "no card");

        assertEquals(3, printed.size());
        LogEvent info = printed.get(0);
        assertEquals(LogEvent.Level.INFO, info.getLevel());
        assertEquals("Pay", info.getTag());
        assertEquals("order A1 paid 3", info.getMessage());
        assertEquals("net", info.getCategory());
        assertEquals(LogEvent.Level.ERROR, printed.get(1).getLevel());
        assertEquals("解密失败", printed.get(1).getMessage());
        assertNotNull(printed.get(2).getStackTrace());
        assertEquals(2, printed.get(2).getStackDepth());

        Logs.setEnabled(false);
        Logs.debug("Pay", "dropped");
        assertEquals(3, printed.size());
        assertTrue(!Logs.isEnabled());
    }
}
