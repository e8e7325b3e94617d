/*
 * Callback contract for reacting when a single SliderItem is clicked.
 */
package com.example.ikai.Interface;

import com.example.ikai.data.models.SliderItem;

public interface OnSliderItemClickListener {
    void onSliderItemClick(SliderItem sliderItem);
}
