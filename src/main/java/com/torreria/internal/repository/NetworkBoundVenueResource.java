/*
 * Exposes a LiveData of Resource that loads from the local database first, asks shouldFetch
 * whether to go to the network, saves a successful response on the disk thread and then re-reads
 * the database. Each request is also tracked by a FeedRequestEntity, stored through FeedsDAO under
 * getRequestKey, which records the last status and date. The constructor loads that record on the
 * disk thread and only then starts emitting on the main thread. Subclasses supply the database
 * query, the network call, the fetch decision and the save step.
 */
package com.torreria.internal.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torreria.internal.data.FeedRequestEntity;
import com.torreria.internal.data.FeedsDAO;
import com.torreria.internal.utils.Executors;
import com.torreria.internal.utils.Objects;

import java.util.Date;

/**
 * A generic class that can provide a resource backed by both the database and the network.
 */
public abstract class NetworkBoundVenueResource<ResultType, RequestType> {
    @NonNull
    protected final Executors executors;
    @NonNull
    private final FeedsDAO feedsDAO;
    /**
     * Set by init before onInit is posted, so hooks called from onInit onward see it non-null; it
     * is stored only once a fetch or save finishes.
     */
    private FeedRequestEntity feedRequestEntity;
    /**
     * The single LiveData handed to callers; sources are added and removed on it as the flow moves
     * from database to network and back.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    NetworkBoundVenueResource(Executors executors, FeedsDAO feedsDAO) {
        this.executors = executors;
        this.feedsDAO = feedsDAO;

        // init must finish before onInit, because shouldFetch and the other hooks may read the
        // request record.
        this.executors.diskIO().execute(() -> {
            this.init();
            executors.mainThread().execute(this::onInit);
        });
    }

    @WorkerThread
    private void init() {
        // An existing record is reused so its status and last request date carry over; otherwise a
        // fresh one is created in memory only.
        this.feedRequestEntity = feedsDAO.getFeedRequestEntity(getRequestKey());
        if(this.feedRequestEntity == null){
            this.feedRequestEntity = new FeedRequestEntity(getRequestKey());
        }
    }

    @MainThread
    private void onInit() {

        result.setValue(Resource.loading());
        final LiveData<ResultType> dbSource = loadFromDb();

        result.addSource(dbSource, data -> {
            // Only the first database value is used to decide, so the source is removed to keep
            // the decision from running again.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // No fetch: every later database change is emitted as success.
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        final LiveData<Resource<RequestType>> apiResponse = createCall();

        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource, newData -> setValue(Resource.loading(dbSource)));
        result.addSource(apiResponse, response -> {
            // Both sources are dropped so the response is handled once and database writes during
            // the save emit no loading values.
            result.removeSource(dbSource);
            result.removeSource(apiResponse);
            if (response.status == Status.SUCCESS) {
                executors.diskIO().execute(() -> {
                    // A false return from saveCallResult takes the error path below.
                    if(saveCallResult(processResponse(response))){
                        executors.mainThread().execute(() -> {
                            // we specially request a new live data,
                            // otherwise we will get immediately last cached value,
                            // which may not be updated with latest results received from network.
                            result.addSource(loadFromDb(), newData -> setValue(Resource.success(newData)));
                        });
                        // Runs on the disk thread, possibly before the posted re-read is attached.
                        onSaveCallResultSuccess();
                    }
                    else{
                        executors.diskIO().execute(this::onSaveCallResultError);
                        executors.mainThread().execute(() -> setValue(Resource.error(new Exception("Error saving network result"))));
                    }
                });
            } else {
                // The status is stored as ERROR on the disk thread while the error value is set on
                // the main thread.
                executors.diskIO().execute(this::onSaveCallResultError);
                onFetchFailed();
                // Re-adding apiResponse redelivers its latest value, which triggers this error;
                // with no error in the response a generic exception is used.
                result.addSource(apiResponse, newData -> setValue(Resource.error(response.error != null ? response.error : new Exception("Error fetching from network"))));
            }
        });
    }

    @WorkerThread
    private void onSaveCallResultError() {
        this.feedRequestEntity.setStatus(FeedRequestEntity.Status.ERROR);
        feedsDAO.insertFeedRequestEntity(feedRequestEntity);
    }

    @WorkerThread
    private void onSaveCallResultSuccess() {
        this.feedRequestEntity.setStatus(FeedRequestEntity.Status.SUCCESS);
        feedsDAO.insertFeedRequestEntity(feedRequestEntity);
    }

    @MainThread
    protected void setValue(@NonNull Resource<ResultType> newValue) {
        // Skips values equal to the current one by status, error message and data; extra is not
        // compared.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    @WorkerThread
    protected void postValue(Resource<ResultType> newValue) {
        // Compares against the value already set, not one still pending from an earlier postValue.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.postValue(newValue);
        }
    }

    protected void onFetchFailed() {
    }

    @NonNull
    protected FeedRequestEntity getFeedRequestEntity(){
        return this.feedRequestEntity;
    }

    protected final void setLastRequestDate(Date date){
        // Changes only the in-memory record; it is stored on the next success or error write.
        feedRequestEntity.setLastRequestDate(date);
    }

    protected final Date getLastRequestDate() {
        return this.feedRequestEntity.getLastRequestDate();
    }

    protected FeedRequestEntity.Status getLastRequestStatus(){
        return this.feedRequestEntity.getStatus();
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @NonNull
    protected String makeKey(@NonNull String environmentName, @NonNull Class builderClass, @Nullable String extra) {
        boolean hasExtra = extra != null && !extra.isEmpty();
        // For example ("env", Foo.class, "42") gives "env_Foo_42"; a null or empty extra gives
        // "env_Foo".
        return environmentName + "_" + builderClass.getSimpleName() + (hasExtra ? "_" + extra : "");
    }

    @WorkerThread
    protected RequestType processResponse(Resource<RequestType> response) {
        return response.data;
    }

    @WorkerThread
    protected abstract boolean saveCallResult(@NonNull RequestType item);

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    @NonNull
    @MainThread
    protected abstract LiveData<Resource<RequestType>> createCall();

    @NonNull
    protected abstract String getRequestKey();

    final boolean hasNetwork(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, so this returns false.
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnectedOrConnecting());
    }
}
