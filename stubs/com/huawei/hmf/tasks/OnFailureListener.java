// Stand-in for the Huawei HMF tasks library (com.huawei.hmf.tasks, shipped with HMS Core), which no
// public registry serves: the failure listener of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
