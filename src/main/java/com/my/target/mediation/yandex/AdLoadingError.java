package com.my.target.mediation.yandex;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;

import java.util.Objects;

/**
 * The type Ad loading error. Contains error code and message.
 */
final class AdLoadingError implements IAdLoadingError {

    public final int code;
    @NonNull
    public final String message;

    /**
     * Create custom ad loading error
     *
     * @param code    the code
     * @param message the message
     * @return the ad loading error
     */
    public static AdLoadingError createCustomAdLoadingError(int code, @NonNull String message) {
        // The constructor is private, so this factory is the only way to build an error. The
        // message must not be null, because toString, equals and hashCode read it directly.
        return new AdLoadingError(code, message);
    }

    /**
     * Instantiates a new Ad loading error.
     *
     * @param code    the code
     * @param message the message
     */
    private AdLoadingError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdLoadingError{"
                + "code=" + code
                + ", message='" + message + '\''
                + '}';
    }

    @Override
    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdLoadingError that = (AdLoadingError) o;
        return code == that.code &&
                message.equals(that.message);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal errors always produce equal
        // hash codes.
        return Objects.hash(code, message);
    }
}
