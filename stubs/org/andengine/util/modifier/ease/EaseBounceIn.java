/* Stand-in for AndEngine's EaseBounceIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseBounceIn extends EaseLinear {
}
