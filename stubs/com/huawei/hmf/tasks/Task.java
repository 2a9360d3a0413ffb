// Stand-in for the Huawei HMF tasks library (com.huawei.hmf.tasks, shipped with HMS Core), which no
// public registry serves. A Task is completed once through its TaskCompletionSource; its listeners
// run on the main looper, those added after completion as well.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }

    void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            for (OnSuccessListener<TResult> listener : successListeners) {
                mainHandler.post(() -> listener.onSuccess(result));
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                mainHandler.post(() -> listener.onFailure(exception));
            }
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
