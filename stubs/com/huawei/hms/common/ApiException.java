// Stand-in for the HMS Core base SDK (com.huawei.hms:base), which no public registry serves: the
// exception an HMS Task fails with, carrying the kit's result code.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
