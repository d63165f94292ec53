/*
 * Runs one of many unrelated jobs picked by the integer taskType, with the untyped fields payload
 * and target carrying the objects that job casts and works on. Each constructor fixes the type and
 * fills those fields, and run() switches on it. The smaller cases complete futures and tasks,
 * deliver fonts or mapped values, schedule work, run JavaScript in a consent web view and relay
 * measurement calls, while type 14 runs the long initializeMeasurement startup sequence. Types 27,
 * 28 and any value outside 0–28 hand a finished Task to a listener held by a
 * TaskListenerDispatcher, under that dispatcher's lock. A caller must pair each type with the
 * payload and target classes its case casts to, or run() throws ClassCastException.
 */
package app.tasks2;

import common.SharedCallbacks;

import compat.ReceiverRegistrar;
import compat.ReceiverRegistrarApi33;

import fonts.FontResultCallback;

import trackers.StateTracker;
import trackers.TriggerReceiver;

import controllers.StateController;

import workutils.CallbackHolder;
import workutils.CancelPreferences;
import workutils.MappedLiveValue;
import workutils.QueuedExecutor;

import consent.ConsentFormLoader;
import consent.ConsentManager;
import consent.ConsentWebView;
import consent.JavascriptSupport;

import measurement.AppIdentity;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DelayedTask;
import measurement.DmaConsentSettings;
import measurement.Flags;
import measurement.FrontendTask;
import measurement.FrontendWorker;
import measurement.HealthMonitor;
import measurement.InstallReferrerHelper;
import measurement.LifecycleModule;
import measurement.LogChannel;
import measurement.LongPreference;
import measurement.MeasurementConfig;
import measurement.MeasurementFrontend;
import measurement.MeasurementLog;
import measurement.MeasurementPreferences;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.NetworkModule;
import measurement.ReferrerConnection;
import measurement.ResourcePackages;
import measurement.RuntimeModule;
import measurement.RuntimeScope;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceRuntime;
import measurement.ServiceStub;
import measurement.ServiceTask;
import measurement.SessionModule;
import measurement.StartupConfig;
import measurement.StringPreference;
import measurement.TcfPreferenceListener;
import measurement.WorkerScheduler;

import app.tasks.ForwardingListener;
import app.tasks.OnCanceledListener;
import app.tasks.OnCompleteListener;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.MainExecutor;
import app.tasks.TaskExecutors;
import tasks.TaskImpl;
import app.tasks.TaskListenerDispatcher;
import app.tasks.TaskWrapperException;

import platform.InstantApps;
import platform.PackageWrappers;

import functions.ValueConsumer;

import scheduling.DelayedWorkScheduler;

import actions.ServiceAction;

import binder.BaseProxy;

import futures.SettableResult;

import appset.AppSetIdException;
import appset.AppSetIdStore;

import identifiers.AppSetIdInfo;

import helpers.RuntimeAccess;

import concurrent.FutureResults;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Ss;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and toString() and never changes after construction. Values 0 to
     * 28 have their own cases, and every other value falls to the success-listener default.
     */
    public final int taskType;

    /**
     * Its role depends on taskType. For example, it is the future to complete for type 1, the
     * value fed to the mapper for type 6, and the StartupConfig for type 14.
     */
    public Object payload;
    /**
     * The object the chosen case acts on, such as the Runnable to execute for type 7 or the
     * MeasurementRuntime for type 14.
     */
    public Object target;

    /**
     * Leaves payload and target null. A case that dereferences either of them therefore needs them
     * assigned before run() is called.
     */
    public MultiTaskRunnable(int type) {
        this.taskType = type;
    }

    /**
     * Stores both objects exactly as passed. No check is made that they match what the case for
     * this type casts to.
     */
    public MultiTaskRunnable(int type, Object payload, Object target) {
        this.taskType = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the same kind of task as the three-argument constructor, but takes target before
     * payload.
     */
    public MultiTaskRunnable(int type, Object target,boolean isSBR, Object payload) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds a type 13 task. The referrer service is stored as the payload and the first
     * connection as the target, so run() can send the request from the worker thread.
     */
    public MultiTaskRunnable(ReferrerConnection connection, I_2 referrerService,ReferrerConnection connectionAlso) {
        this.taskType=13;
        this.payload=referrerService;
        this.target=connection;
    }


    /**
     * Each case finishes with return, break or throw and none falls into the next, so the order of
     * the cases has no effect on behaviour.
     */
    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                Q1_2 registration = (Q1_2) target;
                PendingFuture future = (PendingFuture) payload;
                // getDone reads the outcome of a future that has already finished. An
                // ExecutionException is unwrapped so registration.i receives the original cause,
                // while runtime exceptions and errors are passed unchanged. Either failure returns
                // before any trigger bookkeeping is done.
                try {
                    FutureResults.getDone(future);
                } catch (ExecutionException e) {
                    registration.i(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    registration.i(e2);
                    return;
                }

                // On success, the frontend is taken from the registration, and the remaining steps
                // assert that they are running on its worker thread.
                MeasurementFrontend frontend = (MeasurementFrontend) registration.v;
                frontend.checkOnWorkerThread();
                boolean storeTimestamps = frontend.runtime.config.isEnabled(null, Flags.triggerTimestampsEnabled);
                zzno triggerUri = (zzno) registration.u;
                String uri = triggerUri.e;
                // When timestamp storage is enabled, triggerUri.u is saved under key triggerUri.v
                // in the persisted sparse array. Case 16 queues a trigger again only when its key
                // has no entry or the stored value is smaller than its u, so saving the value here
                // stops the same trigger being queued twice.
                if (storeTimestamps) {
                    SparseArray timestamps = frontend.preferences().triggerTimestamps();
                    Long timestamp = triggerUri.u;
                    timestamps.put(triggerUri.v, timestamp);
                    frontend.preferences().saveTriggerTimestamps(timestamps);
                    // Both branches clear registeringTrigger before calling processTriggers. Only
                    // the timestamp branch also sets triggerState to 1.
                    frontend.registeringTrigger = false;
                    frontend.triggerState = 1;
                    frontend.log().debug.logValue(uri, "Successfully registered trigger URI");
                    frontend.processTriggers();

                } else {
                    frontend.registeringTrigger = false;
                    frontend.processTriggers();
                    frontend.log().debug.logValue(uri, "registerTriggerAsync ran. uri");
                }
                return;
            }
            case 1: {
                // Completes the future with the cancel-all time read from CancelPreferences. Any
                // Throwable raised by the read, including errors, becomes the future's exception
                // rather than escaping the executing thread.
                SettableResult result = (SettableResult) payload;
                try {
                    result.set(((CancelPreferences) target).getLastCancelAllTimeMillis());
                } catch (Throwable tr) {
                    result.setException(tr);
                }
                return;
            }
            case 2: {
                // Logs the work spec id, then passes that single WorkSpec, wrapped in a
                // one-element array, to the scheduler held by DelayedWorkScheduler.
                Logger.get().a(DelayedWorkScheduler.TAG, androidx.compose.foundation.text.input.internal.selection.a_2.B("Scheduling work ", ((WorkSpec) payload).id));
                ((DelayedWorkScheduler) target).scheduler.schedule(new WorkSpec[]{(WorkSpec) payload});
                return;
            }
            case 3: {
                // Pushes the tracker's state to each controller in the list in order. currentState
                // is read again on every iteration, so if one controller's callback changes it,
                // the next controller sees the new value.
                Iterator iterator = ((ArrayList) payload).iterator();
                while (iterator.hasNext()) {
                    StateController controller = (StateController) iterator.next();
                    Object state = ((StateTracker) target).currentState;
                    controller.currentValue = state;
                    controller.updateCallback(controller.callback, state);
                }
                return;
            }
            case 4: {
                // The callback is looked up when the task runs and skipped if it is null. A holder
                // whose callback was cleared before this ran therefore delivers no typeface.
                FontResultCallback callback = (FontResultCallback) ((CallbackHolder) payload).callback;
                if (callback != null) {
                    Typeface typeface = (Typeface) target;
                    callback.onFontRetrieved(typeface);
                }
                return;
            }
            case 5: {
                // Hands target to the consumer unchanged. Any exception from accept propagates out
                // of run().
                ValueConsumer consumer = (ValueConsumer) payload;
                consumer.accept(target);
                return;
            }
            case 6: {
                // The whole compare-and-post runs under the MappedLiveValue lock, so concurrent
                // runs always compare against a consistent lastValue and update it one at a time.
                synchronized (((MappedLiveValue) target).lock) {
                    Object apply = ((MappedLiveValue) target).mapper.apply(payload);
                    // A value is posted only when it differs from lastValue. Example: lastValue
                    // null and a mapped value "a" posts "a". A second "a" posts nothing. A null
                    // result while lastValue is "a" posts null and stores it, after which a
                    // further null posts nothing.
                    if (((MappedLiveValue) target).lastValue == null && apply != null) {
                        MappedLiveValue mapped = (MappedLiveValue) target;
                        mapped.lastValue = apply;
                        mapped.liveData.postValue(apply);
                    } else if (((MappedLiveValue) target).lastValue != null && !((MappedLiveValue) target).lastValue.equals(apply)) {
                        MappedLiveValue changed = (MappedLiveValue) target;
                        changed.lastValue = apply;
                        changed.liveData.postValue(apply);
                    }
                }
                break;
            }
            case 7: {
                QueuedExecutor executor = (QueuedExecutor) payload;
                // scheduleNext sits in finally, so the queue moves on to its next runnable even
                // when the wrapped one throws. That exception still propagates to whoever called
                // run().
                try {
                    ((Runnable) target).run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 8: {
                // Returns the stored app set ID, or a fresh one, through the TaskCompletionSource.
                // Storage failures complete the task exceptionally instead of throwing out of
                // run().
                AppSetIdStore store = (AppSetIdStore) payload;
                Context context = store.context;
                SharedPreferences sharedPreferences = AppSetIdStore.preferences(context);
                String string = sharedPreferences.getString("app_set_id", null);
                // When no last-used time is stored, expiry stays -1. Any current time is then
                // greater, so the check below treats the ID as expired and makes a new one.
                long expiry = -1;
                long lastUsed = AppSetIdStore.preferences(store.context).getLong("app_set_id_last_used_time", -1);
                if (lastUsed != -1) {
                    // An app set ID expires 390 days after it was last used.
                    expiry = lastUsed + 33696000000L;
                }
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;

                // Both a missing ID and an expired one lead to a new random UUID. The ID, then the
                // last-used time, then the creation time are each written with a synchronous
                // commit, and a false result logs and fails the task so an unsaved ID is never
                // returned.
                if (string == null || System.currentTimeMillis() > expiry) {
                    string = UUID.randomUUID().toString();
                    try {
                        SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_set_id_storage", 0);
                        if (!sharedPreferences2.edit().putString("app_set_id", string).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            // The log line is the fixed prefix with the package name appended, or
                            // the prefix alone when the name is empty.
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.touchLastUsed(context);
                        SharedPreferences sharedPreferences3 = context.getSharedPreferences("app_set_id_storage", 0);

                        if (!sharedPreferences3.edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                            String packageName2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName2.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName2) : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException storeException) {
                        taskCompletionSource.setException(storeException);
                        return;
                    }
                } else {
                    // An unexpired ID is kept, and only its last-used time is refreshed, which
                    // moves its expiry forward by the same period.
                    try {
                        AppSetIdStore.touchLastUsed(context);
                    } catch (AppSetIdException storeException) {
                        taskCompletionSource.setException(storeException);
                        return;
                    }
                }
                // Both the new-ID path and the reused-ID path end here with the same result shape.
                // Failures have already returned above.
                taskCompletionSource.setResult(new AppSetIdInfo(string,1));
                return;
            }
            case 9: {
                synchronized (((ConstraintTrackingWorker) target).u_2) {
                    if (((ConstraintTrackingWorker) target).v) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                        androidx.work.q_2 retry = new androidx.work.q_2();
                        worker.w.i(retry);
                    } else {
                        ((ConstraintTrackingWorker) target).w.k((PendingFuture) payload);
                    }
                }
                return;
            }
            case 10: {
                // Passes the manager's form reference, wrapped in a CallbackHolder, to the loader
                // together with a newly built SharedCallbacks instance.
                CallbackHolder holder = new CallbackHolder(((ConsentManager) payload).formReference, 6);
                SharedCallbacks callbacks = new SharedCallbacks(11);
                ((ConsentFormLoader) target).load(holder, callbacks);
                break;
            }
            case 11: {
                WebView webView = (ConsentWebView) payload;
                String str = (String) target;
                boolean bool;
                // Support for evaluateJavascript is probed once with an empty function and cached
                // in a static Boolean, guarded by the JavascriptSupport class lock. An
                // IllegalStateException from the probe marks it unsupported, and later runs read
                // the cache without probing again.
                synchronized (JavascriptSupport.class) {
                    if (JavascriptSupport.evaluateSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            JavascriptSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException unused) {
                            JavascriptSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    bool = JavascriptSupport.evaluateSupported;
                }
                // Without evaluateJavascript support, the script runs as a javascript: URL
                // instead. Neither path asks for a result, since evaluateJavascript is given a
                // null callback.
                if (!bool) {
                    webView.loadUrl("javascript:".concat(str));
                } else {
                    webView.evaluateJavascript(str, null);
                }
                return;
            }
            case 12: {
                ((RuntimeScope) payload).monitor();
                if (SharedCallbacks.isMainThread()) {
                    // Run again on the measurement worker instead of the main thread.
                    ((RuntimeScope) payload).scheduler().post(this);
                } else {
                    // scheduledAt is cleared before dispatch, and dispatch happens only if it was
                    // non-zero. Any run that finds 0 does nothing, so two runs queued for one
                    // scheduling dispatch only once.
                    boolean pending = ((DelayedTask) target).scheduledAt != 0;
                    ((DelayedTask) target).scheduledAt = 0L;
                    if (pending) {
                        ((DelayedTask) target).dispatch();
                        break;
                    }
                }
                return;
            }
            case 13:{
                // Runs on the measurement worker. It sends a Bundle holding the connection's
                // package name to the referrer service as transaction code 1 and reads a Bundle
                // back from the reply.
                ReferrerConnection connection = (ReferrerConnection) target;
                InstallReferrerHelper helper = connection.helper;
                MeasurementRuntime runtime = helper.runtime;
                WorkerScheduler scheduler = runtime.scheduler;
                MeasurementRuntime.ensureCreated(scheduler);
                scheduler.checkOnWorkerThread();
                I_2 referrerService = (I_2) payload;
                MeasurementLog log = runtime.log;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", connection.packageName);
                try {
                    BaseProxy proxy = (K_2) referrerService;
                    Parcel data = proxy.obtainData();
                    com.google.android.gms.internal.measurement.F_2.c(data, bundle);
                    Parcel reply = proxy.transact(1, data);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.F_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled as soon as the Bundle has been read from it. A
                    // null Bundle or any exception during the exchange is logged to the error
                    // channel rather than propagated.
                    reply.recycle();
                    if (response == null) {
                        MeasurementRuntime.ensureCreated(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementRuntime.ensureCreated(log);
                    log.error.logValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                WorkerScheduler scheduler2 = helper.runtime.scheduler;
                MeasurementRuntime.ensureCreated(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 14: {
                // Runs the full startup sequence described at initializeMeasurement, using target
                // as the runtime and payload as the StartupConfig.
                initializeMeasurement();
                break;
            }
            case 15: {
                // Makes sure the service runtime is started, then sets or clears the conditional
                // property depending on whether its value is null. Either way, nothing happens
                // when no app metadata exists for the property's app id.
                ServiceStub stub = (ServiceStub) target;
                stub.serviceRuntime.ensureStarted();

                zzae property = (zzae) payload;
                Object value = property.v.zza();
                ServiceRuntime serviceRuntime = stub.serviceRuntime;
                if(value==null){
                    String appId= property.e;
                    // checkNotNull throws when the app id is null, before any metadata lookup is
                    // attempted.
                    Preconditions.checkNotNull(appId);
                    zzo metadata=serviceRuntime.appMetadata(appId);
                    if(metadata!=null) {serviceRuntime.clearConditionalProperty(property, metadata);}
                }else {
                    String appId = property.e;
                    Preconditions.checkNotNull(appId);
                    zzo metadata = serviceRuntime.appMetadata(appId);
                    if(metadata!=null) {serviceRuntime.setConditionalProperty(property, metadata);}
                }
                return;

            }
            case 16:{
                MeasurementFrontend frontend=(MeasurementFrontend) payload;
                frontend.checkOnWorkerThread();
                // On versions below API 30 the list is ignored and no trigger is queued.
                // SparseArray.contains, used below, is only available from API 30 onward.
                if (Build.VERSION.SDK_INT>=30){
                    SparseArray timestamps= frontend.preferences().triggerTimestamps();
                    for (zzno triggerUri: (List<zzno>) target) {
                        // Example: if the stored array maps key 5 to 100, a trigger with v 5 and u
                        // 100 is skipped, while one with u 101 is queued. A trigger whose key has
                        // no entry is always queued.
                        if (!timestamps.contains(triggerUri.v) || (Long)timestamps.get(triggerUri.v)<triggerUri.u){
                            frontend.triggerQueue().add(triggerUri);
                        }

                    }
                    // processTriggers runs once, after every new trigger in the list has been
                    // queued.
                    frontend.processTriggers();
                }

                return;
            }
            case 17: {
                // Replaces the external session id with target. The identity is reset only when
                // there was a previous non-null id that differs from the new one. Example: null to
                // "a" keeps it, "a" to "a" keeps it, and "a" to "b" or "a" to null resets it.
                MeasurementRuntime runtime = ((MeasurementFrontend) payload).runtime;
                AppIdentity identity= runtime.identity();
                String str = identity.externalSessionId;
                String str2 = (String) target;
                identity.externalSessionId = str2;
                if(str!=null && !str.equals(str2)){
                    runtime.identity().resetIdentity();
                }
                return;
            }
            case 18:{
                MeasurementFrontend frontend= ((MeasurementFrontend) target);
                // The session id is null when analytics storage consent is not granted, when the
                // session has expired at the current time, or when the stored id is 0. Otherwise
                // it is the stored id.
                RuntimeModule sessionSource = frontend.sessionSource();

                Long sessionId;
                if (!sessionSource.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionSource.log().alert.log("Analytics storage consent denied; will not get session id");
                    sessionId= null;
                }else{
                    MeasurementPreferences preferences= sessionSource.preferences();
                    if (!preferences.isSessionExpired(System.currentTimeMillis())&&sessionSource.preferences().sessionId.get()!=0){
                        sessionId= sessionSource.preferences().sessionId.get();
                    }else{
                        sessionId=null;
                    }

                }
                U_2 receiver= (U_2) payload;
                // A known id is sent through utils. Otherwise receiver.zza is called with null, so
                // the caller still gets an answer.
                if(sessionId!=null){
                    MeasurementUtils utils = frontend.runtime.utils;
                    MeasurementRuntime.ensureReady(utils);
                    utils.sendLong(receiver,sessionId);
                }else{
                    try{
                        boolean rethrow=false;
                        if(rethrow){throw new RemoteException();}
                        receiver.zza(null);
                    } catch (RemoteException e1) {
                        MeasurementLog log = frontend.runtime.log;
                        MeasurementRuntime.ensureCreated(log);
                        log.error.logValue(e1, "getSessionId failed with exception");
                    }

                }
                return;
            }
            case 19:{
                MeasurementFrontend frontend= (MeasurementFrontend) target;
                // Forwards the payload flag to the frontend, with the second argument always set
                // to true.
                frontend.setMeasurementEnabled((Boolean) payload, true);
                return;
            }
            case 20:{
                RuntimeModule module= (MeasurementFrontend) target;
                MeasurementPreferences preferences= module.preferences();
                // The stored DMA settings are parsed from preferences and replaced only when
                // canOverride accepts the proposed source over the stored one. A rejected proposal
                // is logged with its source and leaves storage unchanged.
                preferences.checkOnWorkerThread();
                preferences.checkOnWorkerThread();
                String string= preferences.prefs().getString("dma_consent_settings",null);
                DmaConsentSettings stored= DmaConsentSettings.parse(string);
                DmaConsentSettings proposed= (DmaConsentSettings) payload;

                int storedSource= stored.source;
                int proposedSource=proposed.source;
                if (ConsentSettings.canOverride(proposedSource,storedSource)){
                    SharedPreferences.Editor edit= preferences.prefs().edit();
                    edit.putString("dma_consent_settings", proposed.serialized);
                    edit.apply();
                    module.log().verbose.logValue(proposed, "Setting DMA consent(FE)");
                    MeasurementRuntime runtime= module.runtime;
                    ServiceClient client= RuntimeAccess.serviceClient(runtime);
                    // A local service, or a remote one at service version 241200 or later,
                    // receives the update as a queued ServiceTask. Older remote services are sent
                    // consent settings through sendConsentSettings(false) instead.
                    if (!client.usesRemoteService() || client.utils().serviceVersion() >= 241200){
                        ServiceClient sendingClient = RuntimeAccess.serviceClient(runtime);
                        ServiceTask task = new ServiceTask(1);
                        task.client=sendingClient;
                        sendingClient.enqueue(task);
                    }else {
                        runtime.serviceClient().sendConsentSettings(false);
                    }
                }else {
                    MeasurementLog log = module.log();
                    log.info.logValue(Integer.valueOf(proposedSource), "Lower precedence consent source ignored, proposed source");
                }
                break;

            }
            case 21:{
                AppMeasurementDynamiteService appMeasurementDynamiteService= (AppMeasurementDynamiteService) target;
                MeasurementFrontend frontend= appMeasurementDynamiteService.e.frontend;
                // The frontend is confirmed initialized before the payload is installed as its
                // event interceptor.
                MeasurementRuntime.ensureInitialized(frontend);
                frontend.setEventInterceptor((Q1_2) payload);
                return;
            }
            case 22: {
                ServiceClient client= (ServiceClient) target;
                MeasurementService service = client.service;
                // With no connected service, the screen is dropped and an error is logged. With a
                // service, a null ScreenInfo is still sent, as id 0 with a null name and class.
                if(service==null){
                    client.log().error.log("Failed to send current screen to service");
                }
                else{
                    try{
                        boolean rethrow = false;
                        if(rethrow){ throw new RemoteException();}
                        ScreenInfo screen= (ScreenInfo) payload;
                        if(screen==null){
                            service.setCurrentScreen(0L,null,null,client.runtime.context.getPackageName());
                        }else{
                            service.setCurrentScreen(screen.id, screen.name,screen.className, client.runtime.context.getPackageName());
                        }
                        // markServiceUsed runs only after a send that did not throw.
                        client.markServiceUsed();
                    }catch (RemoteException e){
                        client.log().error.logValue(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 23: {
                ServiceConnectionHandler handler= (ServiceConnectionHandler) target;
                ServiceClient client= handler.client;
                client.checkOnWorkerThread();
                // Acts only while a service is still set. Clearing the field first means a
                // repeated disconnect notice finds it null and does not start a second reconnect.
                if(client.service!=null){
                    client.service= null;
                    client.log().verbose.logValue((ComponentName) payload, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.connect();
                }
                return;
            }
            case 24: {
                ServiceRuntime serviceRuntime = (ServiceRuntime) payload;
                serviceRuntime.ensureStarted();
                serviceRuntime.scheduler().checkOnWorkerThread();
                // The pending list is created on first use. The runnable is appended and
                // processPendingTasks is called right away, all on the worker thread.
                if (serviceRuntime.pendingTasks == null) {
                    serviceRuntime.pendingTasks = new ArrayList();
                }
                serviceRuntime.pendingTasks.add((Runnable) target);
                serviceRuntime.processPendingTasks();
                return;
            }
            case 25: {
                ForwardingListener forwardingListener = (ForwardingListener) target;
                // A canceled source task cancels the forwarding task without calling the
                // continuation. Otherwise the continuation's value or exception completes it. A
                // TaskWrapperException is unwrapped when its cause is an Exception, so callers see
                // the original error, and any other cause leaves the wrapper itself.
                if(((TaskImpl) (Task) payload).canceled){
                    forwardingListener.task.setCanceled();
                }else{
                    Object value;
                    try{
                        value= forwardingListener.callable.call((Task) payload);
                    }catch (TaskWrapperException e){
                        if ((e.getCause() instanceof Exception)) {
                            forwardingListener.task.setException((Exception)e.getCause());
                        } else {
                            forwardingListener.task.setException(e);
                        }
                        return;
                    }catch (Exception e){
                        forwardingListener.task.setException(e);
                        return;
                    }
                    forwardingListener.task.setResult(value);
                }
                return;
            }
            case 26: {
                ForwardingListener forwardingListener = (ForwardingListener) target;
                Task task;
                try{
                    // The continuation must return another Task, whose outcome is then forwarded.
                    // Exceptions it throws are unwrapped the same way as in type 25.
                    task = (Task) forwardingListener.callable.call((Task) payload);
                }catch(TaskWrapperException e){
                    if ((e.getCause() instanceof Exception)) {
                        forwardingListener.task.setException((Exception)e.getCause());
                    } else {
                        forwardingListener.task.setException(e);
                    }
                    return;
                }catch(Exception e){
                    forwardingListener.task.setException(e);
                    return;
                }
                // A null Task fails the forwarding listener with a NullPointerException, rather
                // than leaving it never completed.
                if( task==null){
                    forwardingListener.onFailure(new NullPointerException("Continuation returned null"));
                }else{
                    // The listener is attached for success, failure and cancellation on the main
                    // executor. The cancel listener goes straight into the listener queue, so
                    // flushIfComplete is called afterwards to run any listeners a finished task is
                    // already holding.
                    MainExecutor executor=TaskExecutors.mainExecutor;
                    task.addOnSuccessListener(executor,forwardingListener);
                    task.addOnFailureListener(executor,forwardingListener);
                    TaskImpl taskImpl = (TaskImpl) task;
                    taskImpl.listenerQueue.add(new TaskListenerDispatcher(executor,(OnCanceledListener) forwardingListener));
                    taskImpl.flushIfComplete();

                }
                return;
            }
            case 27: {
                notifySuccess();
                return;
            }
            case 28: {
                notifyFailure();
                return;
            }
            default:{
                // Any type without its own case, including values outside 0 to 28, delivers the
                // task's result to a success listener. The listener is read under the dispatcher
                // lock and skipped when null, so a dispatcher whose listener was cleared delivers
                // nothing.
                synchronized (((TaskListenerDispatcher) target).lock) {
                    OnSuccessListener listener=(OnSuccessListener) ((TaskListenerDispatcher) target).target;
                    if (listener != null) {
                        listener.onSuccess(((Task) payload).getResult());
                    }
                }
                return;
            }
        }

}

    /**
     * Type 0 builds its text from the registration in target. Every other type falls back to
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (taskType) {
            case 0:{
                Ss ss = new Ss(MultiTaskRunnable.class.getSimpleName(),7);
                Q1_2 entry = new Q1_2(18, false);
                ((Q1_2)ss.w).v = entry;
                ss.w=entry;
                entry.u=(Q1_2) target;
                return ss.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Used by type 28. Passes the task's exception to a failure listener under the dispatcher
     * lock. A null listener is skipped, and a null exception fails checkNotNull before the
     * listener is called.
     */
    private void notifyFailure() {
        synchronized (((TaskListenerDispatcher) target).lock) {
            OnFailureListener listener = (OnFailureListener) ((TaskListenerDispatcher) target).target;
            if (listener != null) {
                Exception exception=((Task) payload).getException();
                Preconditions.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }

    }

    /**
     * Used by type 27. Hands the finished task itself to the completion listener under the
     * dispatcher lock, with no null check on the listener, unlike the other two listener paths.
     */
    private void notifySuccess() {
        synchronized (((TaskListenerDispatcher) target).lock) {
            ((OnCompleteListener) ((TaskListenerDispatcher) target).target).onComplete((Task) payload);
        }

    }

    /**
     * Used by type 14 on the measurement worker thread. Creates and registers the lifecycle,
     * identity, network and service client modules. It then initializes utils, preferences and
     * identity, in that order, before logging startup details, resolving consent and preparing
     * uploads. It ends by marking startup as completed.
     */
    private void initializeMeasurement(){
        MeasurementRuntime runtime = (MeasurementRuntime) target;
        WorkerScheduler scheduler = runtime.scheduler;
        MeasurementRuntime.ensureCreated(scheduler);
        scheduler.checkOnWorkerThread();
        // The lifecycle module is started before it is stored on the runtime.
        LifecycleModule lifecycleModule = new LifecycleModule(runtime);
        lifecycleModule.start();
        runtime.lifecycleModule = lifecycleModule;
        StartupConfig startupConfig = (StartupConfig) payload;
        long dynamiteVersion = startupConfig.dynamiteVersion;
        AppIdentity identity = new AppIdentity(runtime);
        // The new identity starts with no reset timestamp and no external session id. Type 17 sets
        // externalSessionId later.
        identity.resetTimestamp = 0L;
        identity.externalSessionId = null;
        identity.dynamiteVersion = dynamiteVersion;
        identity.register();
        runtime.identityModule = identity;
        NetworkModule networkModule = new NetworkModule(runtime);
        networkModule.register();
        runtime.networkModule = networkModule;
        ServiceClient serviceClient = new ServiceClient(runtime);
        serviceClient.register();
        runtime.serviceClientModule = serviceClient;

        MeasurementUtils utils = runtime.utils;
        // Utils, preferences and identity each keep an initialized flag that is checked first.
        // Running this twice on one runtime throws IllegalStateException at the first of them.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkOnWorkerThread();
        // A seed of 0 is drawn again once. If the second draw is also 0, only a warning is logged,
        // and 0 is stored anyway.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                utils.log().warning.log("Utils falling back to Random for random id");
            }
        }
        utils.randomSeed.set(nextLong);
        // Each component that finishes adds one to initializedComponents. The total is compared
        // with expectedComponents near the end of this method.
        utils.runtime.initializedComponents.incrementAndGet();
        utils.initialized = true;
        MeasurementPreferences preferences = runtime.preferences;
        if (preferences.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        SharedPreferences sharedPreferences = preferences.runtime.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        preferences.sharedPreferences = sharedPreferences;
        // has_been_opened is read before it is written, so hasBeenOpened is false only on the
        // first run after the preferences file is created.
        preferences.hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
        if (!preferences.hasBeenOpened) {
            SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // A negative window from the flag is clamped to 0 before the health monitor is built.
        long max = Math.max(0L, ((Long) Flags.healthMonitorWindow.get(null)).longValue());
        preferences.healthMonitor = new HealthMonitor(preferences, max);
        preferences.runtime.initializedComponents.incrementAndGet();
        preferences.initialized = true;

        AppIdentity appIdentity = runtime.identityModule;
        if (appIdentity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementRuntime identityRuntime = appIdentity.runtime;
        Context context = identityRuntime.context;
        String packageOverride = identityRuntime.resourcePackageOverride;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // These defaults remain in place when the package manager is null or the package info
        // cannot be found.
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        String installer;
        if (packageManager == null) {
            installer = "unknown";
            appIdentity.log().error.logValue(MeasurementLog.appIdForLog(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                appIdentity.log().error.logValue(MeasurementLog.appIdForLog(packageName), "Error retrieving app installer package name. appId");
                installer = "unknown";
            }
            // A null installer becomes manual_install, and the com.android.vending installer
            // becomes an empty string. An IllegalArgumentException from the lookup leaves unknown.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            String appName = "Unknown";
            // appName is used only in the error message logged when package info is missing.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException unused2) {
                appIdentity.log().error.logValues("Error retrieving package info. appId, appName", MeasurementLog.appIdForLog(packageName), appName);
            }
        }
        appIdentity.packageName = packageName;
        appIdentity.installerPackage = installer;
        appIdentity.versionName = versionName;
        appIdentity.versionCode = versionCode;
        appIdentity.packageTimestamp = 0L;
        String customAppId = identityRuntime.customAppId;
        // A custom app id is used as the admob id only when it is non-empty and the runtime's
        // origin is am.
        boolean useCustomAppId = !TextUtils.isEmpty(customAppId) && "am".equals(identityRuntime.origin);
        // Only state 0 counts as collection enabled. Every other value just chooses the log
        // message, and unknown values are also reported as an internal error.
        int collectionState = identityRuntime.collectionState();
        switch (collectionState) {
            case 0:
                appIdentity.log().verbose.log("App measurement collection enabled");
                break;
            case 1:
                appIdentity.log().info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                appIdentity.log().verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                appIdentity.log().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                appIdentity.log().info.log("App measurement disabled via the manifest");
                break;
            case 5:
                appIdentity.log().verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                appIdentity.log().alert.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                appIdentity.log().info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                appIdentity.log().info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                appIdentity.log().info.log("App measurement disabled");
                appIdentity.log().internalError.log("Invalid scion state in identity");
                break;
        }
        boolean collectionEnabled = collectionState == 0;
        appIdentity.gmpAppId = "";
        appIdentity.admobAppId = "";
        if (useCustomAppId) {
            appIdentity.admobAppId = customAppId;
        }
        try {
            Resources resources = context.getResources();
            // Resource lookups use the override package when one is set, and otherwise the package
            // from ResourcePackages. A resource id of 0 or a missing resource gives null.
            int identifier = resources.getIdentifier("google_app_id", "string", !TextUtils.isEmpty(packageOverride) ? packageOverride : ResourcePackages.forContext(context));
            String googleAppId;
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier);
                } catch (Resources.NotFoundException notFound) {
                    googleAppId = null;
                }
            } else {
                googleAppId = null;
            }
            appIdentity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            // admob_app_id is read only when google_app_id is present. In that case it replaces
            // any custom id set above, possibly with null.
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources resources2 = context.getResources();
                int identifier2 = resources2.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(packageOverride) ? ResourcePackages.forContext(context) : packageOverride);
                String admobAppId;
                if (identifier2 != 0) {
                    try {
                        admobAppId = resources2.getString(identifier2);
                    } catch (Resources.NotFoundException notFound) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                appIdentity.admobAppId = admobAppId;
            }
            if (collectionEnabled) {
                appIdentity.log().verbose.logValues("App measurement enabled for app package, google app id", appIdentity.packageName, TextUtils.isEmpty(appIdentity.gmpAppId) ? appIdentity.admobAppId : appIdentity.gmpAppId);
            }
        } catch (IllegalStateException e) {
            appIdentity.log().error.logValues("Fetching Google App Id failed with exception. appId", MeasurementLog.appIdForLog(packageName), e);
        }
        appIdentity.safelistedEvents = null;
        MeasurementConfig identityConfig = identityRuntime.config;
        Preconditions.e("analytics.safelisted_events");
        // The safelist comes from an integer resource id stored under analytics.safelisted_events
        // in the metadata bundle, and then from the string array that id names.
        BaseBundle metadata = identityConfig.metadata();
        Integer safelistResource;
        if (metadata == null) {
            identityConfig.log().error.log("Failed to load metadata: Metadata bundle is null");
            safelistResource = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            safelistResource = metadata.getInt("analytics.safelisted_events");
        } else {
            safelistResource = null;
        }
        List safelistedEvents;
        if (safelistResource != null) {
            try {
                String[] stringArray = identityConfig.runtime.context.getResources().getStringArray(safelistResource);
                if (stringArray != null) {
                    safelistedEvents = Arrays.asList(stringArray);
                } else {
                    safelistedEvents = null;
                }
            } catch (Resources.NotFoundException notFound) {
                identityConfig.log().error.logValue(notFound, "Failed to load string array from metadata: resource not found");
                safelistedEvents = null;
            }
        } else {
            safelistedEvents = null;
        }
        // The safelist is only kept when it is non-empty and every entry is a valid event name.
        assignSafelist: {
            if (safelistedEvents != null) {
                if (safelistedEvents.isEmpty()) {
                    appIdentity.log().alert.log("Safelisted event list is empty. Ignoring");
                    break assignSafelist;
                }
                for (Object eventName : safelistedEvents) {
                    if (!appIdentity.utils().isValidEventName("safelisted event", (String) eventName)) {
                        break assignSafelist;
                    }
                }
            }
            // A null list is also stored here, which leaves no safelist.
            appIdentity.safelistedEvents = safelistedEvents;
        }
        // instantApp is 1 for an instant app and 0 otherwise, including when the package manager
        // is null.
        if (packageManager != null) {
            appIdentity.instantApp = InstantApps.isInstantApp(context) ? 1 : 0;
        } else {
            appIdentity.instantApp = 0;
        }
        identityRuntime.initializedComponents.incrementAndGet();
        appIdentity.initialized = true;

        MeasurementLog log = runtime.log;
        MeasurementRuntime.ensureCreated(log);
        Long version = 106000L;
        LogChannel infoChannel = log.info;
        infoChannel.logValue(version, "App measurement initialized, version");
        MeasurementRuntime.ensureCreated(log);
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        // The faster-debug hint is logged only when there is no custom app id. matchesDebugApp
        // decides which of the two messages is shown.
        String appId = identity.appId();
        boolean empty = TextUtils.isEmpty(runtime.customAppId);
        MeasurementConfig config = runtime.config;
        if (empty) {
            if (utils.matchesDebugApp(appId, config.debugApp)) {
                MeasurementRuntime.ensureCreated(log);
                infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                MeasurementRuntime.ensureCreated(log);
                infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
            }
        }
        MeasurementRuntime.ensureCreated(log);
        log.debug.log("Debug-level message logging enabled");
        int expected = runtime.expectedComponents;
        AtomicInteger initializedComponents = runtime.initializedComponents;
        // A count mismatch is only logged with both numbers. Startup continues, and
        // runtime.initialized is still set.
        if (expected != initializedComponents.get()) {
            MeasurementRuntime.ensureCreated(log);
            Integer expectedCount = runtime.expectedComponents;
            Integer initializedCount = initializedComponents.get();
            log.error.logValues("Not all components initialized", expectedCount, initializedCount);
        }
        runtime.initialized = true;
        zzdw initParameters = startupConfig.initParameters;
        WorkerScheduler workerScheduler = runtime.scheduler;
        MeasurementRuntime.ensureCreated(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        j4.a();
        // A receiver for TRIGGERS_AVAILABLE is registered only when the trigger flag is on and
        // utils reports trigger API version 1. API 33 and above use a separate registrar.
        if (config.isEnabled(null, Flags.triggerUriEnabled)) {
            MeasurementRuntime.ensureReady(utils);
            utils.checkOnWorkerThread();
            if (utils.triggerApiVersion() == 1L) {
                utils.checkOnWorkerThread();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementRuntime utilsRuntime = utils.runtime;
                TriggerReceiver receiver = new TriggerReceiver(utilsRuntime);
                Context receiverContext = utilsRuntime.context;
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrarApi33.register(receiverContext, receiver, intentFilter, null, null, 2);
                } else {
                    ReceiverRegistrar.register(receiverContext, receiver, intentFilter, null, null, 2);
                }
                utils.log().debug.log("Registered app receiver");
            }
        }

        MeasurementRuntime.ensureReady(preferences);
        ConsentSettings storedConsent = preferences.consentSettings();
        ConsentStatus adStorageDefault = config.consentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorageDefault = config.consentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        long startTime = runtime.startTime;
        MeasurementFrontend frontend = runtime.frontend;
        ConsentSettings initialConsent;
        // The manifest defaults for ad and analytics storage are used when at least one is set and
        // source -10 may override the stored consent_source, which reads as 100 when absent.
        if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && ConsentSettings.canOverride(-10, preferences.prefs().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorageDefault);
            map.put(analyticsStorage, analyticsStorageDefault);
            initialConsent = new ConsentSettings(map, -10);
        } else {
            // The labelled blocks choose between three outcomes. Breaking out of noInitialConsent,
            // or falling through it, leaves initialConsent null. Breaking out of resolved keeps
            // the consent parsed from the init bundle.
            resolved: {
                noInitialConsent: {
                    // With a GMP app id and a stored source of 0, 10, 30 or 40, a ConsentSettings
                    // built from source -10 alone is applied at once, and initialConsent stays
                    // null.
                    if (!TextUtils.isEmpty(runtime.identity().currentGmpAppId())) {
                        int source = storedConsent.source;
                        if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                            MeasurementRuntime.ensureInitialized(frontend);
                            frontend.applyConsent(new ConsentSettings(-10), startTime, false);
                            break noInitialConsent;
                        }
                    }
                    // Without a GMP app id, the init parameters' bundle supplies consent at source
                    // 30 if that source may override the stored one. It is kept only if at least
                    // one status is not UNINITIALIZED.
                    if (TextUtils.isEmpty(runtime.identity().currentGmpAppId()) && initParameters != null) {
                        Bundle bundle = initParameters.z;
                        if (bundle != null && ConsentSettings.canOverride(30, preferences.prefs().getInt("consent_source", 100))) {
                            initialConsent = ConsentSettings.fromBundle(30, bundle);
                            Iterator iterator = initialConsent.statuses.values().iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break noInitialConsent;
                                }
                            } while ((ConsentStatus) iterator.next() == uninitialized);
                            break resolved;
                        }
                    }
                }
                initialConsent = null;
            }
        }
        // A chosen initial consent is applied and also replaces storedConsent, so restoreConsent
        // receives it rather than the older stored settings.
        if (initialConsent != null) {
            MeasurementRuntime.ensureInitialized(frontend);
            frontend.applyConsent(initialConsent, startTime, true);
            storedConsent = initialConsent;
        }
        MeasurementRuntime.ensureInitialized(frontend);
        frontend.restoreConsent(storedConsent);
        preferences.checkOnWorkerThread();
        int dmaSource = DmaConsentSettings.parse(preferences.prefs().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalizationDefault = config.consentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalizationDefault != uninitialized) {
            MeasurementRuntime.ensureCreated(log);
            log.verbose.logValue(adPersonalizationDefault, "Default ad personalization consent from Manifest");
        }
        ConsentStatus adUserDataDefault = config.consentDefault("google_analytics_default_allow_ad_user_data", true);
        MeasurementRuntime frontendRuntime = frontend.runtime;
        // DMA consent follows a similar order. A manifest ad_user_data default at source -10 comes
        // first. Next, settings built from nulls at -10 are applied when a GMP app id exists and
        // the stored DMA source is 0 or 30. Otherwise init parameters at source 30 are used when
        // at least one status is set.
        if (adUserDataDefault != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
            MeasurementRuntime.ensureInitialized(frontend);
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserDataDefault);
            frontend.applyDmaConsent(new DmaConsentSettings(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(runtime.identity().currentGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementRuntime.ensureInitialized(frontend);
            frontend.applyDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else {
            applyInitDma: {
                if (TextUtils.isEmpty(runtime.identity().currentGmpAppId()) && initParameters != null) {
                    Bundle bundle = initParameters.z;
                    if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                        DmaConsentSettings dmaConsent = DmaConsentSettings.fromBundle(30, bundle);
                        Iterator iterator = dmaConsent.statuses.values().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break applyInitDma;
                            }
                        } while ((ConsentStatus) iterator.next() == uninitialized);
                        MeasurementRuntime.ensureInitialized(frontend);
                        frontend.applyDmaConsent(dmaConsent, true);
                    }
                }
            }
            // allow_personalized_ads is set from the init bundle only when no personalized-ads
            // setting is stored yet and the bundle yields a value.
            if (TextUtils.isEmpty(runtime.identity().currentGmpAppId()) && initParameters != null) {
                Bundle bundle = initParameters.z;
                if (bundle != null && preferences.personalizedAdsSetting.get() == null) {
                    Boolean personalization = DmaConsentSettings.personalizationFromBundle(bundle);
                    if (personalization != null) {
                        MeasurementRuntime.ensureInitialized(frontend);
                        String value = personalization.toString();
                        long currentTimeMillis = System.currentTimeMillis();
                        frontend.setUserProperty(initParameters.x, "allow_personalized_ads", value, false, currentTimeMillis);
                    }
                }
            }
        }
        Boolean tcfEnabled = config.metadataFlag("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the metadata flag is present and false. The listener and its
        // task are created only once, but the listener is registered with the TCF preferences each
        // time this runs.
        if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
            MeasurementRuntime.ensureCreated(log);
            log.debug.log("TCF client enabled.");
            MeasurementRuntime.ensureInitialized(frontend);
            frontend.checkOnWorkerThread();
            frontend.log().debug.log("Register tcfPrefChangeListener.");
            if (frontend.tcfListener == null) {
                frontend.tcfTask = new FrontendTask(frontend, frontendRuntime, 1);
                TcfPreferenceListener listener = new TcfPreferenceListener();
                listener.frontend = frontend;
                frontend.tcfListener = listener;
            }
            frontend.preferences().tcfPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener);
            MeasurementRuntime.ensureInitialized(frontend);
            frontend.refreshTcf();
        }
        LongPreference firstOpenTime = preferences.firstOpenTime;
        // First open time is stored only when none has been recorded yet, which reads as 0. The
        // app id change path below also restamps it.
        if (firstOpenTime.get() == 0L) {
            MeasurementRuntime.ensureCreated(log);
            Long firstOpen = startTime;
            log.verbose.logValue(firstOpen, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        MeasurementRuntime.ensureInitialized(frontend);
        InstallReferrerHelper referrerHelper = frontend.referrerHelper;
        // A pending deep link is cleared only when the referrer helper is available and reports it
        // should fetch.
        if (referrerHelper.isAvailable() && referrerHelper.shouldFetch()) {
            MeasurementPreferences referrerPreferences = referrerHelper.runtime.preferences;
            MeasurementRuntime.ensureReady(referrerPreferences);
            referrerPreferences.pendingDeepLink.set(null);
        }
        uploadSetup: {
            // When uploading is not possible, an app with collection enabled gets an error for
            // each missing permission and each disabled receiver or service, then a final error.
            // Component checks are skipped for instant apps or when the config says to skip them.
            if (!runtime.isUploadPossible()) {
                if (runtime.isCollectionEnabled()) {
                    MeasurementRuntime.ensureReady(utils);
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementRuntime.ensureCreated(log);
                        log.error.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementRuntime.ensureCreated(log);
                        log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context runtimeContext = runtime.context;
                    if (!PackageWrappers.of(runtimeContext).isCallerInstantApp() && !config.skipsComponentChecks()) {
                        if (!MeasurementUtils.isReceiverEnabled(runtimeContext)) {
                            MeasurementRuntime.ensureCreated(log);
                            log.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!MeasurementUtils.isServiceEnabled(runtimeContext)) {
                            MeasurementRuntime.ensureCreated(log);
                            log.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementRuntime.ensureCreated(log);
                    log.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                boolean noGmpAppId = TextUtils.isEmpty(runtime.identity().currentGmpAppId());
                StringPreference appInstanceId = preferences.appInstanceId;
                // Stored ids are reconciled only when a GMP app id or an admob id exists.
                // Otherwise this block is left through storeAppIds.
                storeAppIds: {
                    if (noGmpAppId) {
                        AppIdentity currentIdentity = runtime.identity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            break storeAppIds;
                        }
                    }
                    runtime.requireUtils();
                    String gmpAppId = runtime.identity().currentGmpAppId();
                    preferences.checkOnWorkerThread();
                    String storedGmpAppId = preferences.prefs().getString("gmp_app_id", null);
                    AppIdentity currentIdentity = runtime.identity();
                    currentIdentity.checkInitialized();
                    String admobAppId = currentIdentity.admobAppId;
                    preferences.checkOnWorkerThread();
                    // On an id change, every measurement preference is cleared except
                    // measurement_enabled, which is read before the clear and written back. The
                    // local store is then reset, the service client reconnected, first open time
                    // restamped and the app instance id dropped.
                    if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, preferences.prefs().getString("admob_app_id", null))) {
                        MeasurementRuntime.ensureCreated(log);
                        log.info.log("Rechecking which service to use due to a GMP App Id change");
                        preferences.checkOnWorkerThread();
                        preferences.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        if (preferences.prefs().contains("measurement_enabled")) {
                            measurementEnabled = preferences.prefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor edit = preferences.prefs().edit();
                        edit.clear();
                        edit.apply();
                        if (measurementEnabled != null) {
                            preferences.checkOnWorkerThread();
                            SharedPreferences.Editor edit2 = preferences.prefs().edit();
                            edit2.putBoolean("measurement_enabled", measurementEnabled);
                            edit2.apply();
                        }
                        runtime.localStore().reset();
                        runtime.serviceClientModule.disconnect();
                        runtime.serviceClientModule.connect();
                        firstOpenTime.set(startTime);
                        appInstanceId.set(null);
                    }
                    // The current ids are written back whether or not they changed, so the next
                    // startup compares against them.
                    String newGmpAppId = runtime.identity().currentGmpAppId();
                    preferences.checkOnWorkerThread();
                    SharedPreferences.Editor edit = preferences.prefs().edit();
                    edit.putString("gmp_app_id", newGmpAppId);
                    edit.apply();
                    AppIdentity latestIdentity = runtime.identity();
                    latestIdentity.checkInitialized();
                    String newAdmobAppId = latestIdentity.admobAppId;
                    preferences.checkOnWorkerThread();
                    SharedPreferences.Editor edit2 = preferences.prefs().edit();
                    edit2.putString("admob_app_id", newAdmobAppId);
                    edit2.apply();
                }
                // Without analytics storage consent, the app instance id is dropped before it is
                // cached in the frontend.
                if (!preferences.consentSettings().isGranted(analyticsStorage)) {
                    appInstanceId.set(null);
                }
                MeasurementRuntime.ensureInitialized(frontend);
                frontend.setCachedAppInstanceId(appInstanceId.get());
                MeasurementRuntime.ensureReady(utils);
                boolean remoteConfigPresent = false;
                // Whether FirebaseRemoteConfig is present is tested by loading its class. If it is
                // absent, any stored feature rollouts are cleared and a warning is logged.
                try {
                    utils.runtime.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    remoteConfigPresent = true;
                } catch (ClassNotFoundException unused3) {
                }
                if (!remoteConfigPresent) {
                    StringPreference featureRollouts = preferences.featureRollouts;
                    if (!TextUtils.isEmpty(featureRollouts.get())) {
                        MeasurementRuntime.ensureCreated(log);
                        log.warning.log("Remote config removed with active feature rollouts");
                        featureRollouts.set(null);
                    }
                }
                // With neither a GMP app id nor an admob id, the rest of upload setup is skipped
                // through the uploadSetup label.
                if (TextUtils.isEmpty(runtime.identity().currentGmpAppId())) {
                    AppIdentity currentIdentity = runtime.identity();
                    currentIdentity.checkInitialized();
                    if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                        break uploadSetup;
                    }
                }
                boolean collectionEnabledNow = runtime.isCollectionEnabled();
                SharedPreferences storedPreferences = preferences.sharedPreferences;
                // deferred_analytics_collection is written only when it is absent or no
                // preferences are open, and only if the firebase_analytics_collection_deactivated
                // flag is not true. It stores the inverse of the current collection state.
                if (storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = config.metadataFlag("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        preferences.setDeferredCollection(!collectionEnabledNow);
                    }
                }
                if (collectionEnabledNow) {
                    MeasurementRuntime.ensureInitialized(frontend);
                    frontend.onCollectionEnabled();
                }
                SessionModule sessionModule = runtime.sessionModule;
                MeasurementRuntime.ensureInitialized(sessionModule);
                sessionModule.tracker.start();
                // After the session tracker starts, the service client is asked for the app
                // instance id and then sent the stored default event parameters together with
                // fresh app metadata.
                runtime.serviceClient().fetchAppInstanceId(new AtomicReference<>());
                ServiceClient client = runtime.serviceClient();
                Bundle defaultParameters = preferences.defaultEventParameters.read();
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzo appMetadata = client.appMetadata(false);
                client.enqueue(new ServiceAction(client, appMetadata, defaultParameters, 16));
            }
        }
        j4.a();
        // Under the same flag and API-version conditions as the receiver above, a FrontendWorker
        // is started on its own new thread rather than on the worker thread.
        if (config.isEnabled(null, Flags.triggerUriEnabled)) {
            MeasurementRuntime.ensureReady(utils);
            utils.checkOnWorkerThread();
            if (utils.triggerApiVersion() == 1L) {
                MeasurementRuntime.ensureInitialized(frontend);
                FrontendWorker worker = new FrontendWorker(0);
                worker.frontend = frontend;
                new Thread(worker).start();
            }
        }
        // startupCompleted is set last, so it is true only after every earlier step has finished
        // without throwing.
        preferences.startupCompleted.set(true);
    }
}
