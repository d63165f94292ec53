/*
 * Runnable whose kind picks one of five jobs on a target and an argument. Kind 0 runs a
 * dispatcher's Continuation on a finished task and chains the returned task back into that
 * dispatcher; kind 1 runs a Callable into a CompletableTask; kind 2 passes a Bundle to connection
 * callbacks; kind 3 handles a connection result; any other kind handles a sign-in response. Kind 3
 * and the default both read and write fields e, w and x of their callbacks object, and a branch
 * requests the remote service only when it finds both e and an accessor set.
 */
package app.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import app.api.ApiClient;
import app.callback.ConnectionCallbacksWrapper;
import app.connection.ApiKey;
import app.connection.ConnectionHandler;
import app.connection.ConnectionManager;
import app.connection.SignInCoordinator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.nJ;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut for kind 1: the Callable goes in target and the task to complete in argument.
     */
    public TaskRunnable(CompletableTask completableTask, Callable callable) {
        this.kind = 1;
        argument = completableTask;
        target = callable;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.internal.j accountAccessor = null;
        Object target = this.target;
        Object argument = this.argument;

        switch (this.kind) {
            case 0: {
                TaskListenerDispatcher dispatcher = (TaskListenerDispatcher) target;
                Task next;
                try {
                    // For kind 4 the Continuation sits in the dispatcher's lock field; it receives
                    // the finished task's result, not the task.
                    next = ((Continuation) dispatcher.lock).then(((Task) argument).getResult());
                } catch (TaskWrapperException e) {
                    // A TaskWrapperException is unwrapped so the task fails with its cause; a
                    // cause that is not an Exception fails it with the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        dispatcher.onFailure((Exception) e.getCause());
                        return;
                    }
                    dispatcher.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    dispatcher.onCanceled();
                    return;
                } catch (Exception e) {
                    dispatcher.onFailure(e);
                    return;
                }
                // A Continuation must return a task; null becomes a NullPointerException failure.
                if (next == null) {
                    dispatcher.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The same dispatcher listens for success and failure of the returned task,
                    // and a kind-0 dispatcher around it catches cancellation, so all three
                    // outcomes reach the dispatcher's target.
                    MainExecutor executor = TaskExecutors.mainExecutor;
                    next.addOnSuccessListener(executor, dispatcher);
                    next.addOnFailureListener(executor, dispatcher);
                    CompletableTask completableTask = (CompletableTask) next;
                    TaskListenerDispatcher cancelDispatcher = new TaskListenerDispatcher(executor, (OnCanceledListener) dispatcher);
                    completableTask.listeners.add(cancelDispatcher);
                    completableTask.notifyIfComplete();
                }
                return;
            }
            case 1: {
                CompletableTask completableTask = (CompletableTask) argument;
                try {
                    completableTask.setResult(((Callable<Object>) target).call());
                } catch (Exception e) {
                    completableTask.setException(e);
                } catch (Throwable e) {
                    // Errors and other non-Exception throwables are wrapped in RuntimeException
                    // because setException takes only an Exception.
                    completableTask.setException(new RuntimeException(e));
                }
                return;
            }
            case 2:
                ((ConnectionCallbacksWrapper) target).callbacks.onConnected((Bundle) argument);
                return;
            case 3: {
                nJ callbacks = (nJ) target;
                // The handler is looked up in the manager's handlers map by the ApiKey held in
                // callbacks.v; with none registered nothing happens.
                ConnectionHandler handler = (ConnectionHandler) ((ConnectionManager) callbacks.y).handlers.get((ApiKey) callbacks.v);
                if (handler != null) {
                    ConnectionResult result = (ConnectionResult) argument;
                    // A zero u sets e first; a client needing sign-in then asks for the service
                    // only if an accessor is already stored in w, and a nonzero u goes to
                    // onConnectionFailed.
                    if (result.u == 0) {
                        callbacks.e = true;
                        ApiClient client = (ApiClient) callbacks.u;
                        if (client.requiresSignIn()) {
                            if (callbacks.e) {
                                com.google.android.gms.common.internal.j accessor = (com.google.android.gms.common.internal.j) callbacks.w;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) callbacks.x);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                handler.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        handler.onConnectionFailed(result, null);
                    }
                }
                return;
            }
            default: {
                zak response = (zak) argument;
                ConnectionResult connectionResult = response.u;
                SignInCoordinator coordinator = (SignInCoordinator) target;
                // A nonzero outer u goes straight to callbacks.b, and the client is still
                // disconnected at the end.
                if (connectionResult.u == 0) {
                    zav accountResponse = response.v;
                    x_2.i(accountResponse);
                    ConnectionResult accountResult = accountResponse.v;
                    // A nonzero account u is reported to callbacks.b with the client disconnected
                    // here, returning early so the final disconnect does not run again.
                    if (accountResult.u != 0) {
                        String description = String.valueOf(accountResult);
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                e);
                        coordinator.callbacks.b(accountResult);
                        coordinator.client.disconnect();
                        return;
                    }
                    nJ callbacks = coordinator.callbacks;
                    IBinder binder = accountResponse.u;
                    // A local accessor object is used directly when queryLocalInterface returns
                    // one; otherwise a new I_2 wraps the binder under the same descriptor, and a
                    // null binder leaves accountAccessor null.
                    if (binder != null) {
                        int stubMarker = com.google.android.gms.common.internal.a_2.u;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = localInterface instanceof com.google.android.gms.common.internal.j
                                ? (com.google.android.gms.common.internal.j) localInterface
                                : new I_2(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }
                    Set scopes;
                    // With accessor and scopes both present they are stored in w and x, and the
                    // service is requested now only if e is already set; if either is missing,
                    // callbacks.b gets ConnectionResult(4).
                    if (accountAccessor != null && (scopes = coordinator.scopes) != null) {
                        callbacks.w = accountAccessor;
                        callbacks.x = scopes;
                        if (callbacks.e) {
                            ((ApiClient) callbacks.u).getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.b(new ConnectionResult(4));
                    }
                } else {
                    coordinator.callbacks.b(connectionResult);
                }
                coordinator.client.disconnect();
                return;
            }
        }
    }
}
