/*
 * Holds only a package-private static instance field and an empty package-private constructor.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

public final class InstanceHolder {
	static InstanceHolder instance;
	
	InstanceHolder() {
	}
}
