package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the role upload answer.
 */
public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult result);
}
