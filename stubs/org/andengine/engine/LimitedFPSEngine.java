/* Stand-in for AndEngine's LimitedFPSEngine: an Engine that ticks at the given frame rate. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		// This counts whole milliseconds, so 30 frames per second gives 33 ms a tick, or about
		// 30.3 ticks a second. AndEngine's LimitedFPSEngine counts the frame length in
		// nanoseconds.
		mFrameMillis = 1000 / pFramesPerSecond;
	}
}
