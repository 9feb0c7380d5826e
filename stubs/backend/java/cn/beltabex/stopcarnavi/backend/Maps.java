package cn.beltabex.stopcarnavi.backend;

/**
 * The backend's car parks, berths, gates, no-parking roads and reservations (modules/SynchronizePark/...).
 */
public class Maps implements Backend.Module {
    private final Backend backend;

    Maps(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
    }
}
