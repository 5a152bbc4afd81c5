// Stand-in for the Banner library (com.youth.banner): a small working replacement written from the app's calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of images: one pager page per image, filled through the given ImageLoader, with its
 * title laid over the bottom of the image in the title style (5). A tap on a page reports its index.
 * No auto-scrolling.
 */
public class Banner extends FrameLayout {

    /** The style that shows each page's title over its image. */
    private static final int STYLE_TITLE = 5;

    private final ViewPager pager;

    private ImageLoader imageLoader;

    private int bannerStyle;

    private List<String> titles = new ArrayList<>();

    private List<?> images = new ArrayList<>();

    private OnBannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : new ArrayList<>(titles);
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
        return this;
    }

    /**
     * Builds the pages from the images and titles set so far, replacing any earlier pages.
     */
    public Banner start() {
        // Only the adapter is set here. The Banner library's start() also begins auto-play and
        // pads the pages so that paging wraps around. This stub does neither, so its pager stops
        // at the first and last image.
        pager.setAdapter(new BannerAdapter(images, titles));
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    private View makePage(final int position, Object image, String title) {
        Context context = getContext();
        FrameLayout page = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null) {
            imageLoader.displayImage(context, image, imageView);
        }
        // No page indicator is drawn for any style here; only the title overlay is added. The
        // library draws its dots or number indicator for its indicator styles.
        if (bannerStyle == STYLE_TITLE && !TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getResources().getDisplayMetrics());
            titleView.setPadding(pad, pad / 2, pad, pad / 2);
            titleView.setBackgroundColor(0x80000000);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setText(title);
            page.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            }
        });
        return page;
    }

    /**
     * One page per image; page i shows image i and title i.
     */
    private class BannerAdapter extends PagerAdapter {

        private final List<?> images;

        private final List<String> titles;

        BannerAdapter(List<?> images, List<String> titles) {
            this.images = images;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String title = position < titles.size() ? titles.get(position) : null;
            View page = makePage(position, images.get(position), title);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
