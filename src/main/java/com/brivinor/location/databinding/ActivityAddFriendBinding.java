/*
 * Binds the add-friend layout (R.layout.activity_add_friend) to typed view references: a phone
 * number field, a verification-code row, a prompt label and two clickable labels for adding a
 * friend and opening contacts. The static inflate methods create a fresh view tree from that
 * layout, while bind attaches to a tree that already exists. The overloads that take no component
 * pass DataBindingUtil's default component through to the deprecated overloads, so only those
 * overloads call ViewDataBinding.
 */
package com.brivinor.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivinor.location.R;

public abstract class ActivityAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout rlVerificationCode;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvGoContact;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Stores the views that were looked up in the inflated layout; the fields are final and never
   * change after construction.
   */
  protected ActivityAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, EditText etPhone, LinearLayout rlVerificationCode,
      TextView tvAddFriend, TextView tvGoContact, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.etPhone = etPhone;
    this.rlVerificationCode = rlVerificationCode;
    this.tvAddFriend = tvAddFriend;
    this.tvGoContact = tvGoContact;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_friend, attaches it to root only when attachToRoot is
    // true, and returns the result as this binding type.
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, R.layout.activity_add_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the resulting tree has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, R.layout.activity_add_friend, null, false, component);
  }

  public static ActivityAddFriendBinding bind(@NonNull View view) {
    // Uses the default component so callers binding an existing view need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding to bind the view as activity_add_friend; the cast
    // narrows the returned binding to this class.
    return (ActivityAddFriendBinding)bind(component, view, R.layout.activity_add_friend);
  }
}
