/*
 * Starts this web screen with its title and its series-specific address in the "title" and "url"
 * extras.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.H5WebViewActivity;

/** The customer service web page of a camera's product series. */
public class CustomerServiceWebViewActivity extends H5WebViewActivity {
    public static void start(Context context, String deviceSeries) {
        Intent intent = new Intent(context, CustomerServiceWebViewActivity.class);
        intent.putExtra("title", context.getString(R.string.fn_customer_service));
        // String.format puts deviceSeries into the customer_service_url string, so that string
        // must hold a format specifier for it.
        intent.putExtra("url", String.format(context.getString(R.string.customer_service_url), deviceSeries));
        context.startActivity(intent);
    }
}
