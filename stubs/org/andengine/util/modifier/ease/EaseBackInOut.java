/* Stand-in for AndEngine's EaseBackInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBackInOut extends EaseLinear {
}
