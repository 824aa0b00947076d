package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's place search, which can't be had here: what to suggest for, a city and the
 * typed keyword.
 */
public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
