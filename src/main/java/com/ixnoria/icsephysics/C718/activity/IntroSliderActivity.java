/*
 * Builds one centred text page for each string of the intro_slides array and lets the user page
 * through them. The adapter creates each page on demand and returns the TextView itself as the
 * page key. The pager's identity check and its removal both work on that same view. Skip and Next
 * share openChapters, which replaces this screen with the chapter list.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;

/**
 * A few intro slides for a signed-in user. Skip, or Next on the last slide, opens ChapterActivity.
 */
public class IntroSliderActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private String[] slides;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);
        // The array is read once here, and getCount and instantiateItem both index into it, so a
        // position always stays below slides.length.
        slides = getResources().getStringArray(R.array.intro_slides);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view as its own key, so identity is the whole
                // test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView slide = new TextView(IntroSliderActivity.this);
                slide.setText(slides[position]);
                slide.setGravity(Gravity.CENTER);
                // The text size is in scaled pixels, while the padding below is in raw pixels.
                slide.setTextSize(22);
                slide.setTextColor(getResources().getColor(R.color.colorIcons));
                slide.setPadding(32, 32, 32, 32);
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(v -> openChapters());
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Positions count from zero. With three slides, Next moves 0 to 1 and then 1 to 2, and
            // only a tap on position 2 leaves the screen.
            if (viewPager.getCurrentItem() == slides.length - 1) {
                openChapters();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
    }

    private void openChapters() {
        startActivity(new Intent(this, ChapterActivity.class));
        // Finishing keeps the slides out of the back stack, so Back from the chapter list does not
        // return here.
        finish();
    }
}
