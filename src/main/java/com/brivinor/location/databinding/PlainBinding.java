/*
 * Shared base for the app's view-only bindings. mapViews turns an id list into the ordered view
 * array that the mapper's Impl classes unpack, and the empty overrides mean there is never
 * anything to bind or re-run.
 */
package com.brivinor.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The layouts bind no variables: their bindings share these empty implementations. */
public abstract class PlainBinding extends ViewDataBinding {
  protected PlainBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /** The views with these ids, in this order. */
  public static Object[] mapViews(DataBindingComponent bindingComponent, View root, int... ids) {
    // Maps each view id to its position; for example, ids (etPassword, etPhone) give etPassword 0
    // and etPhone 1. A repeated id keeps only its last position.
    SparseIntArray viewsWithIds = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) {
      viewsWithIds.put(ids[i], i);
    }
    // The array is ids.length long, and with null for includes only views whose ids are in the map
    // get a slot.
    return mapBindings(bindingComponent, root, ids.length, null, viewsWithIds);
  }

  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }
}
