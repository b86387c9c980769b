package tn.network.core.models.data;

/**
 * Part of a search result; the app reads none of its values yet, so it keeps none.
 */
public class SearchBanners {
}
