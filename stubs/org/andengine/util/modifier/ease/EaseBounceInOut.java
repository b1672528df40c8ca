/* Stand-in for AndEngine's EaseBounceInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBounceInOut extends EaseLinear {
}
