/* Stand-in for AndEngine's EaseQuadInOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuadInOut extends EaseLinear {
}
