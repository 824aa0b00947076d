/*
 * Callback that hands one MapPark to an implementer through locationPark.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.zenrazo.smartcity.Model.MapPark;

/**
 * 首页ActivityMesg
 */
public interface IndexMangerImp {
    void locationPark(MapPark mapPark);
}
