// Stand-in for Forge's Event: only what the mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    /** Only events that say so may be cancelled; the others throw when a handler tries. */
    public boolean isCancelable() {
        return false;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " cannot be cancelled");
        }
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
