/* Stand-in for AndEngine's EaseCircularIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseCircularIn extends EaseLinear {
}
