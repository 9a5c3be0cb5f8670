// Stand-in for the host SDK (not rebuilt here): an error an adapter reports for a failed load.
package com.my.target.common.models;

import androidx.annotation.NonNull;

public interface IAdLoadingError {
    int getCode();

    @NonNull
    String getMessage();
}
