/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout without attaching it,
 * binds the Butter Knife fields to that layout, and only then calls initView, so bound fields are
 * ready there. Subclasses also share one progress dialog, which is reused across calls.
 */
package com.zenrazo.smartcity.UI.Base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenrazo.smartcity.UI.ViewFragmentImp.BackHandlerImp;

/**
 * Inflates the fragment's layout from setRootViewId, binds its views, then hands over to
 * initView. A host that handles back is told that this fragment is the selected one.
 */
public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    protected ProgressDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment starts again, so the host's selection follows the
        // most recently started fragment.
        if (getActivity() instanceof BackHandlerImp) {
            ((BackHandlerImp) getActivity()).setSelectedFragment(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setInflater(inflater);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(setRootViewId(), container, false);
        // Runs before initView, so @BindView fields are already set when initView uses them.
        ButterKnife.bind(this, view);
        initView(view, inflater, container, savedInstanceState);
        return view;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    protected abstract int setRootViewId();

    protected abstract void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void ShowProgressDialog(String msg) {
        // Created on first use and reused after that; each call only replaces the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void DismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
