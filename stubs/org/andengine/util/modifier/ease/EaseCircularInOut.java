/* Stand-in for AndEngine's EaseCircularInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCircularInOut extends EaseLinear {
}
