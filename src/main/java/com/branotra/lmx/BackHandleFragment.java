package com.branotra.lmx;

import android.support.v4.app.Fragment;

/**
 * A fragment that may take the back key: once started it hands itself to its activity, which asks
 * onBackPressed first and goes back itself only when the fragment does not.
 */
public abstract class BackHandleFragment extends Fragment {

    /** @return true when the fragment used the back key */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
