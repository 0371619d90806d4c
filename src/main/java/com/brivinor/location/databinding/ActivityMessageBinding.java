/*
 * Binding for the message screen exposing its ViewPager, which the mapper fills from mapViews slot
 * 0.
 */
package com.brivinor.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityMessageBinding extends PlainBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
