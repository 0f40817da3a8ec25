/*
 * Binder that hands its BaseSocketService to whoever holds it, for direct in-process calls.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Binder;

public class ServiceBinder extends Binder {

	public ServiceBinder(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	public BaseSocketService getService() {
		return owner;
	}

}
