package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

/**
 * The HOT tab: the same grid of productList.
 */
public class HotAppsFragment extends NewAppsFragment {
}
