package com.zendanor.video.localfile;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.VelravikApplication;

/** Shows one picture of the app's media list, the one at the "currentPlayingIndex" extra. */
public class GalleryExplore extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        int index = getIntent().getIntExtra("currentPlayingIndex", 0);
        if (index < VelravikApplication.mediaList.size()) {
            image.setImageURI(VelravikApplication.mediaList.get(index).getUri());
        }
        setContentView(image);
    }
}
