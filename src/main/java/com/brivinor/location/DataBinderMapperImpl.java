/*
 * Turns an inflated layout into its binding. getDataBinder picks the layout by id,
 * PlainBinding.mapViews collects the views with the listed ids into an array in that same order,
 * and each nested Impl casts those slots into the typed fields of its binding. The id list in each
 * case and the cast order in the matching constructor must agree slot for slot, or a constructor
 * gets the wrong view or throws ClassCastException. Layouts not listed here get null, and the
 * other lookups answer as if no variables or tags exist.
 */
package com.brivinor.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivinor.location.databinding.*;

import static com.brivinor.location.databinding.PlainBinding.mapViews;

/** The app's binding mapper and binding classes, as the data binding compiler would write them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_launch:
                // The launch layout has no named views, so mapViews gets no ids and returns an
                // empty array, which the constructor ignores.
                return new ActivityLaunchBindingImpl(component, view, mapViews(component, view));
            case R.layout.activity_login:
                // Order matters: etPassword lands in slot 0 and tvRegister in slot 5, matching the
                // casts in ActivityLoginBindingImpl.
                return new ActivityLoginBindingImpl(component, view, mapViews(component, view,
                        R.id.etPassword, R.id.etPhone, R.id.tvLogin, R.id.tvProtocol, R.id.tvProtocolEnd, R.id.tvRegister));
            case R.layout.activity_register:
                // Nine ids fill slots 0 to 8, and cbProtocol must stay first because slot 0 is
                // cast to CheckBox.
                return new ActivityRegisterBindingImpl(component, view, mapViews(component, view,
                        R.id.cbProtocol, R.id.etPassword, R.id.etPhone, R.id.etVerification, R.id.rlVerificationCode, R.id.tvProtocol, R.id.tvProtocolEnd, R.id.tvRegister, R.id.tvVerificationCode));
            case R.layout.activity_main_location:
                return new ActivityMainLocationBindingImpl(component, view, mapViews(component, view, R.id.fragment_container));
            case R.layout.activity_friend:
                // actionBack, fabAddFriend and ivContact are cast to TextView and rlNoData to
                // RelativeLayout, so the views with these ids must have those types or subclasses.
                return new ActivityFriendBindingImpl(component, view, mapViews(component, view,
                        R.id.actionBack, R.id.fabAddFriend, R.id.ivContact, R.id.recyclerview, R.id.rlNoData));
            case R.layout.activity_message:
                return new ActivityMessageBindingImpl(component, view, mapViews(component, view, R.id.viewPager));
            case R.layout.activity_contact:
                return new ActivityContactBindingImpl(component, view, mapViews(component, view, R.id.recyclerview));
            case R.layout.activity_about_us:
                // icon fills slot 1, which is cast to AppCompatImageView, so a plain ImageView
                // there would fail the cast.
                return new ActivityAboutUsBindingImpl(component, view, mapViews(component, view,
                        R.id.background, R.id.icon, R.id.tvVersion));
            case R.layout.activity_add_friend:
                return new ActivityAddFriendBindingImpl(component, view, mapViews(component, view,
                        R.id.background, R.id.etPhone, R.id.rlVerificationCode, R.id.tvAddFriend, R.id.tvGoContact, R.id.tvPrompt));
            // Any other layout id yields null.
            default:
                return null;
        }
    }

    /**
     * Every request with several root views returns null; no layout is mapped that way here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Answers 0 for every tag, so a tag lookup never resolves to one of these layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Only id 0, the id the generated BR class reserves for _all, has a name; every other id gives
     * null because these bindings declare no variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }


    /**
     * Each binding passes 0 local fields to ViewDataBinding, so no observable is ever tracked, and
     * setRootTag tags the root view so the binding can be found from that view later.
     */
    static class ActivityLaunchBindingImpl extends ActivityLaunchBinding {
        ActivityLaunchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0);
            setRootTag(root);
        }
    }

    static class ActivityLoginBindingImpl extends ActivityLoginBinding {
        ActivityLoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            // The casts follow the id order given in getDataBinder: two EditTexts, then four
            // TextViews.
            super(component, root, 0,
                    (EditText) bindings[0], (EditText) bindings[1], (TextView) bindings[2],
                    (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
            setRootTag(root);
        }
    }

    static class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
        ActivityRegisterBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (CheckBox) bindings[0], (EditText) bindings[1], (EditText) bindings[2],
                    (EditText) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
                    (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
            setRootTag(root);
        }
    }

    static class ActivityMainLocationBindingImpl extends ActivityMainLocationBinding {
        ActivityMainLocationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (FrameLayout) bindings[0]);
            setRootTag(root);
        }
    }

    static class ActivityFriendBindingImpl extends ActivityFriendBinding {
        ActivityFriendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (TextView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                    (RecyclerView) bindings[3], (RelativeLayout) bindings[4]);
            setRootTag(root);
        }
    }

    static class ActivityMessageBindingImpl extends ActivityMessageBinding {
        ActivityMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (ViewPager) bindings[0]);
            setRootTag(root);
        }
    }

    static class ActivityContactBindingImpl extends ActivityContactBinding {
        ActivityContactBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (RecyclerView) bindings[0]);
            setRootTag(root);
        }
    }

    /**
     * Repeats the empty hooks: no variables, nothing pending, nothing executed.
     */
    static class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {
        ActivityAboutUsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 0,
                    (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
            setRootTag(root);
        }

        /**
         * With no variables there is nothing to mark dirty or to run, so executePendingBindings
         * does no work for this binding.
         */
        @Override public void invalidateAll() { }
        @Override public boolean hasPendingBindings() { return false; }
        /**
         * Returning false tells callers that no variable id is accepted.
         */
        @Override public boolean setVariable(int variableId, Object variable) { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() { }
    }

    static class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding {
        ActivityAddFriendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
            // Slots 0 and 2 are both cast to LinearLayout and slot 1 to EditText, so the id order
            // in getDataBinder must stay background, etPhone, rlVerificationCode.
            super(component, root, 0,
                    (LinearLayout) bindings[0], (EditText) bindings[1], (LinearLayout) bindings[2],
                    (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
            setRootTag(root);
        }

        /**
         * The same empty hooks as the about-us binding.
         */
        @Override public void invalidateAll() { }
        @Override public boolean hasPendingBindings() { return false; }
        @Override public boolean setVariable(int variableId, Object variable) { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() { }
    }
}
