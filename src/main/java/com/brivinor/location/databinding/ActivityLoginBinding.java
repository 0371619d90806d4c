/*
 * Binding for the login screen holding its two inputs and four text views; the constructor's
 * parameter order must match the id order the mapper passes to mapViews for activity_login.
 */
package com.brivinor.location.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityLoginBinding extends PlainBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolEnd;

  @NonNull
  public final TextView tvRegister;

  /**
   * Every field is final and set only here, so all six views stay fixed for the binding's
   * lifetime.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPassword, EditText etPhone, TextView tvLogin, TextView tvProtocol, TextView tvProtocolEnd, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvLogin = tvLogin;
    this.tvProtocol = tvProtocol;
    this.tvProtocolEnd = tvProtocolEnd;
    this.tvRegister = tvRegister;
  }
}
