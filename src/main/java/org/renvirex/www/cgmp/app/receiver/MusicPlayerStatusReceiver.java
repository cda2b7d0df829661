/*
 * Relays music player state changes, sent as broadcasts, to a single observer. Each PlayState maps
 * to one action string, and getActionByState and getStateByAction convert in both directions so
 * senders and listeners agree. A lazily created shared receiver is registered with a Context for
 * all eleven actions, and every broadcast it gets is forwarded unchanged to the observer
 * registered last. Usual order is registerReceiver then registerObserver, and unregisterObserver
 * then unregisterReceiver; broadcasts arriving with no observer are only logged.
 */
package org.renvirex.www.cgmp.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;

public class MusicPlayerStatusReceiver extends BroadcastReceiver {
    public static final String MUSIC_PLAYER_STATUS = "org.renvirex.www.cgmp." + "music_player_status";

    public static final String ACTION_PLAY_INIT = "org.renvirex.www.cgmp" + ".ACTION.PLAY_INIT";
    public static final String ACTION_PLAY_PREPARING = "org.renvirex.www.cgmp" + ".ACTION.PLAY_PREPARING";
    public static final String ACTION_PLAY_PREPARED = "org.renvirex.www.cgmp" + ".ACTION.PLAY_PREPARED";
    public static final String ACTION_PLAY_PLAYING = "org.renvirex.www.cgmp" + ".ACTION.PLAY_PLAYING";
    public static final String ACTION_PLAY_PAUSE = "org.renvirex.www.cgmp" + ".ACTION.PLAY_PAUSE";
    public static final String ACTION_PLAY_STOP = "org.renvirex.www.cgmp" + ".ACTION.PLAY_STOP";
    public static final String ACTION_PLAY_COMPLETE = "org.renvirex.www.cgmp" + ".ACTION.PLAY_COMPLETE";
    public static final String ACTION_PLAY_ERROR = "org.renvirex.www.cgmp" + ".ACTION.PLAY_ERROR";
    public static final String ACTION_PLAY_LAST = "org.renvirex.www.cgmp" + ".ACTION.PLAY_LAST";
    public static final String ACTION_PLAY_NEXT = "org.renvirex.www.cgmp" + ".ACTION.PLAY_NEXT";
    public static final String ACTION_PLAY_TOGGLE = "org.renvirex.www.cgmp" + ".ACTION.PLAY_TOGGLE";

    private static final String TAG = "MusicPlayerStatusReceiver";

    /**
     * Shared instance created by getInstance; both static register methods use it.
     */
    private static MusicPlayerStatusReceiver sInstance;

    /**
     * Only one observer is held; registering another one replaces it.
     */
    private IMusicPlayerStatusObserver mObserver;

    /**
     * A PlayState constant not listed here returns null, and a null state throws
     * NullPointerException, as any switch on a null enum does.
     */
    public static String getActionByState(PlayState state) {
        switch (state) {
            case INIT:
                return ACTION_PLAY_INIT;
            case PREPARING:
                return ACTION_PLAY_PREPARING;
            case PREPARED:
                return ACTION_PLAY_PREPARED;
            case PLAYING:
                return ACTION_PLAY_PLAYING;
            case PAUSE:
                return ACTION_PLAY_PAUSE;
            case STOP:
                return ACTION_PLAY_STOP;
            case COMPLETE:
                return ACTION_PLAY_COMPLETE;
            case ERROR:
                return ACTION_PLAY_ERROR;
            case PLAY_LAST:
                return ACTION_PLAY_LAST;
            case PLAY_NEXT:
                return ACTION_PLAY_NEXT;
            case PLAY_TOGGLE:
                return ACTION_PLAY_TOGGLE;
            default:
                return null;
        }
    }

    /**
     * Unknown strings return null, and a null action throws NullPointerException from the string
     * switch, so an intent passed here must carry an action.
     */
    public static PlayState getStateByAction(String action) {
        switch (action) {
            case ACTION_PLAY_INIT:
                return PlayState.INIT;
            case ACTION_PLAY_PREPARING:
                return PlayState.PREPARING;
            case ACTION_PLAY_PREPARED:
                return PlayState.PREPARED;
            case ACTION_PLAY_PLAYING:
                return PlayState.PLAYING;
            case ACTION_PLAY_PAUSE:
                return PlayState.PAUSE;
            case ACTION_PLAY_COMPLETE:
                return PlayState.COMPLETE;
            case ACTION_PLAY_STOP:
                return PlayState.STOP;
            case ACTION_PLAY_ERROR:
                return PlayState.ERROR;
            case ACTION_PLAY_LAST:
                return PlayState.PLAY_LAST;
            case ACTION_PLAY_NEXT:
                return PlayState.PLAY_NEXT;
            case ACTION_PLAY_TOGGLE:
                return PlayState.PLAY_TOGGLE;
            default:
                return null;
        }
    }

    /**
     * The second null test inside the lock keeps two threads that both saw null from creating two
     * receivers.
     */
    public static MusicPlayerStatusReceiver getInstance() {
        if (sInstance == null) {
            synchronized (MusicPlayerStatusReceiver.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayerStatusReceiver();
                }
            }
        }
        return sInstance;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Every matching broadcast is forwarded whole; the observer reads the action itself.
        LogCG.i("receive action %s", intent.getAction());
        notifyObservers(intent);
    }

    /**
     * Builds a new filter with the same eleven actions that registerReceiver adds inline; a change
     * to the action set must be made in both places.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAY_INIT);
        intentFilter.addAction(ACTION_PLAY_PREPARING);
        intentFilter.addAction(ACTION_PLAY_PREPARED);
        intentFilter.addAction(ACTION_PLAY_PLAYING);
        intentFilter.addAction(ACTION_PLAY_PAUSE);
        intentFilter.addAction(ACTION_PLAY_STOP);
        intentFilter.addAction(ACTION_PLAY_COMPLETE);
        intentFilter.addAction(ACTION_PLAY_ERROR);
        intentFilter.addAction(ACTION_PLAY_LAST);
        intentFilter.addAction(ACTION_PLAY_NEXT);
        intentFilter.addAction(ACTION_PLAY_TOGGLE);
        return intentFilter;
    }

    public static void registerReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAY_INIT);
        intentFilter.addAction(ACTION_PLAY_PREPARING);
        intentFilter.addAction(ACTION_PLAY_PREPARED);
        intentFilter.addAction(ACTION_PLAY_PLAYING);
        intentFilter.addAction(ACTION_PLAY_PAUSE);
        intentFilter.addAction(ACTION_PLAY_STOP);
        intentFilter.addAction(ACTION_PLAY_COMPLETE);
        intentFilter.addAction(ACTION_PLAY_ERROR);
        intentFilter.addAction(ACTION_PLAY_LAST);
        intentFilter.addAction(ACTION_PLAY_NEXT);
        intentFilter.addAction(ACTION_PLAY_TOGGLE);
        context.registerReceiver(MusicPlayerStatusReceiver.getInstance(), intentFilter);
    }

    public static void unregisterReceiver(@NonNull Context context) {
        // Android throws IllegalArgumentException when the instance is not registered with this
        // Context, so each call must pair with a registerReceiver.
        context.unregisterReceiver(MusicPlayerStatusReceiver.getInstance());
    }

    public void registerObserver(IMusicPlayerStatusObserver observer) {
        // A null observer is logged and ignored, leaving any current observer in place.
        if (observer == null) {
            LogCG.e("observer is null");
            return;
        }
        mObserver = observer;
        LogCG.i("registerObserver mObserver %s", mObserver.hashCode());
    }

    public void unregisterObserver(IMusicPlayerStatusObserver observer) {
        if (observer == null) {
            LogCG.e("observer is null");
            return;
        }
        // The held observer is logged before the identity check, so the log shows it even when
        // nothing is cleared.
        if (mObserver != null) {
            LogCG.i("unregisterObserver mObserver %s", mObserver.hashCode());
        }
        // Clears the current observer only when the argument is that same observer.
        if (mObserver == observer) {
            mObserver = null;
        }
    }

    private void notifyObservers(Intent intent) {
        if (mObserver != null) {
            // The callback runs inside onReceive, which for a receiver registered without a
            // Handler is the main thread.
            mObserver.onStatusChanged(intent);
            LogCG.i("notifyObservers mObserver %s", mObserver.hashCode());
        } else {
            LogCG.e("mObserver is null");
        }
    }

    /**
     * The observer receives the raw Intent and typically maps its action back with
     * getStateByAction.
     */
    public interface IMusicPlayerStatusObserver {
        void onStatusChanged(Intent intent);
    }
}
