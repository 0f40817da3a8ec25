/*
 * Serializable callback run with a ShareTask, so tasks stay serializable.
 */
package com.brivaza.seller.basefunction.fragment;

import java.io.Serializable;

public interface ShareCallback extends Serializable {
	void execute(ShareTask task);
}
