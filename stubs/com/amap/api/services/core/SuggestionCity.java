// Stands in for the AMap search SDK's SuggestionCity (vendor SDK, not served); the search stand-in suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
}
