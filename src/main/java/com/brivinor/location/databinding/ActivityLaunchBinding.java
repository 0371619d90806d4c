/*
 * Binding for the launch layout, which exposes no views; it only carries the root through
 * PlainBinding.
 */
package com.brivinor.location.databinding;

import android.view.View;

public abstract class ActivityLaunchBinding extends PlainBinding {
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
