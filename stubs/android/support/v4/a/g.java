/*
 * Stand-in for the support library's Fragment under its shortened name android.support.v4.a.g:
 * the framework android.app.Fragment.
 */
package android.support.v4.a;

public class g extends android.app.Fragment {
}
