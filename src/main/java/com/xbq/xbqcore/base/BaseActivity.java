/*
 * Base screen that wires a data-binding layout and a view model taken from the subclass's type
 * arguments, then lets the subclass set itself up. onCreate asks for the layout id, binds the
 * layout and creates the view model. It then links the model's progress flag to one shared loading
 * dialog. Only after that does it call initView and then initObservers, so both can already use
 * viewBinding and viewModel.
 */
package com.xbq.xbqcore.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * B is the binding class generated for the layout that getLayoutId returns. VM must be creatable
 * by the default ViewModelProvider factory, that is, public with a no-argument constructor.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected B viewBinding;
    protected VM viewModel;
    private AlertDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getLayoutId() runs first: subclasses request window features there. AppCompat draws the title
        // bar itself, so a request for none is handed on to it.
        int layoutId = getLayoutId();
        boolean noTitle = getWindow().hasFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (noTitle) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        viewBinding = DataBindingUtil.setContentView(this, layoutId);
        // The view model class is read from the second type argument of the direct superclass. A
        // subclass must therefore extend BaseActivity itself with concrete types; a class one
        // level further down is not a ParameterizedType here, and the cast throws.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // ViewModelProvider keeps the instance across rotation, so a recreated screen gets the
        // same view model back.
        viewModel = new ViewModelProvider(this).get((Class<VM>) type.getActualTypeArguments()[1]);
        // Observed with this activity as owner, so updates stop once it is destroyed; posting true
        // shows the dialog and false hides it.
        viewModel.progressDialogLiveData.observe(this, this::showProgressDialog);
        initView();
        initObservers();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObservers();

    /** Paints the action bar, where the screen has one, in the theme's primary colour. */
    protected void updataToolbarBac() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TypedValue color = new TypedValue();
            getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true);
            actionBar.setBackgroundDrawable(new ColorDrawable(color.data));
        }
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    /**
     * The flag must never carry null: unboxing it in the if below throws NullPointerException.
     */
    private void showProgressDialog(Boolean show) {
        if (progressDialog == null) {
            // Built on the first flag change and reused after that. It cannot be cancelled, so
            // only a false value closes it.
            progressDialog = new AlertDialog.Builder(this).setMessage("加载中…").setCancelable(false).create();
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
