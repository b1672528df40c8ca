/* Stand-in for AndEngine's EaseQuadOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuadOut extends EaseLinear {
}
