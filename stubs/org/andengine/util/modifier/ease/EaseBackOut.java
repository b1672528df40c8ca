/* Stand-in for AndEngine's EaseBackOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBackOut extends EaseLinear {
}
