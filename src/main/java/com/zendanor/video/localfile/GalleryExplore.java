/*
 * A swipeable gallery over VelravikApplication.mediaList, which FileExplore fills before launching
 * it. Each page is built in code: images are decoded straight from their file, and recordings get
 * a tap-to-play label that opens LocalRecordVideoActivity with the current device id and the file
 * path. Pages are keyed by their own view, so adding and removing them is symmetric.
 */
package com.zendanor.video.localfile;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;

/**
 * Shows the app's media list from the one at the "currentPlayingIndex" extra; the user swipes
 * through it, and a recording's page opens it on the local record screen.
 */
public class GalleryExplore extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so there is no layout file; the pager needs an id for state saving, and
        // none is given here.
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new MediaAdapter());
        // Set after the adapter, so the index is clamped to the list's range; an index past the
        // end shows the last page.
        pager.setCurrentItem(getIntent().getIntExtra("currentPlayingIndex", 0));
        setContentView(pager);
    }

    /** One page a media item: a picture, or a recording to play. */
    class MediaAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Read live from the shared list, so it must not change while the pager shows it
            // without a notifyDataSetChanged call.
            return VelravikApplication.mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view is its own key, so the pager matches pages by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Position matches the list order, newest first when FileExplore built it.
            Media media = VelravikApplication.mediaList.get(position);
            View page;
            if (media.getMediaType() == MediaType.RECORD) {
                TextView play = new TextView(GalleryExplore.this);
                play.setGravity(Gravity.CENTER);
                play.setText(R.string.gallery_play_record);
                // The path comes from the file Uri built by FileExplore, and the device id is
                // whichever device the app has as current when tapped.
                play.setOnClickListener(v -> LocalRecordVideoActivity.launch(GalleryExplore.this,
                        VelravikApplication.get().getCurrentDeviceId(), media.getUri().getPath()));
                page = play;
            } else {
                ImageView image = new ImageView(GalleryExplore.this);
                // Decoded at full size on the main thread; decodeFile returns null for an
                // unreadable file, leaving the page blank.
                image.setImageBitmap(BitmapFactory.decodeFile(media.getUri().getPath()));
                page = image;
            }
            // The view is added and also returned as the key, matching isViewFromObject and
            // destroyItem.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view itself, so removing it drops the page from the pager.
            container.removeView((View) object);
        }
    }
}
