/*
 * Checks that the web page screen, opened through its static open helper from a plain activity,
 * shows the given title and loads the given address in its WebView.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opened with a title and an address. */
@RunWith(RobolectricTestRunner.class)
public class H5WebViewActivityTest {
    @Test
    public void showsTitleAndLoadsPage() {
        // A plain activity is enough to start the page from.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        H5WebViewActivity.open(opener, "Privacy policy", "https://consumer.example/terms.htm");
        // The page is built from the intent that open started, so it receives what open put into
        // that intent.
        H5WebViewActivity page = Robolectric.buildActivity(H5WebViewActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();

        assertEquals("Privacy policy", page.msgTitle.getText().toString());
        // The shadow WebView records the last address passed to loadUrl.
        assertEquals("https://consumer.example/terms.htm", shadowOf(page.webview).getLastLoadedUrl());
    }
}
