package com.example.ikai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.activity.NewsItemActivity;
import com.example.ikai.data.models.SliderItem;

import java.util.List;

/**
 * The home news slider: a page each item, with its image, its title and a row of dots that marks
 * the page dot_active. A tap on a page opens that news item.
 */
public class ImageSliderAdapter extends PagerAdapter {

    /** The selected page, set by the owner on each page change before notifyDataSetChanged. */
    public int dot_active = 0;

    private final Context context;
    private final List<SliderItem> sliderItems;

    /** viewPager is the pager that shows these pages; its current page comes in as dot_active. */
    public ImageSliderAdapter(Context context, List<SliderItem> sliderItems, ViewPager viewPager) {
        this.context = context;
        this.sliderItems = sliderItems;
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SliderItem item = sliderItems.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_image_slider, container, false);
        ImageLoader.loadImageWithGlide(context, item.getImageFileUrl(), (ImageView) page.findViewById(R.id.image));
        ((TextView) page.findViewById(R.id.title)).setText(item.getTitle());

        LinearLayout dotsLayout = page.findViewById(R.id.dotsLayout);
        for (int i = 0; i < sliderItems.size(); i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(i == dot_active ? R.drawable.dot_active : R.drawable.dot_inactive);
            dot.setPadding(4, 0, 4, 0);
            dotsLayout.addView(dot);
        }

        page.setOnClickListener(v -> {
            Intent intent = new Intent(context, NewsItemActivity.class);
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Pages are made anew on notifyDataSetChanged, so their dots follow dot_active. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
