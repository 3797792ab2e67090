/*
 * Passes lifecycle events on to AppOpenManager, calling its onStart only when the owner reaches
 * ON_START and ignoring every other event.
 */
package fleurs.wastickerapps.stickers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

//Forwards the ON_START lifecycle event to AppOpenManager.onStart().
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
final AppOpenManager appManager;

AppOpenManager_LifecycleAdapter(AppOpenManager appManager) {
  this.appManager = appManager;
 }

@Override
  public void callMethods(LifecycleOwner owner,Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
  boolean hasLogger = logger != null;
  // The catch-all onAny pass returns at once, so onStart is reached only from the pass for the
  // specific event.
  if (onAny) {
    return;
   }
  if (event == Lifecycle.Event.ON_START) {
  // Without a logger the call always runs; with one, approveCall decides whether onStart may run
  // for this pass.
  if (!hasLogger || logger.approveCall("onStart", 1)) {
   appManager.onStart();
   }
  }
 }
}
