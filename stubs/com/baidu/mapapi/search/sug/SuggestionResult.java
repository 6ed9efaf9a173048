// Stand-in for the Baidu search SDK (not served): the reply to a suggestion request.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * This stub carries no suggestions, unlike the SDK's class, which lists them through
 * getAllSuggestions.
 */
public class SuggestionResult extends SearchResult {
}
