/*
 * Shows an intro pager for a device's AI detection features, then lets the user open the AI
 * settings or skip them. start puts the device id and a face-detection flag into the intent.
 * onCreate reads them, picks two or three parallel image, title and content resources, builds one
 * image page and one indicator dot per entry, and then applies immersive mode. When the user
 * swipes, the page listener swaps the title and content text and moves the focused dot. Both
 * buttons close the screen; the open button first launches the AI settings screen with the device
 * id.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.garviza.video.plugin.c314.face.adapter.ViewPagerAdapter;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.velravik.cloud.activity.base.BaseActivity;

import java.util.ArrayList;

public class AIprotocolActivity extends BaseActivity {
    /**
     * Read from the launch intent and passed on to the AI settings screen; it is null if the extra
     * was not supplied.
     */
    private String deviceId;
    /**
     * When true, a face recognition page comes first, giving three pages instead of two.
     */
    private boolean faceDetectionCompat;

    private ArrayList<View> pageViews;
    /**
     * Indicator dots, index-aligned with pageViews, so a page position indexes its dot directly.
     */
    private ImageView[] dotViews;
    private ImageView dotView;

    /**
     * Three parallel arrays indexed by page position. They must have equal length, because pages
     * are counted from imageResIds while onPageSelected reads titles and contents by the same
     * position.
     */
    private int[] imageResIds;
    private int[] titleResIds;
    private int[] contentResIds;

    @BindView(R.id.ai_layout_dot)
    ViewGroup aiDotLayout;
    @BindView(R.id.ai_page)
    ViewPager aiPage;
    @BindView(R.id.tv_ai_title)
    TextView tvAiTitle;
    @BindView(R.id.tv_ai_content)
    TextView tvAiContent;

    /**
     * At SDK 19 and up, sticky immersive mode hides the status and navigation bars. SDK 12 to 18
     * get the fullscreen and hide-navigation flags, and SDK 11 or lower get nothing.
     */
    protected void setImmersiveMode() {
        // 设置沉浸式状态栏和虚拟导航栏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 初始化各种页面
     */
    public void initPages() {
        //添加第一页介绍的文字，之后滑动切换页面的话会重新加载文字，不影响这个页面
        tvAiTitle.setText(titleResIds[0]);
        tvAiContent.setText(contentResIds[0]);
        pageViews = new ArrayList<View>();
        // Each page is a LinearLayout wrapping one ImageView with the drawable as its background,
        // so the image takes the drawable's size under wrap-content.
        for (int i = 0; i < imageResIds.length; i++) {
            LinearLayout layout = new LinearLayout(this);
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(imageResIds[i]);
            layout.addView(imageView, mParams);
            pageViews.add(layout);
        }

        // One dot per page; onPageSelected relies on the dot count equaling the page count.
        dotViews = new ImageView[pageViews.size()];
        //规范起见规定一个布局参数，设置两个点点直接的间隔
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp: 15 to the left of every dot, including the first, and 8
        // above it.
        mParams.setMargins(15, 8, 0, 0);
        for (int i = 0; i < pageViews.size(); i++) {
            dotView = new ImageView(this);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            dotViews[i] = dotView;
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.indicator_focused); // 默认选中第一个小圆点
            } else {
                dotViews[i].setBackgroundResource(R.drawable.indicator_unfocused);
            }
            aiDotLayout.addView(dotViews[i], mParams);
        }

        // The adapter gets the same list, so position i shows imageResIds[i] and matches
        // titleResIds[i].
        aiPage.setAdapter(new ViewPagerAdapter(pageViews));
        aiPage.setOnPageChangeListener(new PageChangeListener());
    }

    @OnClick(R.id.ai_open)
    void onClickOpenAi() {
        // Both branches open the one AI settings screen.
        if (DeviceModel.isAiSettingProduct()) {
            SettingAIActivityDZ01.start(this, deviceId);
        } else {
            SettingAIActivityDZ01.start(this, deviceId);
        }

        finish();
    }

    @OnClick(R.id.ai_skip)
    void onClickSkipAi() {
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 设置底部小点选中状态
            if (position == 0) {
                // Only positions 0 to 2 are handled, which covers at most three pages; each branch
                // clears the text, then sets the entry for that position.
                tvAiTitle.setText("");
                tvAiContent.setText("");
                tvAiTitle.setText(titleResIds[0]);
                tvAiContent.setText(contentResIds[0]);
            } else if (position == 1) {
                tvAiTitle.setText("");
                tvAiContent.setText("");
                tvAiTitle.setText(titleResIds[1]);
                tvAiContent.setText(contentResIds[1]);
            } else if (position == 2) {
                tvAiTitle.setText("");
                tvAiContent.setText("");
                tvAiTitle.setText(titleResIds[2]);
                tvAiContent.setText(contentResIds[2]);
            }

            // Each pass re-marks the selected dot and unfocuses dot i when it is another page, so
            // only the selected dot ends focused. Example: with three dots and position 1, dots 0
            // and 2 end unfocused and dot 1 focused.
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[position].setBackgroundResource(R.drawable.indicator_focused);
                if (position != i) {
                    dotViews[i].setBackgroundResource(R.drawable.indicator_unfocused);
                }
            }
        }

    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, String devId, boolean isFaceDetectionCompat) {
        Intent intent = new Intent(context, AIprotocolActivity.class);
        intent.putExtra("device_id", devId);
        intent.putExtra("isFaceDetectionCompat", isFaceDetectionCompat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiprotocol);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        deviceId = getIntent().getStringExtra("device_id");
        // A missing flag defaults to false, which gives the two-page move and sound tour.
        faceDetectionCompat = getIntent().getBooleanExtra("isFaceDetectionCompat", false);

        if (faceDetectionCompat) {
            imageResIds = new int[] {R.drawable.ai_face, R.drawable.ai_move, R.drawable.ai_sound};
            titleResIds = new int[] {R.string.face_recognize, R.string.move_total_detect, R.string.sound_total_detect};
            contentResIds = new int[] {R.string.ai_face_tip, R.string.ai_move_tip, R.string.ai_sound_tip};
        } else {
            imageResIds = new int[] {R.drawable.ai_move, R.drawable.ai_sound};
            titleResIds = new int[] {R.string.move_total_detect, R.string.sound_total_detect};
            contentResIds = new int[] {R.string.ai_move_tip, R.string.ai_sound_tip};
        }

        // initPages reads the resource arrays and the bound views, so it must run after both are
        // set.
        initPages();
        setImmersiveMode();
    }
}
