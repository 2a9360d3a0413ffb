// Stand-in for the Huawei HMF tasks library (com.huawei.hmf.tasks, shipped with HMS Core), which no
// public registry serves: the success listener of a Task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
