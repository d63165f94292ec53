/*
 * Serves as one class for several unrelated callback and queue roles, chosen by constructor. The
 * fields lock, target and completed are reused with different types per role, so each method casts
 * them to what its role expects. Only call methods that match the constructor used, or a cast
 * fails. One role is a callback queue: enqueue adds to a deque under lock, and drain empties it.
 * Another role delivers ry success or failure results to an owner.
 */
package app.tasks;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzb;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.D7;
import com.google.android.gms.internal.ads.Et;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.d4;
import com.google.android.gms.internal.ads.ip;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.kA;
import com.google.android.gms.internal.ads.l6;
import com.google.android.gms.internal.ads.ry;
import com.google.android.gms.internal.ads.sy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Executor;

// The fields are shared by several roles; what they hold depends on the constructor used.
public final class AdRequestHandler implements ry
{
  /**
   * Either a monitor object, an ad unit id string, or an owner object, depending on the
   * constructor.
   */
  public Object lock;
  /**
   * Holds an executor, a client, a deque, or a result target, according to role.
   */
  public Object target;
  /**
   * In the queue role this marks a drain in progress. In the error role it marks that an error was
   * already reported. Otherwise it holds a flag passed in.
   */
  public boolean completed;

  /**
   * Modes 3 and 6 set target and return early, so lock stays null for them. Any other mode only
   * creates a fresh monitor in lock.
   */
  public AdRequestHandler(int mode)
  {
    switch (mode) {
      case 3:
        target = zzb.zzb;
        return;
      case 6:
        lock = new ArrayList<>();
        target = kA.b;
        completed = false;
        return;
    }

    lock = new Object();
  }

  /**
   * With y of 3, it schedules work on the executor at once, handing over this object and the
   * context. Any other y only creates a monitor.
   */
  public AdRequestHandler(Context context, final int y)
  {
    switch (y) {
      case 3:
        Executor executor = zzb.zzb;
        target = executor;
        executor.execute(new sy(7,this,context));
        return;
    }

    lock = new Object();
  }
  /**
   * Static and locked on the handler's lock. It clears target after disconnecting, so a second
   * call finds null and does nothing.
   */
  public static void release(AdRequestHandler adRequestHandler)
  {
    synchronized (adRequestHandler.lock) {
      l6 client = (l6) adRequestHandler.target;
      if (client != null) {
        client.disconnect();
        adRequestHandler.target = null;
        Binder.flushPendingCommands();
      }
      return;
    }
  }
  /**
   * The completed flag makes only the first call report. Later codes are dropped silently.
   */
  public synchronized void reportError(int code) {

    if (completed) {
      return;
    }
    completed = true;

    String message = "Error from: " +((ip) lock).a + ", code: " + code;

    notifyError(new zze(code, message, "undefined", null, null));
  }

  /**
   * Reuses lock for the id and completed for the boolean, so this role must not use the queue
   * methods.
   */
  public AdRequestHandler(String adUnitId,boolean test)
  {
    this.lock = adUnitId;
    this.completed = test ;
    this.target = d4.z();
  }
  /**
   * The deque is created on first use. Callbacks stay queued until drain runs.
   */
  public void enqueue(TaskCompletionCallback callback) {
    synchronized (lock) {
      if ((ArrayDeque) this.target == null) {
        this.target = new ArrayDeque();
      }
       //add to the dequeue
      ((ArrayDeque) this.target).add(callback);
    }
  }

  /**
   * Setting completed under the lock ensures only one caller drains at a time. A concurrent call
   * returns at once, and its callbacks are picked up by the running loop.
   */
  public void drain(Task task) {
    synchronized (lock) {
      if ((ArrayDeque) this.target == null) {
        return;
      }
      if(completed){
        return;
      }
      completed = true;
    }


    // Each callback runs outside the lock, so it may enqueue more work without blocking. Completed
    // is reset only once the deque is found empty.
    while(true){
      TaskCompletionCallback callback;
      synchronized (lock){
        callback = (TaskCompletionCallback) ((ArrayDeque) this.target).poll();

        if(callback == null){
          completed = false;
          return;
        }
      }
      callback.onTaskCompleted(task);
    }



  }

  public synchronized void notifyError(zze error) {


    // A configuration flag picks the type: 3 when it reads true, otherwise 1.
    int type = true != ((Boolean) zzbe.zzc().a(D7.m5)).booleanValue() ? 1 : 3;

    jp impression = new jp(type, error);
    ((Qe) target).zzd(impression);
  }

  @Override
  public void zza(Throwable error)
  {
    At adPolicy = (At) this.target;
    // The failure is recorded only when zzk() returns true. Otherwise the error is dropped.
    if (adPolicy.zzk()) {
      adPolicy.d(error);
      adPolicy.r(false);
      Et owner = (Et) this.lock;
      owner.a(adPolicy);
      // completed here is the extra flag given by whichever constructor built this handler.
      if (this.completed) {
        owner.h();
      }
    }
  }

  @Override
  public void zzb(Object obj) {
    At adPolicy = (At) this.target;
    adPolicy.r(true);
    Et owner = (Et) this.lock;
    owner.a(adPolicy);
    if (this.completed) {
      owner.h();
    }
  }

  /**
   * Leaves every field null or false.
   */
  public AdRequestHandler() {}
}
