/*
 * Passes a Bundle of search results to an implementer through sendBundle.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import android.os.Bundle;

/**
 * SearchPOI 发送搜索结果
 */
public interface SearchPOIImp {
    void sendBundle(Bundle bundle);
}
