/* Stand-in for AndEngine's EaseQuintOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuintOut extends EaseLinear {
}
