/*
 * Binding for the contact screen holding its one RecyclerView; the mapper's nested Impl supplies
 * it from mapViews slot 0 and tags the root.
 */
package com.brivinor.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityContactBinding extends PlainBinding {
  @NonNull
  public final RecyclerView recyclerview;

  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
}
