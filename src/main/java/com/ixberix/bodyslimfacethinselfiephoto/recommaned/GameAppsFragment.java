package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

/**
 * The GAME tab: the same grid of productList.
 */
public class GameAppsFragment extends NewAppsFragment {
}
