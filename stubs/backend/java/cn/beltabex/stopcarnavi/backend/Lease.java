package cn.beltabex.stopcarnavi.backend;

/**
 * The backend's long-rent passes, their applications, types and the older monthly cards.
 */
public class Lease implements Backend.Module {
    private final Backend backend;

    Lease(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
    }
}
