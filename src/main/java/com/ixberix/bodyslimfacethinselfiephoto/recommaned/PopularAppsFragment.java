package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

/**
 * The POPULAR tab: the same grid of productList.
 */
public class PopularAppsFragment extends NewAppsFragment {
}
