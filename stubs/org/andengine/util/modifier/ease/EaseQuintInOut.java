/* Stand-in for AndEngine's EaseQuintInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuintInOut extends EaseLinear {
}
