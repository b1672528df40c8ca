/* Stand-in for AndEngine's EaseStrongIn: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseStrongIn extends EaseLinear {
}
