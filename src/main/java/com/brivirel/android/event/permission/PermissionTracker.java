/*
 * Reports the app's permission groups as user properties and logs an event whenever one of them
 * changes. The constructor reads the manifest's requested permissions on the computation
 * scheduler, reduces them to distinct known groups, and adds the notification check. It then
 * pushes each group into mUserPropertiesSubject, which sends a BigFoot report and sets a user
 * property from the state event. On API 23 and up, it also watches lifecycle labels from
 * SessionTracker. On each pause, it compares every group's live state with the state saved in
 * PermissionSettings. A mismatch saves the new state, increments the change counter, logs a
 * PermissionChangeEvent and publishes the group again.
 */
package com.brivirel.android.event.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.bigfoot.BigFootProxy;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class PermissionTracker {

    private final Context mContext;
    private final PublishSubject<Permission> mUserPropertiesSubject = PublishSubject.create();
    private final PermissionSettings mSettings;
    private SparseArray<List<Integer>> mActivityStateMap;

    private String source = "com.brivirel.android.analytics:2.26.0";

    private BigFootProxy bigFoot = BigFootProxy.Companion.create();

    public PermissionTracker(Context context) {
        mContext = context;
        mSettings = new PermissionSettings(context);
        // The subject is subscribed before any permission is pushed, because a PublishSubject
        // drops items sent while no observer is attached.
        mUserPropertiesSubject.doOnNext(this::reportBigFootPermission)
                .map(event -> getStateEvent(event).getState())
                .doOnNext(state -> BrivirelSdk.setUserProperty(state.first, state.second))
                .subscribe();
        Observable.<String[]>create(emitter -> {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                emitter.onNext(info.requestedPermissions);
                emitter.onComplete();
            } catch (PackageManager.NameNotFoundException e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.computation())
                .flatMapIterable(Arrays::asList)
                .map(PermissionGroup::getPermissionGroup)
                .distinct()
                .filter(name -> !"Unknown".equals(name))
                .map(PermissionFactory::getPermission)
                .toList()
                .subscribe(permissions -> {
                    // The notification check is added by hand because it is not derived from the
                    // requested-permission list, so it is reported even when the app requests
                    // nothing.
                    permissions.add(PermissionFactory.getPermission("Notifications"));
                    reportCurrentState(permissions);
                    // Below API 23, only the initial state is reported and no change tracking
                    // starts.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
                    startTracking(permissions);
                });
    }

    /**
     * Report current state
     *
     * @param permissions Tracked permission
     */
    private void reportCurrentState(List<Permission> permissions) {
        Observable.fromIterable(permissions)
                // push every permission to the user properties subject
                .doOnNext(mUserPropertiesSubject::onNext)
                .subscribe();
    }

    /**
     * Report Permission change
     *
     * @param permissions List of permission that need to track change
     */
    private void startTracking(List<Permission> permissions) {
        // create "activity hash - state labels" map
        mActivityStateMap = new SparseArray<>();
        SessionTracker.getInstance().asActivityObservable()
                .subscribeOn(Schedulers.computation())
                // append the state label to the history of its activity
                .doOnNext(labelActivityPair -> {
                    Activity activity = labelActivityPair.second;
                    // Entries are keyed by Activity.hashCode, so each activity instance keeps its
                    // own list of lifecycle labels in arrival order.
                    List<Integer> hashList = mActivityStateMap.get(activity.hashCode());
                    if (hashList == null) {
                        hashList = new LinkedList<>();
                        mActivityStateMap.put(activity.hashCode(), hashList);
                    }
                    hashList.add(labelActivityPair.first);
                })
                // forget the activity once it is destroyed (202)
                .map(labelActivityPair -> {
                    Activity activity = labelActivityPair.second;
                    List<Integer> hashList = mActivityStateMap.get(activity.hashCode());
                    // The list was fetched before the entry is removed, so the final 202 label
                    // still flows through the filter below.
                    if (labelActivityPair.first == 202) {
                        mActivityStateMap.remove(activity.hashCode());
                    }
                    return hashList;
                })
                // need to observe only pause state (102)
                .filter(hashList -> hashList.get(hashList.size() - 1) == 102)
                // 1 if the activity was resumed (200) right before it was paused, otherwise 0
                .map(hashList -> hashList.size() > 1 && hashList.get(hashList.size() - 2) == 200 ? 1 : 0)
                .startWith(0)
                .subscribe(state -> reportChangedState(state, permissions), Timber::e);
    }

    /**
     * Report permission state change
     *
     * @param activityState 1 if the activity was resumed right before the pause, otherwise 0
     * @param permissions Tracked permissions
     */
    private void reportChangedState(int activityState, List<Permission> permissions) {
        // A permission passes when its stored state differs from its live state; the default state
        // stands in when nothing is stored. For example, a stored false with notifications now
        // enabled leads to a logged state of true.
        Observable.fromIterable(permissions)
                .subscribeOn(Schedulers.computation())
                .filter(permission ->
                        mSettings.getPermissionGroupState(permission.getName(), permission.getDefaultState())
                                != permission.isGranted(mContext))
                .doOnNext(permission -> {
                    // isGranted is read again here, so the saved and logged value is the live
                    // state at this moment.
                    boolean state = permission.isGranted(mContext);
                    mSettings.setPermissionGroupState(permission.getName(), state);
                    // incPermissionGroupCount returns the incremented count, which starts from 0,
                    // so the first logged change of a group carries 1.
                    BrivirelSdk.logEvent(new PermissionChangeEvent(permission.getName(), state, activityState, mSettings.incPermissionGroupCount(permission.getName())));
                    // Publishing again sends the new state through the BigFoot report and the user
                    // property update set up in the constructor.
                    mUserPropertiesSubject.onNext(permission);
                })
                .subscribe();
    }

    /**
     * @param name Permission name
     * @return Event that contains state of the permission
     */
    public AppEvent getStateEvent(String name) {
        // Builds a fresh Permission from the name, so any name other than "Notifications" is
        // treated as a runtime group.
        return getStateEvent(PermissionFactory.getPermission(name));
    }

    /**
     * Get permission state event
     */
    private PermissionStateEvent getStateEvent(Permission permission) {
        return new PermissionStateEvent(permission.getName(), permission.isGranted(mContext));
    }

    /**
     * Sends bigfoot event
     */
    private void reportBigFootPermission(Permission permission) {
        if (bigFoot != null) {
            bigFoot.permission(permission.getName(), permission.isGranted(mContext), source);
        }
    }
}
