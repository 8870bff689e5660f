package com.wd.common.net;

public final class RequestOptions {
	

    /**
     * The default 0 for duration and the empty title are stored, but this class gives no getters
     * for them.
     */
    private int duration = 0;

    /**
     * Cancelable is on by default, and the loading indicator is off by default.
     */
    private boolean cancelable = true;

    private boolean loading = false;

    private String title = "";

    private String message = "";

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final boolean isCancelable() {
        return cancelable;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final String getMessage() {
        return message;
    }
}
