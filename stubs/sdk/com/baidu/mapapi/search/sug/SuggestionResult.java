/* Stand-in for the Baidu search SDK's SuggestionResult: the place names that complete the typed text (null when none). */
package com.baidu.mapapi.search.sug;

import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
    }

    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
