/*
 * Lets a caller hand a BaseFragment to an implementer as the selected one.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.zenrazo.smartcity.UI.Base.BaseFragment;

public interface BackHandlerImp {
    public void setSelectedFragment(BaseFragment backHandledFragment);
}
