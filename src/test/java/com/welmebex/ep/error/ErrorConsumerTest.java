/*
 * Checks how ErrorConsumer turns an ApiException into BaseViewModel UI events and a toast.
 * Observers record the events in order. Every failure fires the dismiss event. Only the code
 * EQ0006015 also fires the download-private-key event, and its toast gets text appended to the
 * server message. Any other code toasts the server message unchanged.
 */
package com.welmebex.ep.error;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;


import com.welmebex.ep.net.exception.ApiException;
import com.welmebex.ep.ui.base.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorConsumerTest {

    /** A failed request closes the loading state; an expired certificate also asks the screen for a new key. */
    @Test
    public void expiredCertificateAsksForANewKey() throws Exception {
        // observeForever is used because there is no lifecycle owner, and the order in events
        // shows that dismiss fires before the key request.
        BaseViewModel vm = new BaseViewModel(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        vm.getUc().getDismissDialogErrorEvent().observeForever(v -> events.add("dismiss"));
        vm.getUc().getDownloadPrivateKey().observeForever(v -> events.add("key"));

        new ErrorConsumer(vm.getUc()).accept(new ApiException("EQ0006015", "证书失效"));
        assertEquals(Arrays.asList("dismiss", "key"), events);
        assertEquals("证书失效，重新下载中", ShadowToast.getTextOfLatestToast());

        // Clearing the list keeps the second case's expected events separate from the first.
        events.clear();
        new ErrorConsumer(vm.getUc()).accept(new ApiException("EQ0001", "余额不足"));
        assertEquals(Arrays.asList("dismiss"), events);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
