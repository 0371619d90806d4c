/*
 * Binding for the friend screen: the constructor stores five views that the mapper hands over in
 * the order actionBack, fabAddFriend, ivContact, recyclerview, rlNoData. These parameter positions
 * must match the ids listed for activity_friend.
 */
package com.brivinor.location.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFriendBinding extends PlainBinding {
  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass, or the cast in
   * the mapper fails.
   */
  @NonNull
  public final TextView actionBack;

  @NonNull
  public final TextView fabAddFriend;

  @NonNull
  public final TextView ivContact;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlNoData;

  protected ActivityFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionBack, TextView fabAddFriend, TextView ivContact, RecyclerView recyclerview, RelativeLayout rlNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.fabAddFriend = fabAddFriend;
    this.ivContact = ivContact;
    this.recyclerview = recyclerview;
    this.rlNoData = rlNoData;
  }
}
