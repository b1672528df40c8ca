/* Stand-in for AndEngine's EaseSineOut: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseSineOut extends EaseLinear {
}
