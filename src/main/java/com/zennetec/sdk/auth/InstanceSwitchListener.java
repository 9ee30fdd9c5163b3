/*
 * Callbacks around changing the active ServiceNowSession: one asks for a switch and returns a
 * result object, the others report a requested switch, its start, a session finishing loading and
 * the completed switch, three of them with an InstanceSwitchReason.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.ServiceNowSession;

/** Listener interface to be notified when the ServiceNow instance is switched.
 */
public interface InstanceSwitchListener {
  void onInstanceSwitchRequested(ServiceNowSession targetInstance, pt.a_2 accessState,
      lr.b instanceDef);
  qw.b requestInstanceSwitch(ServiceNowSession targetInstance,
      InstanceSwitchReason reason);
  void onInstanceSwitchStarted(ServiceNowSession fromInstance, InstanceSwitchReason reason);
  void onInstanceLoaded(ServiceNowSession instance);
  void onInstanceSwitched(ServiceNowSession instance, InstanceSwitchReason reason);
}
