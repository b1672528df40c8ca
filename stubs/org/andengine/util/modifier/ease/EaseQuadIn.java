/* Stand-in for AndEngine's EaseQuadIn: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseQuadIn extends EaseLinear {
}
