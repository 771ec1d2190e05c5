package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

/**
 * Created by the home and recommended screens; it holds nothing.
 */
public class RecommendedTabs {
}
