package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the exit answer.
 */
public interface IGPExitObsv {
	void onExitFinish(GPExitResult result);
}
