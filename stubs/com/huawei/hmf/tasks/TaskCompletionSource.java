// Stand-in for the Huawei HMF tasks library (com.huawei.hmf.tasks, shipped with HMS Core), which no
// public registry serves: the producer side of a Task, used by the HMS location stand-in.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
