// Stand-in for the image preview library's com.previewlibrary.GPreviewActivity (not served): the
// preview screen. It pages through the items with one page (the chosen BasePhotoFragment class)
// each, opening at the given index, with dots or an "n/total" count to show where it is.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;

import media.MediaLoader;

/**
 * Back simply finishes this activity with no closing animation, unlike the library's preview,
 * which shrinks the picture back into its thumbnail's bounds before it closes.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String KEY_ITEMS = "imagePaths";
    static final String KEY_FRAGMENT = "className";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_SCALE = "isScale";
    static final String KEY_FULLSCREEN = "isFullscreen";
    static final String KEY_TYPE = "type";
    static final String KEY_DURATION = "duration";

    private ArrayList<IThumbViewInfo> items;
    private TextView numberIndicator;
    private LinearLayout dotIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        items = getIntent().getParcelableArrayListExtra(KEY_ITEMS);
        if (items == null) items = new ArrayList<>();
        @SuppressWarnings("unchecked")
        Class<? extends BasePhotoFragment> fragmentClass =
                (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(KEY_FRAGMENT);
        Class<? extends BasePhotoFragment> pageClass = fragmentClass != null ? fragmentClass : BasePhotoFragment.class;
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), items.size() - 1));
        boolean scale = getIntent().getBooleanExtra(KEY_SCALE, false);
        boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        int duration = getIntent().getIntExtra(KEY_DURATION, 300);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return BasePhotoFragment.getInstance(pageClass, items.get(i), scale && i == position, singleFling, duration);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottom.bottomMargin = margin;
        if (GPreviewBuilder.IndicatorType.Number.name().equals(getIntent().getStringExtra(KEY_TYPE))) {
            numberIndicator = new TextView(this);
            numberIndicator.setTextColor(Color.WHITE);
            root.addView(numberIndicator, bottom);
        } else {
            dotIndicator = new LinearLayout(this);
            int size = margin / 4;
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(this);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.WHITE);
                dot.setBackground(circle);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                dotIndicator.addView(dot, lp);
            }
            root.addView(dotIndicator, bottom);
        }
        if (items.size() <= 1) {
            if (numberIndicator != null) numberIndicator.setVisibility(View.GONE);
            if (dotIndicator != null) dotIndicator.setVisibility(View.GONE);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPosition(page);
            }
        });
        setContentView(root);
        pager.setCurrentItem(position, false);
        showPosition(position);
    }

    private void showPosition(int page) {
        if (numberIndicator != null) numberIndicator.setText((page + 1) + "/" + items.size());
        if (dotIndicator != null) {
            for (int i = 0; i < dotIndicator.getChildCount(); i++) {
                dotIndicator.getChildAt(i).setAlpha(i == page ? 1f : 0.4f);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) MediaLoader.getInstance().getLoader().clearMemory(this);
    }
}
