package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's place search, which can't be had here: told the suggestions for a request,
 * on the main thread.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
