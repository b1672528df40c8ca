/* Stand-in for AndEngine's EaseBounceOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut extends EaseLinear {
}
