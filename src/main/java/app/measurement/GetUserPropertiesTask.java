/*
 * Fetches user properties from the connector's service on whatever thread runs it and hands them
 * back through a shared AtomicReference. That reference is also the monitor a waiting caller can
 * block on. On success it stores the service result and calls afterServiceCall. With no service,
 * or on a RemoteException, it logs an error and stores an empty list instead.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetUserPropertiesTask implements Runnable {
	public final AtomicReference resultHolder;
	public final String origin;
	public final String propertyName;
	public final AppMetadata sessionInfo;
	public final boolean includeInternal;
	public final ServiceConnector owner;

	public GetUserPropertiesTask(ServiceConnector owner, AtomicReference resultHolder, String origin, String propertyName, AppMetadata sessionInfo, boolean includeInternal) {
		this.resultHolder = resultHolder;
		this.origin = origin;
		this.propertyName = propertyName;
		this.sessionInfo = sessionInfo;
		this.includeInternal = includeInternal;
		this.owner = owner;
	}

	@Override // java.lang.Runnable
	public final void run() {
		AtomicReference atomicReference = this.resultHolder;
		// Holding the reference's monitor makes the notify below legal and ties each stored result
		// to the wake-up of any thread waiting on it.
		synchronized (atomicReference) {
			try {
				ServiceConnector connector = this.owner;
				MeasurementService service = connector.service;
				if (service != null) {
					if (TextUtils.isEmpty(null)) {
						atomicReference.set(service.getUserPropertiesFiltered(this.origin, this.propertyName, this.includeInternal, this.sessionInfo));
					} else {
						atomicReference.set(service.getUserProperties(null, this.origin, this.propertyName, this.includeInternal));
					}
					this.owner.afterServiceCall();
					return;
				}
				connector.getLogger().errorLog.log("(legacy) Failed to get user properties; not connected to service", null, this.origin, this.propertyName);
				atomicReference.set(Collections.EMPTY_LIST);
			} catch (RemoteException e) {
				this.owner.getLogger().errorLog.log("(legacy) Failed to get user properties; remote exception", null, this.origin, e);
				atomicReference.set(Collections.EMPTY_LIST);
			} finally {
				// notify runs in finally so a waiter is woken on every path, including the success
				// path that returns early.
				atomicReference.notify();
			}
		}
	}
}
