/* Stand-in for AndEngine's EaseSineIn: it eases linearly. */
package org.andengine.util.modifier.ease;

/**
 * getInstance() yields an EaseLinear here, unlike AndEngine.
 */
public class EaseSineIn extends EaseLinear {
}
