/*
 * Binds the views of LopeViewFragment. The constructor looks up the pager and the indicator row in
 * the inflated layout by id and assigns them to the target's fields, failing if either is missing
 * or of the wrong type. unbind clears those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.zenrazo.smartcity.UI.Fragment.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class LopeViewFragment_ViewBinding<T extends LopeViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LopeViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.lopeViewPage = Utils.findRequiredViewAsType(source, R.id.lope_view_page, "field 'lopeViewPage'", ViewPager.class);
        target.lopeViewIndicator = Utils.findRequiredViewAsType(source, R.id.lope_view_indicator, "field 'lopeViewIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lopeViewPage = null;
        target.lopeViewIndicator = null;

        this.target = null;
    }
}
