/* Stand-in for AndEngine's EaseElasticIn: it eases linearly. */
package org.andengine.util.modifier.ease;

public class EaseElasticIn extends EaseLinear {
}
