/*
 * Declares the calls an app makes into a measurement service across a binder. These cover logging
 * events, setting user and conditional user properties, session and consent setup, and reset and
 * upload requests. Others query user properties, conditional properties, app info and the app
 * instance id. Most calls take an AppMetadata for the calling app, and every method can throw
 * RemoteException, which callers must handle.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
  void logEvent(EventParcel event, AppMetadata appMetadata) throws RemoteException;

  void setUserProperty(UserPropertyParcel userPropertyParcel, AppMetadata appMetadata) throws RemoteException;

  /**
   * This unfiltered query and getConditionalUserProperties take only plain values, with no
   * AppMetadata.
   */
  List<UserPropertyParcel> getUserProperties(String origin, String key, String name, boolean flag) throws RemoteException;

  List<UserPropertyParcel> getUserPropertiesFiltered(String origin, String name, boolean flag, AppMetadata appMetadata) throws RemoteException;

  void beginSession(AppMetadata appMetadata) throws RemoteException;

  void setupService(AppMetadata appMetadata) throws RemoteException;

  void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata) throws RemoteException;

  void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException;

  void resetData(AppMetadata appMetadata) throws RemoteException;

  /**
   * Returns raw bytes for the event rather than a parcelable result.
   */
  byte[] bundleEvent(EventParcel eventParcel, String name) throws RemoteException;

  void uploadBatches(AppMetadata appMetadata) throws RemoteException;

  void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException;

  String getAppInstanceId(AppMetadata appMetadata) throws RemoteException;

  void setMinimumSessionDuration(AppMetadata appMetadata) throws RemoteException;

  /**
   * Takes only plain values and no AppMetadata.
   */
  void recordTimeTrigger(long timestamp, String appId, String origin, String name) throws RemoteException;

  void clearLocalData(AppMetadata appMetadata) throws RemoteException;

  List getEventDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException;

  BundleParcel getAppInfo(AppMetadata appMetadata) throws RemoteException;

  List<ConditionalUserProperty> getConditionalUserPropertiesFiltered(String origin, String name, AppMetadata appMetadata) throws RemoteException;

  List<ConditionalUserProperty> getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;
}
