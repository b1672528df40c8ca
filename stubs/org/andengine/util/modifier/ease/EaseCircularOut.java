/* Stand-in for AndEngine's EaseCircularOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCircularOut extends EaseLinear {
}
